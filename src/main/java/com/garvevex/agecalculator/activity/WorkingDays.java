/*
 * Counts how many of each weekday fall between two typed or picked dates, then works out working
 * and non-working day totals from the weekday boxes the user ticks and a typed holiday count. The
 * Calculate button splits both fields with parseDate according to the stored date format, checks
 * them strictly, shows their weekday names and runs calculate, which fills the per-day counts and
 * then calls updateTotals. The date pickers are static nested dialog fragments: they read their
 * starting values from static fields set by the calendar icon handlers and write back through
 * static EditText references. Ads try Facebook first and fall back to AdMob on error, and the back
 * key shows a loaded interstitial whose dismissal finishes the activity.
 */
package com.garvevex.agecalculator.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.garvevex.agecalculator.R;
import com.garvevex.common.AppMenuHelper;
import com.garvevex.common.NativeAdHelper;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Holds the input views and the per-weekday counts from the last calculate run; updateTotals
 * re-sums those stored counts, so they must stay in step with the count views between runs.
 */
public class WorkingDays extends AppCompatActivity {

	EditText holidaysInput;
	ImageView todayCalendarIcon, birthCalendarIcon;
	TextView todayWeekDay, birthWeekDay, mondayCount, tuesdayCount,
			wednesdayCount, thursdayCount, fridayCount, saturdayCount,
			sundayCount, totalDays, workingDays, nonWorkingDays;
	TextView calculateButton, clearButton;
	CheckBox includeEndDate, mondayCheck, tuesdayCheck, wednesdayCheck,
			thursdayCheck, fridayCheck, saturdayCheck, sundayCheck;

	/**
	 * Per-weekday counts from the most recent calculate; ticking a weekday box re-sums these
	 * without walking the date range again.
	 */
	int mondayTotal, tuesdayTotal, wednesdayTotal, thursdayTotal, fridayTotal,
			saturdayTotal, sundayTotal;

	/**
	 * Static so the static picker fragments can write the chosen date straight into the fields of
	 * the running activity.
	 */
	static EditText todayDateInput;
	static EditText birthDateInput;

	/**
	 * Scratch output of parseDate, overwritten on every call; callers copy the three values into
	 * locals before parsing the second field.
	 */
	String day, month, year;
	String currentDay, currentMonth, currentYear;
	/**
	 * Picker start values, set by the calendar icon handlers just before a fragment is shown and
	 * read in that fragment's onCreateDialog; the month is 0-based here to match DatePickerDialog.
	 */
	private static int todayYear, birthYear;
	private static int todayMonth, birthMonth;
	private static int todayDay, birthDay;
	/**
	 * Pads single-digit values to two places, so 5 becomes "05", while a four-digit year passes
	 * through unchanged.
	 */
	static DecimalFormat twoDigitFormat = new DecimalFormat("00");
	SharedPreferences prefs;
	/**
	 * Loaded from preferences in onCreate; dateFormat decides the field order for parsing and
	 * formatting, separator is what gets inserted, and selectedDateFormat only feeds hints and
	 * error text.
	 */
	static String dateFormat, separator, selectedDateFormat;

	/**
	 * Left lenient (the default), so calculate accepts unpadded parts such as 5-3-yyyy; strict
	 * checking happens earlier in isValidDate.
	 */
	SimpleDateFormat dateParser = new SimpleDateFormat("dd-MM-yyyy");
	SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
	SimpleDateFormat dayMonthFormat = new SimpleDateFormat("dd-MM");
	DecimalFormat paddingFormat = new DecimalFormat("00");

	DatePickerDialog todayDatePicker;
	DatePickerDialog birthDatePicker;

	AppMenuHelper appMenuHelper = new AppMenuHelper(this);

	RelativeLayout adContainer;
	private InterstitialAd fbInterstitialAd;
	private NativeBannerAd fbNativeBannerAd;
	private UnifiedNativeAd adMobNativeAd;
	com.google.android.gms.ads.InterstitialAd adMobInterstitial;
	NativeAdHelper nativeAdHelper;

	/**
	 * Builds a day-month-year string whatever the order of the arguments, and returns "" when
	 * parsing fails, which leaves the weekday label blank.
	 */
	private String getWeekdayName(String year, String month, String day) {
		try {
			String dateString = day + "-" + month + "-" + year;
			Date date = dateParser.parse(dateString);
			// "EEE" yields the short weekday name, such as Mon, in the device locale.
			return (String) DateFormat.format("EEE", date);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Any argument other than "today" clears the birth weekday label; every count goes back to 0
	 * and the holiday count is emptied, so a failed validation never leaves stale results on
	 * screen.
	 */
	private void resetResults(String field) {
		(field.equals("today") ? todayWeekDay : birthWeekDay).setText("");
		holidaysInput.setText("");
		mondayCount.setText("0");
		tuesdayCount.setText("0");
		wednesdayCount.setText("0");
		thursdayCount.setText("0");
		fridayCount.setText("0");
		saturdayCount.setText("0");
		sundayCount.setText("0");
		totalDays.setText("0");
		workingDays.setText("0");
		nonWorkingDays.setText("0");
	}

	// Inserts the separator automatically while a date is being typed
	private TextWatcher dateTextWatcher = new TextWatcher() {
		// Length before the current edit; one watcher instance serves both date fields, which is
		// safe because beforeTextChanged always runs just before afterTextChanged for the same
		// edit.
		int previousLength = 0;

		// Appends the separator only when the text grew and reached a field boundary: typing "1"
		// then "2" gives length 2 and becomes "12-". Deleting back to length 2 adds nothing,
		// because the text shrank.
		public void afterTextChanged(Editable s) {
			int currentLength = s.length();
			if (dateFormat.equals("yyyy-MM-dd")) {
				if ((previousLength < currentLength)
						&& (currentLength == 4 || currentLength == 7)) {
					// The append calls this watcher again, but the length is then 5 after 4, or 8
					// after 7, neither of which is a boundary, so it cannot loop. yyyy-MM-dd
					// breaks after the four-digit year and the month, at lengths 4 and 7.
					s.append(separator);
				}
			} else {
				// Two-digit first and second parts put the breaks at lengths 2 and 5; a paste that
				// jumps straight to ten characters gets no separator inserted.
				if ((previousLength < currentLength)
						&& (currentLength == 2 || currentLength == 5)) {
					s.append(separator);
				}
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			// Stores the pre-edit length for the growth check in afterTextChanged.
			previousLength = s.toString().length();
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	};

	/**
	 * Orders the three parts to match the stored format and joins them with the stored separator;
	 * an unrecognised format falls back to day-first.
	 */
	private static String formatDate(String year, String month, String day) {
		if (dateFormat.equals("dd-MM-yyyy")) {
			return day + separator + month + separator + year;
		} else if (dateFormat.equals("MM-dd-yyyy")) {
			return month + separator + day + separator + year;
		} else if (dateFormat.equals("yyyy-MM-dd")) {
			return year + separator + month + separator + day;
		} else {
			return day + separator + month + separator + year;
		}
	}

	/**
	 * Resets the three scratch strings first, so when a part is missing they stay "" and the
	 * callers' Integer.valueOf fails. The separator is detected in the order '-', '/', '.',
	 * whatever separator is stored, so for MM-dd-yyyy an input like 03/15/yyyy gives month "03"
	 * and day "15".
	 */
	private void parseDate(String date) {
		year = "";
		month = "";
		day = "";

		try {
			if (dateFormat.equals("dd-MM-yyyy")) {
				if (date.contains("-")) {
					String[] parts = date.split("-");
					day = parts[0];
					month = parts[1];
					year = parts[2];
				} else if (date.contains("/")) {
					String[] parts = date.split("/");
					day = parts[0];
					month = parts[1];
					year = parts[2];
				} else if (date.contains(".")) {
					// split takes a regular expression, so the dot is escaped; an unescaped "."
					// would match every character.
					String[] parts = date.split("\\.");
					day = parts[0];
					month = parts[1];
					year = parts[2];
				}
			} else if (dateFormat.equals("MM-dd-yyyy")) {
				if (date.contains("-")) {
					String[] parts = date.split("-");
					month = parts[0];
					day = parts[1];
					year = parts[2];
				} else if (date.contains("/")) {
					String[] parts = date.split("/");
					month = parts[0];
					day = parts[1];
					year = parts[2];
				} else if (date.contains(".")) {
					String[] parts = date.split("\\.");
					month = parts[0];
					day = parts[1];
					year = parts[2];
				}
			} else if (dateFormat.equals("yyyy-MM-dd")) {
				if (date.contains("-")) {
					String[] parts = date.split("-");
					year = parts[0];
					month = parts[1];
					day = parts[2];
				} else if (date.contains("/")) {
					String[] parts = date.split("/");
					year = parts[0];
					month = parts[1];
					day = parts[2];
				} else if (date.contains(".")) {
					String[] parts = date.split("\\.");
					year = parts[0];
					month = parts[1];
					day = parts[2];
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Re-reads both fields rather than trusting earlier validation, since it is also triggered by
	 * the include-end-date box. Any failure, such as an empty field, is printed and the results on
	 * screen are left unchanged.
	 */
	private void calculate() {
		try {
			parseDate(todayDateInput.getText().toString().trim());
			int todayD = Integer.valueOf(day);
			int todayM = Integer.valueOf(month);
			int todayY = Integer.valueOf(year);

			parseDate(birthDateInput.getText().toString().trim());
			int birthD = Integer.valueOf(day);
			int birthM = Integer.valueOf(month);
			int birthY = Integer.valueOf(year);

			String todayDate, startDate;

			// Rebuilt from the parsed integers, so leading zeros drop out, as in 05 becoming 5;
			// the lenient dateParser accepts either form.
			todayDate = String.valueOf(todayD) + "-" + String.valueOf(todayM)
					+ "-" + String.valueOf(todayY);
			startDate = String.valueOf(birthD) + "-" + String.valueOf(birthM)
					+ "-" + String.valueOf(birthY);

			Date current = dateParser.parse(todayDate);
			Date start = dateParser.parse(startDate);

			// calendarEnd holds the later date, calendarStart the earlier one
			Calendar calendarEnd = Calendar.getInstance();
			calendarEnd.setTime(current);
			Calendar calendarStart = Calendar.getInstance();
			calendarStart.setTime(start);

			// Swaps when the first field is the earlier or the same date, so either order of entry
			// counts the same range.
			if (!calendarEnd.after(calendarStart)) {
				calendarEnd.setTime(start);
				calendarStart.setTime(current);
			}

			mondayTotal = 0;
			tuesdayTotal = 0;
			wednesdayTotal = 0;
			thursdayTotal = 0;
			fridayTotal = 0;
			saturdayTotal = 0;
			sundayTotal = 0;

			if (includeEndDate.isChecked()) {
				// Moving the end one day later makes the half-open loop include the later date.
				calendarEnd.add(Calendar.DAY_OF_MONTH, 1);
			}

			// Count every weekday from the earlier date up to the later one
			while (calendarEnd.after(calendarStart)) {
				// The range is half-open: the start day counts, and the end day counts only when includeEndDate
				// moved the end one day later. Monday to Friday of one week gives 4, or 5 with the
				// box checked.
				if (calendarStart.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
					mondayTotal = mondayTotal + 1;
				}
				if (calendarStart.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
					tuesdayTotal = tuesdayTotal + 1;
				}
				if (calendarStart.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {

					wednesdayTotal = wednesdayTotal + 1;
				}
				if (calendarStart.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
					thursdayTotal = thursdayTotal + 1;
				}
				if (calendarStart.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
					fridayTotal = fridayTotal + 1;
				}
				if (calendarStart.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
					saturdayTotal = saturdayTotal + 1;
				}
				if (calendarStart.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
					sundayTotal = sundayTotal + 1;
				}

				// Steps one calendar day; the loop runs once per day in the range, so a span of N
				// days costs N iterations.
				calendarStart.add(Calendar.DATE, 1);
			}

			mondayCount.setText(String.valueOf(mondayTotal));
			tuesdayCount.setText(String.valueOf(tuesdayTotal));
			wednesdayCount.setText(String.valueOf(wednesdayTotal));
			thursdayCount.setText(String.valueOf(thursdayTotal));
			fridayCount.setText(String.valueOf(fridayTotal));
			saturdayCount.setText(String.valueOf(saturdayTotal));
			sundayCount.setText(String.valueOf(sundayTotal));
			// The total must be written before updateTotals, which reads it back from this view to
			// work out the non-working count.
			totalDays.setText(String.valueOf(mondayTotal + tuesdayTotal
					+ wednesdayTotal + thursdayTotal + fridayTotal
					+ saturdayTotal + sundayTotal));

			updateTotals();

			// When both dates are the same, every result is forced to 0 even if includeEndDate
			// made the loop count that single day.
			if (start.compareTo(current) == 0) {
				mondayCount.setText("0");
				tuesdayCount.setText("0");
				wednesdayCount.setText("0");
				thursdayCount.setText("0");
				fridayCount.setText("0");
				saturdayCount.setText("0");
				sundayCount.setText("0");
				totalDays.setText("0");
				workingDays.setText("0");
				nonWorkingDays.setText("0");
			}

			if (current.compareTo(start) == 0) {
				mondayCount.setText("0");
				tuesdayCount.setText("0");
				wednesdayCount.setText("0");
				thursdayCount.setText("0");
				fridayCount.setText("0");
				saturdayCount.setText("0");
				sundayCount.setText("0");
				totalDays.setText("0");
				workingDays.setText("0");
				nonWorkingDays.setText("0");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds the counts of the ticked weekdays, subtracts the holiday number and clamps at 0. Over
	 * four whole weeks with Monday to Friday ticked and 3 holidays, that gives 20 - 3 = 17 working
	 * days and 28 - 17 = 11 non-working. The holiday field has no listener, so a new value takes
	 * effect only on the next calculate or weekday toggle.
	 */
	private void updateTotals() {
		int total = 0;
		if (mondayCheck.isChecked()) {
			total = total + mondayTotal;
		}
		if (tuesdayCheck.isChecked()) {
			total = total + tuesdayTotal;
		}
		if (wednesdayCheck.isChecked()) {
			total = total + wednesdayTotal;
		}
		if (thursdayCheck.isChecked()) {
			total = total + thursdayTotal;
		}
		if (fridayCheck.isChecked()) {
			total = total + fridayTotal;
		}
		if (saturdayCheck.isChecked()) {
			total = total + saturdayTotal;
		}
		if (sundayCheck.isChecked()) {
			total = total + sundayTotal;
		}
		if (!holidaysInput.getText().toString().trim().equals("")) {
			total = total
					- Integer.parseInt(holidaysInput.getText().toString());
			if (total < 0) {
				total = 0;
			}
		}
		workingDays.setText(String.valueOf(total));
		int totalCount = Integer.parseInt(totalDays.getText().toString());
		int workingCount = Integer.parseInt(workingDays.getText().toString());
		// Non-working days are the shown total minus the shown working count, so clamping working
		// days at 0 makes non-working equal to the total.
		nonWorkingDays.setText(String.valueOf(totalCount - workingCount));
	}

	/**
	 * Empties both dates, both weekday labels, the holiday count and every result, then confirms
	 * with a toast.
	 */
	private void clearForm() {
		todayDateInput.setText("");
		birthDateInput.setText("");
		todayWeekDay.setText("");
		birthWeekDay.setText("");
		holidaysInput.setText("");
		mondayCount.setText("0");
		tuesdayCount.setText("0");
		wednesdayCount.setText("0");
		thursdayCount.setText("0");
		fridayCount.setText("0");
		saturdayCount.setText("0");
		sundayCount.setText("0");
		totalDays.setText("0");
		workingDays.setText("0");
		nonWorkingDays.setText("0");
		try {
			// Any exception from the picker updates is swallowed, so the toast below still shows.
			todayDatePicker.updateDate(Integer.parseInt(currentYear),
					Integer.parseInt(currentMonth),
					Integer.parseInt(currentDay));
		} catch (Exception e) {
		}
		try {
			birthDatePicker.updateDate(Integer.parseInt(currentYear),
					Integer.parseInt(currentMonth),
					Integer.parseInt(currentDay));
		} catch (Exception e) {
		}

		Toast.makeText(this,
				getResources().getString(R.string.msgReset),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_working_days);
		getSupportActionBar().setElevation(0.0f);
		getSupportActionBar().setTitle("Working Days Calc");

		todayDateInput = (EditText) findViewById(R.id.etTodayDate);
		birthDateInput = (EditText) findViewById(R.id.etBirthDate);

		todayWeekDay = (TextView) findViewById(R.id.tvTodayWeekDay);
		birthWeekDay = (TextView) findViewById(R.id.tvBirthWeekDay);
		calculateButton = (TextView) findViewById(R.id.tvCalculate);
		clearButton = (TextView) findViewById(R.id.tvClear);

		todayCalendarIcon = (ImageView) findViewById(R.id.ivCalendar1);
		birthCalendarIcon = (ImageView) findViewById(R.id.ivCalendar2);

		includeEndDate = (CheckBox) findViewById(R.id.cbIncludeEndDate);
		mondayCheck = (CheckBox) findViewById(R.id.cbMonday);
		tuesdayCheck = (CheckBox) findViewById(R.id.cbTuesday);
		wednesdayCheck = (CheckBox) findViewById(R.id.cbWednesday);
		thursdayCheck = (CheckBox) findViewById(R.id.cbThursday);
		fridayCheck = (CheckBox) findViewById(R.id.cbFriday);
		saturdayCheck = (CheckBox) findViewById(R.id.cbSaturday);
		sundayCheck = (CheckBox) findViewById(R.id.cbSunday);
		mondayCount = (TextView) findViewById(R.id.tvMonday);
		tuesdayCount = (TextView) findViewById(R.id.tvTuesday);
		wednesdayCount = (TextView) findViewById(R.id.tvWednesday);
		thursdayCount = (TextView) findViewById(R.id.tvThursday);
		fridayCount = (TextView) findViewById(R.id.tvFriday);
		saturdayCount = (TextView) findViewById(R.id.tvSaturday);
		sundayCount = (TextView) findViewById(R.id.tvSunday);
		totalDays = (TextView) findViewById(R.id.tvTotalDays);
		workingDays = (TextView) findViewById(R.id.tvWorkingDays);
		nonWorkingDays = (TextView) findViewById(R.id.tvNonWorkingDays);
		holidaysInput = (EditText) findViewById(R.id.etHolidays);

		// These preference keys are shared with the rest of the app and are read once here, so
		// format changes apply when the activity is created again.
		prefs = getSharedPreferences("myAgePrefs", Context.MODE_PRIVATE);
		dateFormat = prefs.getString("myDateFormate", "dd-MM-yyyy");
		selectedDateFormat = prefs
				.getString("selectedDateFormate", "dd-MM-yyyy");
		separator = prefs.getString("mySeprator", "-");
		todayDateInput.setHint(selectedDateFormat.toUpperCase());
		birthDateInput.setHint(selectedDateFormat.toUpperCase());

		Calendar cal = Calendar.getInstance();
		// Today's date as padded strings with a 1-based month; the icon handlers fall back to
		// these when a field cannot be parsed.
		currentDay = twoDigitFormat.format(cal.get(Calendar.DAY_OF_MONTH));
		currentMonth = twoDigitFormat.format(cal.get(Calendar.MONTH) + 1);
		currentYear = twoDigitFormat.format(cal.get(Calendar.YEAR));

		todayCalendarIcon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				todayDateInput.setError(null);
				birthDateInput.setError(null);
				try {
					// An empty or malformed field makes Integer.valueOf throw, which switches to
					// today's date in the catch below.
					parseDate(todayDateInput.getText().toString());
					todayDay = Integer.valueOf(day);
					todayMonth = Integer.valueOf(month);
					todayYear = Integer.valueOf(year);
				} catch (Exception e) {
					todayDay = Integer.valueOf(currentDay);
					todayMonth = Integer.valueOf(currentMonth);
					todayYear = Integer.valueOf(currentYear);
				}
				// Turns the 1-based month into the 0-based month DatePickerDialog expects; the
				// fragment adds 1 back in onDateSet.
				todayMonth = todayMonth - 1;
				try {
					todayDatePicker.updateDate(todayYear, todayMonth, todayDay);
				} catch (Exception e) {
				}
				// Must come after the static fields are set, because the fragment reads them when
				// it builds its dialog.
				DialogFragment newFragment = new TodayDatePickerFragment();
				newFragment.show(getSupportFragmentManager(), "DatePicker");
			}
		});

		birthCalendarIcon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				todayDateInput.setError(null);
				birthDateInput.setError(null);
				try {
					parseDate(birthDateInput.getText().toString());
					birthDay = Integer.valueOf(day);
					birthMonth = Integer.valueOf(month);
					birthYear = Integer.valueOf(year);
				} catch (Exception e) {
					birthDay = Integer.valueOf(currentDay);
					birthMonth = Integer.valueOf(currentMonth);
					birthYear = Integer.valueOf(currentYear);
				}
				// Same 0-based conversion as for the first date, feeding BirthDatePickerFragment.
				birthMonth = birthMonth - 1;
				try {
					birthDatePicker.updateDate(birthYear, birthMonth, birthDay);
				} catch (Exception e) {
				}
				DialogFragment newFragment = new BirthDatePickerFragment();
				newFragment.show(getSupportFragmentManager(), "DatePicker");
			}
		});

		calculateButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Empty checks come first so that Toasts, rather than field errors, report missing
				// input.
				if (todayDateInput.getText().toString().trim().equals("")) {
					Toast.makeText(WorkingDays.this, "Today's Date is Required",
							Toast.LENGTH_SHORT).show();
				} else if (birthDateInput.getText().toString().trim()
						.equals("")) {
					Toast.makeText(WorkingDays.this, "Birth Date is Required",
							Toast.LENGTH_SHORT).show();
				} else {
					// Copies each result into locals because the second parseDate call overwrites
					// the shared day, month and year fields.
					parseDate(todayDateInput.getText().toString().trim());
					String tDay = day;
					String tMonth = month;
					String tYear = year;

					parseDate(birthDateInput.getText().toString().trim());
					String bDay = day;
					String bMonth = month;
					String bYear = year;

					// Normalises both inputs to day-month-year whatever the display format, so one
					// strict pattern in isValidDate checks every format.
					String tDate = tDay + "-" + tMonth + "-" + tYear;
					String bDate = bDay + "-" + bMonth + "-" + bYear;

					// Checks the first field before the second, so at most one field error shows
					// at a time and the first bad field takes focus.
					if (isValidDate(tDate)) {
						if (isValidDate(bDate)) {
							todayWeekDay.setText(getWeekdayName(tYear, tMonth,
									tDay));
							birthWeekDay.setText(getWeekdayName(bYear, bMonth,
									bDay));
							calculate();
						} else {
							birthDateInput.setError("Enter a valid date: "
									+ selectedDateFormat.toUpperCase());
							birthDateInput.requestFocus();
							resetResults("birth");
						}
					} else {
						todayDateInput.setError("Enter a valid date: "
								+ selectedDateFormat.toUpperCase());
						todayDateInput.requestFocus();
						resetResults("today");
					}
					// Hides the keyboard in every non-empty case, whether calculation ran or
					// validation failed.
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(todayDateInput.getWindowToken(),
							0);
					imm.hideSoftInputFromWindow(birthDateInput.getWindowToken(),
							0);
				}
			}
		});

		clearButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				clearForm();
			}
		});

		// Toggling this box changes the range itself, so it runs the full calculate instead of
		// only re-summing; with empty fields calculate fails inside its own catch and nothing
		// changes.
		includeEndDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				try {
					calculate();
				} catch (Exception e) {
				}
			}
		});

		// Weekday boxes only change which stored counts are added, so updateTotals is enough and
		// the range is not walked again.
		mondayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton,
					boolean b) {
				updateTotals();
			}
		});

		tuesdayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton compoundButton,
							boolean b) {
						updateTotals();
					}
				});

		wednesdayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton,
					boolean b) {
				updateTotals();
			}
		});

		thursdayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton,
					boolean b) {
				updateTotals();
			}
		});

		fridayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton,
					boolean b) {
				updateTotals();
			}
		});

		saturdayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton,
					boolean b) {
				updateTotals();
			}
		});

		sundayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton,
					boolean b) {
				updateTotals();
			}
		});

		todayDateInput.addTextChangedListener(dateTextWatcher);
		birthDateInput.addTextChangedListener(dateTextWatcher);
		FrameLayout connectivityLayout = (FrameLayout) findViewById(R.id.fl1);
		// The container is visible only while a network connection is active.
		connectivityLayout.setVisibility(isOnline(this) ? View.VISIBLE : View.GONE);

		initAds();
	}

	/**
	 * Creates both interstitials but loads only the Facebook ones here; the AdMob units load only
	 * from the error callbacks.
	 */
	private void initAds() {
		adContainer = (RelativeLayout) findViewById(R.id.rl_addvertise);
		fbInterstitialAd = new InterstitialAd(this, getResources().getString(
				R.string.fb_interstitial_Working));
		adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
		adMobInterstitial.setAdUnitId(getResources().getString(R.string.intertitial_id));

		loadNativeBannerAd();
		loadInterstitialAd();
	}

	private void loadInterstitialAd() {
		fbInterstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {

			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				// Back was intercepted to show this ad, so closing it completes the back action by
				// finishing the activity.
				finish();
			}

			@Override
			public void onError(Ad ad, AdError error) {
				// A Facebook interstitial error starts the AdMob interstitial load instead;
				// onBackPressed then shows whichever one is loaded.
				loadAdMobInterstitial();
			}

			@Override
			public void onAdLoaded(Ad ad) {

			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onLoggingImpression(Ad ad) {

			}
		});
		fbInterstitialAd.loadAd();
	}

	private void loadAdMobInterstitial() {
		adMobInterstitial.loadAd(new AdRequest.Builder().build());
		adMobInterstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				// Mirrors the Facebook dismissal: closing the ad finishes the activity that back
				// was pressed on.
				finish();
			}
		});
	}

	private void loadNativeBannerAd() {
		fbNativeBannerAd = new NativeBannerAd(this, getResources().getString(
				R.string.fb_native_Working));
		fbNativeBannerAd.setAdListener(new NativeAdListener() {
			@Override
			public void onMediaDownloaded(Ad ad) {
			}

			@Override
			public void onError(Ad ad, AdError error) {
				// On a Facebook banner error the container is filled from AdMob instead.
				loadAdMobNativeAd();
			}

			@Override
			public void onAdLoaded(Ad ad) {
				View adView = NativeBannerAdView.render(WorkingDays.this,
						fbNativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
				// Clears the container before adding the view, so it holds one ad view at a time.
				adContainer.removeAllViews();
				adContainer.addView(adView);
			}

			@Override
			public void onAdClicked(Ad ad) {
			}

			@Override
			public void onLoggingImpression(Ad ad) {
			}
		});
		fbNativeBannerAd.loadAd();
	}

	private void loadAdMobNativeAd() {
		nativeAdHelper = new NativeAdHelper();
		AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(
				R.string.admob_native_Working));

		builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
			@Override
			public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
				// Destroys the previously held native ad before replacing it, so only the most
				// recent one is kept.
				if (adMobNativeAd != null) {
					adMobNativeAd.destroy();
				}
				adMobNativeAd = unifiedNativeAd;
				LayoutInflater inflater = (LayoutInflater) WorkingDays.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater
						.inflate(R.layout.ad_native_small, null);
				// The inflated small layout is handed to NativeAdHelper to fill from the loaded ad
				// before it replaces the container's contents.
				nativeAdHelper.populateUnifiedNativeAdView(unifiedNativeAd, adView);
				adContainer.removeAllViews();
				adContainer.addView(adView);
			}
		});

		AdLoader admobAdLoader = builder.withAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
			}
		}).build();
		admobAdLoader.loadAd(new AdRequest.Builder().build());
	}

	public boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Online only when an active network exists and reports itself connected; no active
		// network counts as offline.
		return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo()
				.isConnected());
	}

	/**
	 * Non-lenient parsing rejects out-of-range parts such as month 13, or day 31 in a 30-day
	 * month, which the lenient dateParser would roll into the next month. Empty parts such as "--"
	 * also fail here.
	 */
	public boolean isValidDate(String strDate) {
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		sdf.setLenient(false);
		try {
			sdf.parse(strDate.trim());
		} catch (ParseException e) {
			return false;
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		// Prefers a loaded Facebook interstitial, then a loaded AdMob one; only when neither is
		// ready does back behave normally.
		if (fbInterstitialAd.isAdLoaded()) {
			fbInterstitialAd.show();
		} else {
			if (adMobInterstitial.isLoaded()) {
				adMobInterstitial.show();
			} else {
				super.onBackPressed();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case R.id.action_settings:
				// Finishes this screen before opening Settings and passes "workingDays" under
				// "classname".
				finish();
				startActivity(new Intent(WorkingDays.this, Settings.class)
						.putExtra("classname", "workingDays"));
				return true;
			case R.id.action_rate:
				appMenuHelper.rateApp();
				return true;
			case R.id.action_share:
				appMenuHelper.shareApp();
				return true;
			case R.id.action_feedback:
				appMenuHelper.sendFeedback();
				return true;
			case R.id.action_moreapps:
				appMenuHelper.showMoreApps();
				return true;
			case R.id.action_privacypolicy:
				// Opens the privacy policy page through ACTION_VIEW, leaving it to whatever app
				// handles the URI.
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://www.example-apps.example/privacy-policy")));
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Builds its dialog from the static second-date fields, so it relies on the calendar icon
	 * handler having set them before it is shown.
	 */
	@SuppressLint("ValidFragment")
	public static class BirthDatePickerFragment extends DialogFragment
			implements DatePickerDialog.OnDateSetListener {


		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			return new DatePickerDialog(getActivity(), this,
					birthYear, birthMonth, birthDay);
		}

		/**
		 * The picker gives a 0-based month, so 1 is added before padding. setText replaces the
		 * whole text at once, so the length jump does not hit a separator boundary and the watcher
		 * adds nothing.
		 */
		public void onDateSet(DatePicker view, int year, int month, int day) {
			String dateString = formatDate(twoDigitFormat.format(year),
					twoDigitFormat.format(month + 1),
					twoDigitFormat.format(day));
			birthDateInput.setText(dateString);
		}
	}

	/**
	 * Counterpart for the first date field, reading the static first-date values set by its
	 * calendar icon handler.
	 */
	public static class TodayDatePickerFragment extends DialogFragment
			implements DatePickerDialog.OnDateSetListener {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			return new DatePickerDialog(getActivity(), this,
					todayYear, todayMonth, todayDay);
		}

		/**
		 * Formats the chosen date in the stored order and separator, so the text is split the same
		 * way when it is parsed back.
		 */
		public void onDateSet(DatePicker view, int year, int month, int day) {
			String dateString = formatDate(twoDigitFormat.format(year),
					twoDigitFormat.format(month + 1),
					twoDigitFormat.format(day));
			todayDateInput.setText(dateString);
		}
	}
}
