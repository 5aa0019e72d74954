/*
 * Works out the span between a "today" date and a birth date, each typed or picked as text. It
 * shows the span as years, months and days, as totals from years down to seconds, as a countdown
 * to the next birthday, and as a list of the next ten birthdays. parseDateInput splits each input
 * into the shared parsedDay, parsedMonth and parsedYear fields, and isValidDate checks the parts
 * strictly. computeAge then rebuilds the parts as dd-MM-yyyy Dates, passes them to Joda-Time
 * through calculateAge, and calls showNextBirthday, which calls showUpcomingBirthdays. The
 * preferences read in onCreate set the field order and separator that formatDate, the parser and
 * the typing watcher use, so they must be loaded before any of these run. Static fields carry the
 * dialog start date and the two inputs to the static date-picker fragments, ads load in a chain
 * that falls back from Facebook to AdMob, and closing an interstitial shown on back press finishes
 * the activity.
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.garvevex.agecalculator.R;
import com.garvevex.common.AppMenuHelper;
import com.garvevex.common.NativeAdHelper;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.Seconds;
import org.joda.time.Weeks;
import org.joda.time.Years;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.Months;
import org.joda.time.Period;

/**
 * computeAge, showNextBirthday, clearResultsFor and resetForm all write the output TextViews, and
 * shareAge parses years, months and days back from their text, so those three views must always
 * hold plain integers such as "0" or "07".
 */
public class AgeCalculator1 extends AppCompatActivity {
    // Today Pickers
    private static int todayYear;
    /**
     * Start date for the today picker dialog, set by the calendar-icon listener just before the
     * fragment is shown. It is static so the static TodayDatePickerFragment can read it, and the
     * month is kept 0-based (0-11) as DatePickerDialog expects.
     */
    private static int todayMonth;
    private static int todayDay;
    // Birth Pickers
    private static int birthYear;
    /**
     * Start date for the birth picker dialog, filled and read the same way as the today fields,
     * with a 0-based month.
     */
    private static int birthMonth;
    private static int birthDay;

    /**
     * Field order for display and parsing: formatDate and parseDateInput match dd-MM-yyyy,
     * MM-dd-yyyy or yyyy-MM-dd. formatDate shows any other value day-first, but parseDateInput
     * leaves all parts empty for it. The field stays null until onCreate loads it, and formatDate,
     * parseDateInput and the text watcher all call equals on it.
     */
    static String myDateFormat;
    /**
     * Used only for the hint and the error text, uppercased. The order that is actually applied
     * comes from myDateFormat.
     */
    static String selectedDateFormat;
    /**
     * Text that formatDate and the typing watcher insert between fields. parseDateInput splits on
     * '-', '/' or '.' whatever this holds.
     */
    static String separator;

    // Parsers & Formatters
    SimpleDateFormat fullDateFormat = new SimpleDateFormat("dd-MM-yyyy"); // used to parse storage strings
    SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");           // year-only formatter
    /**
     * Formatting a date to dd-MM and parsing it back gives that day and month in 1970, which lets
     * showNextBirthday compare month and day while ignoring the year.
     */
    SimpleDateFormat dayMonthFormat = new SimpleDateFormat("dd-MM");      // used for comparing month-day
    /**
     * Pads to at least two digits, so 7 becomes "07" and 12 stays "12". Used for the birthday
     * countdown.
     */
    DecimalFormat paddedFormat = new DecimalFormat("00");
    /**
     * Same padding as paddedFormat, but static so the static picker fragments can use it. A
     * four-digit year passes through unchanged.
     */
    static DecimalFormat twoDigitFormat = new DecimalFormat("00");

    // Shared Preferences For Date Format Shows In Edit-Text
    SharedPreferences preferences;
    /**
     * Output slots of parseDateInput. Each call overwrites all three, so a caller must copy them
     * into locals before it parses the second input.
     */
    String parsedYear;
    String parsedMonth;
    String parsedDay;

    // String To Hold Current Date
    String currentYear;
    /**
     * Device date captured in onCreate, zero-padded. It refills the today input on reset and is
     * the picker start date when an input cannot be parsed.
     */
    String currentMonth;
    String currentDay;

    // Date-Pickers
    DatePickerDialog todayPickerDialog;
    DatePickerDialog birthPickerDialog;

    // Edit-Text
    static EditText todayDateInput;
    /**
     * Static so the static picker fragments can write the chosen date into the inputs. Each holds
     * the view from the most recent onCreate.
     */
    static EditText birthDateInput;

    // Buttons
    ImageView todayCalendarIcon;
    ImageView birthCalendarIcon;
    TextView calculateButton;
    TextView clearButton;

    // TextViews
    TextView todayWeekDayText;
    TextView birthWeekDayText;
    TextView yearsText;
    TextView monthsText;
    TextView daysText;
    TextView birthMonthsText;
    TextView birthDaysText;

    TextView ageYearsText;
    TextView ageMonthsText;
    TextView ageWeeksText;
    TextView ageDaysText;
    TextView ageHoursText;
    TextView ageMinutesText;
    TextView ageSecondsText;

    /**
     * Heading and container for the ten upcoming birthdays. clearResultsFor and resetForm hide
     * them, and showUpcomingBirthdays shows them again.
     */
    TextView upcomingBirthdayText;
    /**
     * Filled in order from indexes 0 to 9 of the lists built in showUpcomingBirthdays. The
     * nextDate views get dd MMM yyyy and the nextDay views get the full weekday name.
     */
    TextView nextDate1Text;
    TextView nextDate2Text;
    TextView nextDate3Text;
    TextView nextDate4Text;
    TextView nextDate5Text;
    TextView nextDate6Text;
    TextView nextDate7Text;
    TextView nextDate8Text;
    TextView nextDate9Text;
    TextView nextDate10Text;
    TextView nextDay1Text;
    TextView nextDay2Text;
    TextView nextDay3Text;
    TextView nextDay4Text;
    TextView nextDay5Text;
    TextView nextDay6Text;
    TextView nextDay7Text;
    TextView nextDay8Text;
    TextView nextDay9Text;
    TextView nextDay10Text;
    TextView nextBirthWeekDayText;
    LinearLayout upcomingBirthdayLayout;

    // Layouts
    FrameLayout connectivityLayout;
    /**
     * The banner or native ad view is placed here. Each addView is preceded by removeAllViews, so
     * the container holds at most one ad view.
     */
    RelativeLayout adLayout;

    // Share state
    String shareStarted = "false";

    // App Helpers (ads, actions)
    AppMenuHelper appActions = new AppMenuHelper(this);
    /**
     * Current AdMob native ad, kept so it can be destroyed when a newer one arrives.
     */
    private UnifiedNativeAd admobNativeAd;
    NativeAdHelper adHelper;
    private NativeBannerAd facebookNativeBanner;
    private InterstitialAd facebookInterstitial;
    /**
     * AdMob fallback interstitial. initAds creates it, but it is loaded only after the Facebook
     * interstitial reports an error.
     */
    com.google.android.gms.ads.InterstitialAd admobInterstitial;

    // METHOD FOR CALCULATE THE DIFFERENCE BETWEEN TWO DATES
    private Period calculateAge(Date fromDate, Date toDate, boolean isAgeCalculation) {
        // a null date is handed on as a null instant
        DateTime startDate = null;
        DateTime endDate = null;
        if (fromDate != null) {
            startDate = new DateTime(fromDate);
        }
        if (toDate != null) {
            endDate = new DateTime(toDate);
        }
        // A Period with the standard type splits the span into years, months, weeks, days and
        // smaller fields, so callers add weeks*7 back to days. Joda-Time reads a null instant as
        // the current time. Both callers pass the earlier date first, so the period is never
        // negative.
        Period ageDifference = new Period(startDate, endDate);

        // Only the main age calculation fills the total fields. The next-birthday countdown passes
        // false so these totals are not overwritten.
        if (isAgeCalculation) {
            // Putting values in Year-Textview
            ageYearsText.setText(String.valueOf(Years.yearsBetween(startDate, endDate).getYears()));

            // Putting values in Month-TextView
            ageMonthsText.setText(String.valueOf(Months.monthsBetween(startDate, endDate).getMonths()));

            // Putting values in Week-TextView
            ageWeeksText.setText(String.valueOf(Weeks.weeksBetween(startDate, endDate).getWeeks()));

            // Putting values in Days-TextView
            ageDaysText.setText(String.valueOf(Days.daysBetween(startDate, endDate).getDays()));

            // Putting values in Hour-TextView
            ageHoursText.setText(String.valueOf(Hours.hoursBetween(startDate, endDate).getHours()));

            // Putting values in Minutes-TextView
            try {
                // Minutes.minutesBetween throws ArithmeticException when the total no longer fits
                // in an int, which happens after roughly 4,000 years. The view then shows NA and
                // the rest of the calculation goes on.
                ageMinutesText.setText(String.valueOf(Minutes.minutesBetween(startDate, endDate).getMinutes()));
            } catch (Exception e) {
                ageMinutesText.setText("NA");
            }

            // Putting values in Seconds-TextView
            try {
                // Seconds overflow an int after about 68 years (2^31 seconds), so for older ages
                // this view shows NA while the other totals still appear.
                ageSecondsText.setText(String.valueOf(Seconds.secondsBetween(startDate, endDate).getSeconds()));
            } catch (Exception e) {
                ageSecondsText.setText("NA");
            }
        }

        return ageDifference;
    }

    // Method For Getting A Date's Weekday Name
    private String getWeekDay(String year, String month, String day) {
        // Builds dd-MM-yyyy from the parts as given, so unpadded parts such as 5 and 3 parse too.
        // It returns the short weekday name in the default locale, for example Mon, or an empty
        // string if the parts do not parse.
        try {
            // construct dd-MM-yyyy then parse with fullDateFormat
            String dateStr = day + "-" + month + "-" + year;
            Date date = fullDateFormat.parse(dateStr);
            return (String) DateFormat.format("EEE", date);
        } catch (Exception e) {
            // don't crash on parse error
            return "";
        }
    }

    // HELPER: clear results for consistent state
    private void clearResultsFor(String which) {
        // Any argument other than "today" clears the birth weekday. Both branches reset every
        // numeric result to "0", which shareAge treats as no result, and hide the
        // upcoming-birthday views.
        if (which.equals("today")) {
            todayWeekDayText.setText("");
        } else {
            birthWeekDayText.setText("");
        }

        // Reset age outputs
        yearsText.setText("0");
        monthsText.setText("0");
        daysText.setText("0");
        birthMonthsText.setText("0");
        birthDaysText.setText("0");
        ageYearsText.setText("0");
        ageMonthsText.setText("0");
        ageDaysText.setText("0");
        ageWeeksText.setText("0");
        ageHoursText.setText("0");
        ageMinutesText.setText("0");
        ageSecondsText.setText("0");
        upcomingBirthdayText.setVisibility(View.GONE);
        upcomingBirthdayLayout.setVisibility(View.GONE);
    }

    // Show Next Upcoming Birthdays
    private void showUpcomingBirthdays(Date nextBirthDate) {
        upcomingBirthdayText.setVisibility(View.VISIBLE);
        upcomingBirthdayLayout.setVisibility(View.VISIBLE);

        // Each date is nextBirthDate plus i years, counted from the same start every time, so days
        // do not drift. For example, a 29 February 2028 start gives 28 February 2029, because
        // Calendar clamps the day, and 29 February again in 2032.
        final int NEXT_BDAY_COUNT = 10;
        ArrayList<String> upcomingDates = new ArrayList<>();
        ArrayList<String> upcomingDays = new ArrayList<>();

        for (int i = 0; i < NEXT_BDAY_COUNT; i++) {
            try {
                // A fresh Calendar per pass, so each offset is added to the original date and not
                // to the previous result.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(nextBirthDate);
                calendar.add(Calendar.YEAR, i);
                Date date = new Date(calendar.getTimeInMillis());
                // dd MMM yyyy uses the default-locale month abbreviation, for example 15 Mar 2025.
                // EEEE below gives the full weekday, for example Saturday.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
                upcomingDates.add(sdf.format(date));
                upcomingDays.add((String) DateFormat.format("EEEE", date));
            } catch (Exception ignored) {}
        }

        // The views are filled by fixed index 0 to 9, so both lists must hold ten entries. An
        // exception here propagates to showNextBirthday, whose catch stops the rest of that
        // update.
        nextDate1Text.setText(upcomingDates.get(0));
        nextDate2Text.setText(upcomingDates.get(1));
        nextDate3Text.setText(upcomingDates.get(2));
        nextDate4Text.setText(upcomingDates.get(3));
        nextDate5Text.setText(upcomingDates.get(4));
        nextDate6Text.setText(upcomingDates.get(5));
        nextDate7Text.setText(upcomingDates.get(6));
        nextDate8Text.setText(upcomingDates.get(7));
        nextDate9Text.setText(upcomingDates.get(8));
        nextDate10Text.setText(upcomingDates.get(9));

        nextDay1Text.setText(upcomingDays.get(0));
        nextDay2Text.setText(upcomingDays.get(1));
        nextDay3Text.setText(upcomingDays.get(2));
        nextDay4Text.setText(upcomingDays.get(3));
        nextDay5Text.setText(upcomingDays.get(4));
        nextDay6Text.setText(upcomingDays.get(5));
        nextDay7Text.setText(upcomingDays.get(6));
        nextDay8Text.setText(upcomingDays.get(7));
        nextDay9Text.setText(upcomingDays.get(8));
        nextDay10Text.setText(upcomingDays.get(9));
    }

    // Method For Formatting Day, Month, Year in To Proper Date-Format
    private static String formatDate(String year, String month, String day) {
        // Follows the stored user-preference (myDateFormat).
        if (myDateFormat.equals("dd-MM-yyyy"))
            return day + separator + month + separator + year;
        else if (myDateFormat.equals("MM-dd-yyyy"))
            return month + separator + day + separator + year;
        else if (myDateFormat.equals("yyyy-MM-dd"))
            return year + separator + month + separator + day;
        else
            return day + separator + month + separator + year;
    }

    // Parse whatever UI string is present (supports - . /)
    private void parseDateInput(String dateString) {
        // All three parts are cleared first, so a string that matches no branch leaves them empty,
        // and the caller's Integer.valueOf then throws NumberFormatException.
        parsedDay = "";
        parsedMonth = "";
        parsedYear = "";
        try {
            // The separator is found by testing '-', then '/', then '.', independent of the stored
            // separator, so 12/05/2024 and 12.05.2024 both split under day-first order. The dot is
            // escaped because split takes a regular expression.
            if (myDateFormat.equals("dd-MM-yyyy")) {
                if (dateString.contains("-")) {
                    String[] split = dateString.split("-");
                    // With fewer than three parts, the assignments before the failing index still
                    // take effect and the catch leaves the rest empty: "12-05" gives day 12, month
                    // 05 and an empty year. Extra parts are ignored, so "1-2-3-4" gives 1, 2 and
                    // 3.
                    parsedDay = split[0];
                    parsedMonth = split[1];
                    parsedYear = split[2];
                } else if (dateString.contains("/")) {
                    String[] split = dateString.split("/");
                    parsedDay = split[0];
                    parsedMonth = split[1];
                    parsedYear = split[2];
                } else if (dateString.contains(".")) {
                    String[] split = dateString.split("\\.");
                    parsedDay = split[0];
                    parsedMonth = split[1];
                    parsedYear = split[2];
                }
            } else if (myDateFormat.equals("MM-dd-yyyy")) {
                if (dateString.contains("-")) {
                    String[] split = dateString.split("-");
                    parsedMonth = split[0];
                    parsedDay = split[1];
                    parsedYear = split[2];
                } else if (dateString.contains("/")) {
                    String[] split = dateString.split("/");
                    parsedMonth = split[0];
                    parsedDay = split[1];
                    parsedYear = split[2];
                } else if (dateString.contains(".")) {
                    String[] split = dateString.split("\\.");
                    parsedMonth = split[0];
                    parsedDay = split[1];
                    parsedYear = split[2];
                }
            } else if (myDateFormat.equals("yyyy-MM-dd")) {
                if (dateString.contains("-")) {
                    String[] split = dateString.split("-");
                    parsedYear = split[0];
                    parsedMonth = split[1];
                    parsedDay = split[2];
                } else if (dateString.contains("/")) {
                    String[] split = dateString.split("/");
                    parsedYear = split[0];
                    parsedMonth = split[1];
                    parsedDay = split[2];
                } else if (dateString.contains(".")) {
                    String[] split = dateString.split("\\.");
                    parsedYear = split[0];
                    parsedMonth = split[1];
                    parsedDay = split[2];
                }
            }
        } catch (Exception ignored) {}
    }

    //-----------------------------------------------------------------------------------//
    // Reset All Forms
    private void resetForm() {
        // hide keyboard
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden for both inputs because either one may hold focus.
        imm.hideSoftInputFromWindow(todayDateInput.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(birthDateInput.getWindowToken(), 0);

        // clear 1st and 2nd date-inputs and text-views
        todayDateInput.setText("");
        birthDateInput.setText("");

        // set all views to 0
        yearsText.setText("0");
        monthsText.setText("0");
        daysText.setText("0");
        birthMonthsText.setText("0");
        birthDaysText.setText("0");
        ageYearsText.setText("0");
        ageMonthsText.setText("0");
        ageDaysText.setText("0");
        ageWeeksText.setText("0");
        ageHoursText.setText("0");
        ageMinutesText.setText("0");
        ageSecondsText.setText("0");
        // Only the birth weekday is cleared here, so the today weekday keeps its last text.
        birthWeekDayText.setText("");

        // clear errors
        todayDateInput.setError(null);
        birthDateInput.setError(null);

        // reset pickers safely - guard against exceptions
        try {
            // Exceptions from either picker update are swallowed, so the reset still refills the
            // today input, hides the upcoming views and shows the toast.
            todayPickerDialog.updateDate(Integer.parseInt(currentYear), Integer.parseInt(currentMonth), Integer.parseInt(currentDay));
        } catch (Exception ignored) {}
        try {
            birthPickerDialog.updateDate(Integer.parseInt(currentYear), Integer.parseInt(currentMonth), Integer.parseInt(currentDay));
        } catch (Exception ignored) {}

        // restore current date into today's edittext (storage format)
        todayDateInput.setText(formatDate(currentYear, currentMonth, currentDay));

        // hide upcoming views
        upcomingBirthdayText.setVisibility(View.GONE);
        upcomingBirthdayLayout.setVisibility(View.GONE);

        // inform user
        Toast.makeText(this, getResources().getString(R.string.msgReset), Toast.LENGTH_SHORT).show();
    }

    //-----------------------------------------------------------------------------------//
    // METHOD FOR CALCULATING DATE INFO
    private void computeAge() {
        // Any failure, such as an empty or non-numeric part or a parse error, is caught and
        // printed, and the results shown before stay in place.
        try {
            // Parse todays day, month and year From date input
            parseDateInput(todayDateInput.getText().toString().trim());

            // Today's parts are copied into locals before the second parseDateInput call
            // overwrites the shared fields.
            int day1 = Integer.valueOf(parsedDay);
            int month1 = Integer.valueOf(parsedMonth);
            int year1 = Integer.valueOf(parsedYear);

            // Parse birth day, month and year From date input
            parseDateInput(birthDateInput.getText().toString().trim());

            int day2 = Integer.valueOf(parsedDay);
            int month2 = Integer.valueOf(parsedMonth);
            int year2 = Integer.valueOf(parsedYear);

            // Integer.valueOf drops leading zeros, so 05-03-2024 becomes 5-3-2024. fullDateFormat
            // still parses that, because SimpleDateFormat number fields accept one digit. The
            // parser is lenient, but the calculate handler has already rejected impossible dates
            // with isValidDate.
            String todayDateString = String.valueOf(day1) + "-" + String.valueOf(month1) + "-" + String.valueOf(year1);
            String birthDateString = String.valueOf(day2) + "-" + String.valueOf(month2) + "-" + String.valueOf(year2);

            Date todayDate = fullDateFormat.parse(todayDateString);
            Date birthDate = fullDateFormat.parse(birthDateString);

            Period difference;
            // The earlier date is passed first, so the period stays non-negative even when the
            // birth date is after today.
            if (todayDate.compareTo(birthDate) < 0) {
                difference = calculateAge(todayDate, birthDate, true);
            } else {
                difference = calculateAge(birthDate, todayDate, true);
            }

            int years = difference.getYears();
            int months = difference.getMonths();
            // Standard periods move whole weeks out of the days field, so they are folded back in.
            // For example, 01-01-2000 to 25-03-2024 is 24 years, 2 months, 3 weeks and 3 days,
            // shown as 24, 02 and 24.
            int days = ((difference.getWeeks() * 7) + difference.getDays());

            // Display Years - Months - Day TextViews
            yearsText.setText(twoDigitFormat.format(years));
            monthsText.setText(twoDigitFormat.format(months));
            daysText.setText(twoDigitFormat.format(days));

            // Finding Upcoming Birthday
            showNextBirthday(birthDate);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //-----------------------------------------------------------------------------------//
    // Share Age Via - Social Apps
    private void shareAge() {
        shareStarted = "true";
        String emailBody;
        // Zero is "00" from twoDigitFormat and "0" after a reset, so an all-zero result shares a
        // fixed message instead of an age.
        if (Integer.parseInt(yearsText.getText().toString().trim()) == 0 && Integer.parseInt(monthsText.getText().toString().trim()) == 0
                && Integer.parseInt(daysText.getText().toString().trim()) == 0) {
            emailBody = "No data found";
        } else {
            // The message reuses the padded text from the result views, so an age of 5 months
            // reads 05.
            emailBody = "My Birthdate is " + birthDateInput.getText().toString().trim() + "\n\n" +
                    getResources().getString(R.string.emailBodyIam) + " " +
                    yearsText.getText() + getResources().getString(R.string.emailYears) + ", " +
                    monthsText.getText() + getResources().getString(R.string.emailMonths) + ", " +
                    getResources().getString(R.string.emailAnd) + " " + daysText.getText() + getResources().getString(R.string.emailDaysOld) +
                    ".\n\nTo calculate your perfect age, Try this awesome app.\n" + "https://link.example/age-calculator";
        }
        // ACTION_SEND with text/plain lets the system offer apps that accept shared text.
        // startActivity is called directly, without wrapping the intent in a chooser.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
        this.startActivity(shareIntent);
    }

    //-----------------------------------------------------------------------------------//
    //Dialog For Today Date
    public static class TodayDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Reads the static start date set by the calendar-icon listener, with a 0-based month.
            // The fragment keeps no fields of its own, so an instance the framework recreates
            // still opens on the last start date while the process lives.
            return new DatePickerDialog(getActivity(), this, todayYear, todayMonth, todayDay);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // DatePickerDialog reports months as 0-11, so 1 is added back before padding. Picking
            // 5 March 2024 with day-first order and '-' gives 05-03-2024. That text is ten
            // characters long, so the typing watcher adds no separator.
            todayDateInput.setText(formatDate(twoDigitFormat.format(year), twoDigitFormat.format(month + 1), twoDigitFormat.format(day)));
        }
    }

    //-----------------------------------------------------------------------------------//
    //Dialog For Birth Date
    @SuppressLint("ValidFragment")
    public static class BirthDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Same pattern as the today picker, reading the static birth start date.
            return new DatePickerDialog(getActivity(), this, birthYear, birthMonth, birthDay);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Month is converted back to 1-11+1 and padded as in the today picker, then written
            // into the birth input in the stored order.
            birthDateInput.setText(formatDate(twoDigitFormat.format(year), twoDigitFormat.format(month + 1), twoDigitFormat.format(day)));
        }
    }

    //-----------------------------------------------------------------------------------//
    // METHOD FOR INITIALIZING ALL ADS
    private void initAds() {
        adLayout = (RelativeLayout) findViewById(R.id.rl_addvertise);
        // Both interstitials are created here, but only the Facebook one is loaded now. The AdMob
        // one is loaded from the Facebook error callback.
        facebookInterstitial = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_AgeCalc));
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(getResources().getString(R.string.intertitial_id));
        // The banner and interstitial requests run side by side, and each has its own AdMob
        // fallback.
        loadFacebookBanner();
        loadInterstitialAd();
    }

    // METHOD RIGHT AFTER INITIALIZE ADS
    private void loadInterstitialAd() {
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Closing the interstitial ends the activity, because onBackPressed shows the ad
                // in place of the normal back navigation.
                finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load switches to AdMob, and a later onBackPressed then checks the AdMob
                // ad.
                loadAdmobInterstitial();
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
        facebookInterstitial.loadAd();
    }

    // METHOD TO CALL ADMOB INTERSTITIAL
    private void loadAdmobInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitial.loadAd(adRequest);
        // The listener is attached after loadAd. As with the Facebook ad, closing this one
        // finishes the activity.
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });
    }

    // METHOD TO LOAD FACEBOOK NATIVE BANNER
    private void loadFacebookBanner() {
        facebookNativeBanner = new NativeBannerAd(this, "YOUR_FACEBOOK_NATIVE_BANNER_PLACEMENT_ID");
        facebookNativeBanner.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // On failure the AdMob native ad is requested for the same container.
                loadAdmobNative();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Inflate Native Banner Ad into Container
                View adView = NativeBannerAdView.render(AgeCalculator1.this, facebookNativeBanner, NativeBannerAdView.Type.HEIGHT_120);
                // Clearing first keeps only the newest ad view in the container.
                adLayout.removeAllViews();
                adLayout.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Request an ad
        facebookNativeBanner.loadAd();
    }

    // METHOD TO CALL ADMOB NATIVE-ADDS
    private void loadAdmobNative() {
        adHelper = new NativeAdHelper();
        AdLoader.Builder builder =
                new AdLoader.Builder(this, getResources().getString(R.string.admob_native_AgeCalc));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Destroy previous unified native ad
                if (admobNativeAd != null) {
                    admobNativeAd.destroy();
                }

                // The new ad is kept so the next load can destroy it.
                admobNativeAd = unifiedNativeAd;
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with no parent, because it is added to adLayout by hand after the
                // helper fills it.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater.inflate(R.layout.ad_native_small, null);
                adHelper.populateUnifiedNativeAdView(unifiedNativeAd, adView);

                adLayout.removeAllViews();
                adLayout.addView(adView);
            }

        });

        // A failed load does nothing, so the container keeps whatever it already shows.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {

            }
        };
        AdLoader adLoader = builder.withAdListener(adListener).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    // SHOW DATE OF THE NEXT BIRTHDAY
    public void showNextBirthday(Date birthdate) {
        // Today is taken from the device clock, not from the today input. The countdown and the
        // upcoming list therefore count from the real current date even when another today date
        // was entered.
        try {
            String birthMonthDate;
            String todayMonthDate;
            Date todayDate;
            Date nextBirthdate;

            todayDate = null; // default is null to prevent compile errors

            Date today = new Date();
            // Both dates are reduced to day and month and parsed back, which puts them in the same
            // year (1970), so the Calendar comparison below looks only at month and day.
            todayMonthDate = dayMonthFormat.format(today);
            birthMonthDate = dayMonthFormat.format(birthdate);

            Calendar todayCal = Calendar.getInstance();
            todayCal.setTime(dayMonthFormat.parse(todayMonthDate));

            Calendar birthCal = Calendar.getInstance();
            birthCal.setTime(dayMonthFormat.parse(birthMonthDate));

            try {
                // The format-and-parse round trip drops the time of day, leaving today at midnight
                // so the period to the next birthday counts whole days.
                String todayDateStr = fullDateFormat.format(today);
                todayDate = fullDateFormat.parse(todayDateStr);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Date.getDate is the day of the month, and getMonth is 0-based, hence the +1.
            int day = birthdate.getDate();
            int month = birthdate.getMonth() + 1;
            int nextYear;
            // A birthday later this year, or today, keeps the current year, and one already passed
            // moves to next year. For example, today 10 August 2024 and a birth date of 15 March
            // 1990 give 15-3-2025.
            if (todayCal.after(birthCal)) {
                // next year
                nextYear = Integer.parseInt(yearFormat.format(today)) + 1;
            } else {
                // this year
                nextYear = Integer.parseInt(yearFormat.format(today));
            }
            String dateStr = String.valueOf(day) + "-" + String.valueOf(month) + "-" + String.valueOf(nextYear);
            // fullDateFormat is lenient, so a 29-2 date in a common year parses as 1 March.
            nextBirthdate = fullDateFormat.parse(dateStr);

            // SHOW NEXT BIRTHDAY WEEKDAY TEXT
            SimpleDateFormat formatter = new SimpleDateFormat("EEE");
            try {
                String nextBirthDay = formatter.format(nextBirthdate);
                nextBirthWeekDayText.setText(nextBirthDay);
            } catch (Exception ignored) {
            }

            // Calculate Age Difference between today and next BirthDate
            Period difference;
            // The earlier date is passed first, as in computeAge. When the birthday is today both
            // dates are equal and the countdown reads 00 months and 00 days.
            if (todayDate.compareTo(nextBirthdate) < 0) {
                difference = calculateAge(todayDate, nextBirthdate, false);
            } else {
                difference = calculateAge(nextBirthdate, todayDate, false);
            }
            int months = difference.getMonths();
            // Weeks are folded back into days, and the years field is not shown. For example, 10
            // August 2024 to 15 March 2025 is 7 months and 5 days, shown as 07 and 05.
            int days = ((difference.getWeeks() * 7) + difference.getDays());

            // Display Month - Day TextViews
            birthMonthsText.setText(paddedFormat.format(months));
            birthDaysText.setText(paddedFormat.format(days));
            // NOW SHOW UPCOMING BIRTHDAY DATE
            showUpcomingBirthdays(nextBirthdate);
        } catch (Exception e) {
            // defensive: don't crash
            e.printStackTrace();
        }
    }

    // Check Network Connectivity
    public boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and that counts as
        // not connected.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    // Check If It Is A Valid Date
    public boolean isValidDate(String inDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        // Strict parsing rejects out-of-range parts that the lenient fullDateFormat would roll
        // over, such as 31-02-2024 or a month of 13. Empty parts, as left by parseDateInput, fail
        // too.
        dateFormat.setLenient(false);
        try {
            dateFormat.parse(inDate.trim());
        } catch (ParseException pe) {
            pe.printStackTrace();
            return false;
        }
        return true;
    }

    //-----------------------------------------------------------------------------------//
    // Auto Adding Two Symbols Of Separator

    private TextWatcher dateInputWatcher = new TextWatcher() {
        // Text length before the edit, captured in beforeTextChanged and compared with the length
        // after it.
        int inputLength;
        int editLength = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            inputLength = s.toString().length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // nothing needed here
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (myDateFormat.equals("yyyy-MM-dd")) {
                editLength = s.length();
                // Only growth is acted on, so deleting back past a separator does not add it
                // again.
                if (inputLength < editLength) {
                    // Year-first order triggers after the four-digit year and after the two-digit
                    // month, so typing 2024 gives 2024-.
                    if (editLength == 4 || editLength == 7) {
                        s.append(AgeCalculator1.separator);
                    }
                }
            } else {
                editLength = s.length();
                if (inputLength < editLength) {
                    // For day-first or month-first order, typing 1 and 2 brings the length to 2
                    // and appends the separator, giving 12-. The append fires the watcher again
                    // with the length going from 2 to 3, which matches no trigger, so it does not
                    // loop.
                    if (editLength == 2 || editLength == 5) {
                        s.append(AgeCalculator1.separator);
                    }
                }
            }
        }
    };


    //-----------------------------------------------------------------------------------//
    //-----------------------------------------------------------------------------------//
    // Main Parts Of The App
    //-----------------------------------------------------------------------------------//
    //-----------------------------------------------------------------------------------//

    @Override
    public void onBackPressed() {
        // The Facebook ad is tried first, then AdMob. When either one is shown, the activity
        // closes from that ad's dismiss callback and not here.
        if (facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
        } else {
            if (admobInterstitial.isLoaded()) {
                admobInterstitial.show();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age_calculatore);

        getSupportActionBar().setElevation(0.0F);

        // Initialize All The Views
        todayDateInput = (EditText) findViewById(R.id.etTodayDate);
        birthDateInput = (EditText) findViewById(R.id.etBirthDate);
        todayWeekDayText = (TextView) findViewById(R.id.tvTodayWeekDay);
        birthWeekDayText = (TextView) findViewById(R.id.tvBirthWeekDay);
        nextBirthWeekDayText = (TextView) findViewById(R.id.tvNextBirthWeekDay);
        daysText = (TextView) findViewById(R.id.tvDays);
        monthsText = (TextView) findViewById(R.id.tvMonths);
        yearsText = (TextView) findViewById(R.id.tvYears);
        birthMonthsText = (TextView) findViewById(R.id.tvBMonth);
        birthDaysText = (TextView) findViewById(R.id.tvBDay);
        ageYearsText = (TextView) findViewById(R.id.tvAgeYears);
        ageMonthsText = (TextView) findViewById(R.id.tvAgeMonths);
        ageWeeksText = (TextView) findViewById(R.id.tvAgeWeeks);
        ageDaysText = (TextView) findViewById(R.id.tvAgeDays);
        ageHoursText = (TextView) findViewById(R.id.tvAgeHours);
        ageMinutesText = (TextView) findViewById(R.id.tvAgeMinutes);
        ageSecondsText = (TextView) findViewById(R.id.tvAgeSeconds);
        calculateButton = (TextView) findViewById(R.id.tvCalculate);
        clearButton = (TextView) findViewById(R.id.tvClear);
        upcomingBirthdayText = (TextView) findViewById(R.id.tvUPComingBday);
        upcomingBirthdayLayout = (LinearLayout) findViewById(R.id.llUPComingBday);
        nextDate1Text = (TextView) findViewById(R.id.tvNextDate1);
        nextDate2Text = (TextView) findViewById(R.id.tvNextDate2);
        nextDate3Text = (TextView) findViewById(R.id.tvNextDate3);
        nextDate4Text = (TextView) findViewById(R.id.tvNextDate4);
        nextDate5Text = (TextView) findViewById(R.id.tvNextDate5);
        nextDate6Text = (TextView) findViewById(R.id.tvNextDate6);
        nextDate7Text = (TextView) findViewById(R.id.tvNextDate7);
        nextDate8Text = (TextView) findViewById(R.id.tvNextDate8);
        nextDate9Text = (TextView) findViewById(R.id.tvNextDate9);
        nextDate10Text = (TextView) findViewById(R.id.tvNextDate10);
        nextDay1Text = (TextView) findViewById(R.id.tvNextDay1);
        nextDay2Text = (TextView) findViewById(R.id.tvNextDay2);
        nextDay3Text = (TextView) findViewById(R.id.tvNextDay3);
        nextDay4Text = (TextView) findViewById(R.id.tvNextDay4);
        nextDay5Text = (TextView) findViewById(R.id.tvNextDay5);
        nextDay6Text = (TextView) findViewById(R.id.tvNextDay6);
        nextDay7Text = (TextView) findViewById(R.id.tvNextDay7);
        nextDay8Text = (TextView) findViewById(R.id.tvNextDay8);
        nextDay9Text = (TextView) findViewById(R.id.tvNextDay9);
        nextDay10Text = (TextView) findViewById(R.id.tvNextDay10);

        todayCalendarIcon = (ImageView) findViewById(R.id.ivCalendar1);
        birthCalendarIcon = (ImageView) findViewById(R.id.ivCalendar2);

        connectivityLayout = (FrameLayout) findViewById(R.id.fl1);

        // Get the date-format to show in edit-text
        preferences = getSharedPreferences("myAgePrefs", MODE_PRIVATE);
        // All three values must be loaded before formatDate, parseDateInput or the text watcher
        // run, since those read these static fields.
        myDateFormat = preferences.getString("myDateFormate", "dd-MM-yyyy");
        selectedDateFormat = preferences.getString("selectedDateFormate", "dd-MM-yyyy");
        separator = preferences.getString("mySeprator", "-");

        // Set date hint as per configuration
        todayDateInput.setHint(selectedDateFormat.toUpperCase());
        // The hint shows the chosen pattern in capitals, for example DD-MM-YYYY.
        birthDateInput.setHint(selectedDateFormat.toUpperCase());

        // Putting current day, month, year on input text fields (stored format used)
        Calendar cal = Calendar.getInstance();
        // Calendar months are 0-based, hence the +1. Padding makes 3 March read 03 for both day
        // and month.
        currentDay = twoDigitFormat.format(cal.get(Calendar.DAY_OF_MONTH));
        currentMonth = twoDigitFormat.format(cal.get(Calendar.MONTH) + 1);
        currentYear = twoDigitFormat.format(cal.get(Calendar.YEAR));
        todayDateInput.setText(formatDate(currentYear, currentMonth, currentDay));

        // Putting week day name for today's date
        todayWeekDayText.setText(getWeekDay(currentYear, currentMonth, currentDay));

        // Check connectivity
        connectivityLayout.setVisibility(isNetworkConnected(this) ? View.VISIBLE : View.GONE);

        // Show Today's Date Picker Dialog on Calendar1-ImageView Click
        todayCalendarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                todayDateInput.setError(null);
                birthDateInput.setError(null);

                try {
                    // The dialog opens on the date now in the input, or on the device date from
                    // onCreate if the input does not parse.
                    parseDateInput(todayDateInput.getText().toString());
                    todayDay = Integer.valueOf(parsedDay);
                    todayMonth = Integer.valueOf(parsedMonth);
                    todayYear = Integer.valueOf(parsedYear);
                } catch (Exception e) {
                    todayDay = Integer.valueOf(currentDay);
                    todayMonth = Integer.valueOf(currentMonth);
                    todayYear = Integer.valueOf(currentYear);
                }
                // Both branches produce a 1-based month, so this single subtraction serves either
                // one.
                todayMonth = todayMonth - 1; // date-picker expects 0-11
                try {
                    todayPickerDialog.updateDate(todayYear, todayMonth, todayDay);
                } catch (Exception ignored) {}
                // The static start fields must be set before show, because the fragment reads them
                // in onCreateDialog.
                new AgeCalculator1.TodayDatePickerFragment().show(getSupportFragmentManager(), "DatePicker");
            }
        });

        // Show Birth-Date Picker Dialog on Calendar2-ImageView Click
        birthCalendarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                todayDateInput.setError(null);
                birthDateInput.setError(null);

                try {
                    // Same as the today icon: the birth input's date, or the device date if it
                    // cannot be parsed, becomes the dialog start.
                    parseDateInput(birthDateInput.getText().toString());
                    birthDay = Integer.valueOf(parsedDay);
                    birthMonth = Integer.valueOf(parsedMonth);
                    birthYear = Integer.valueOf(parsedYear);

                } catch (Exception e) {
                    birthDay = Integer.valueOf(currentDay);
                    birthMonth = Integer.valueOf(currentMonth);
                    birthYear = Integer.valueOf(currentYear);
                }
                birthMonth = birthMonth - 1; // date-picker expects 0-11
                try {
                    birthPickerDialog.updateDate(birthYear, birthMonth, birthDay);
                } catch (Exception ignored) {}
                new AgeCalculator1.BirthDatePickerFragment().show(getSupportFragmentManager(), "DatePicker");
            }
        });

        // Calculate Age And Show Result
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank inputs are rejected with a message before any parsing.
                if (todayDateInput.getText().toString().trim().equals("")) {
                    Toast.makeText(AgeCalculator1.this, "Today's Date is Required", Toast.LENGTH_SHORT).show();
                } else if (birthDateInput.getText().toString().trim().equals("")) {
                    Toast.makeText(AgeCalculator1.this, "Birth Date is Required", Toast.LENGTH_SHORT).show();
                } else {
                    // Parse today's date fields
                    parseDateInput(todayDateInput.getText().toString().trim());
                    // Each input's parts are copied out before the next parseDateInput call
                    // overwrites the shared fields.
                    String todayDD = parsedDay;
                    String todayMM = parsedMonth;
                    String todayYYYY = parsedYear;

                    // Parse birth date fields
                    parseDateInput(birthDateInput.getText().toString().trim());
                    String birthDD = parsedDay;
                    String birthMM = parsedMonth;
                    String birthYYYY = parsedYear;

                    // Quick validation using isValidDate
                    if (isValidDate(todayDD + "-" + todayMM + "-" + todayYYYY)) {
                        if (isValidDate(birthDD + "-" + birthMM + "-" + birthYYYY)) {
                            // Show weekday names
                            todayWeekDayText.setText(getWeekDay(todayYYYY, todayMM, todayDD));
                            // Weekday names come from the validated parts. computeAge then parses
                            // both inputs again by itself.
                            birthWeekDayText.setText(getWeekDay(birthYYYY, birthMM, birthDD));
                            // Compute age
                            computeAge();
                        } else {
                            // birth invalid
                            birthDateInput.setError("Enter a valid date: " + selectedDateFormat.toUpperCase());
                            // The error text names the pattern the user chose, and clearResultsFor
                            // resets every numeric result so shareAge sees no age.
                            birthDateInput.requestFocus();
                            // ensure UI consistent
                            AgeCalculator1.this.clearResultsFor("birth");
                        }
                    } else {
                        // today invalid
                        todayDateInput.setError("Enter a valid date: " + selectedDateFormat.toUpperCase());
                        todayDateInput.requestFocus();
                        AgeCalculator1.this.clearResultsFor("today");
                    }
                    // Hide Keyboard After Getting The Input
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden on every path that reached parsing, whether the dates
                    // were valid or not.
                    imm.hideSoftInputFromWindow(todayDateInput.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(birthDateInput.getWindowToken(), 0);
                }
            }
        });

        // Clear-Button Calls Reset-form Method
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetForm();
            }
        });

        // Add the text-watcher to the Date-Input Box(s)
        todayDateInput.addTextChangedListener(dateInputWatcher);
        // One watcher instance serves both inputs. It is attached after the initial today text is
        // set, so that text is not processed.
        birthDateInput.addTextChangedListener(dateInputWatcher);

        // Initialize All The Ads
        initAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_shareAge:
                shareAge();
                return true;
            case R.id.action_share:
                appActions.shareApp();
                return true;
            case R.id.action_rate:
                appActions.rateApp();
                return true;
            case R.id.action_feedback:
                appActions.sendFeedback();
                return true;
            case R.id.action_moreapps:
                appActions.showMoreApps();
                return true;
            case R.id.action_settings:
                // This screen is finished after Settings is opened, so a fresh instance created
                // later reads the date preferences again in onCreate.
                Intent in = new Intent(this, Settings.class).putExtra("classname", "agecalc");
                startActivity(in);
                finish();
                return true;
            case R.id.action_privacypolicy:
                // Opens the privacy page in whatever app handles web links.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://makers.example/privacy-policy")));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
