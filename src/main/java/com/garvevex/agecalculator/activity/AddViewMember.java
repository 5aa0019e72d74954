/*
 * Shows the saved members as a list with each one's age and the time left until their next
 * birthday, lets the user add members through a dialog, and places ads in a list header and on the
 * back action. onCreate reads the date-entry pattern, separator and sort choice from shared
 * preferences, truncates today to midnight and calls reloadMembers. reloadMembers turns each
 * database row into a Member, passes it through fillMemberAges and then addMember, which appends
 * it, and sorts the list at the end. Those three methods pass the member along through the
 * currentMember field, so for each row they must run in that order. The add dialog, the text
 * watcher and the static DatePickerFragment share static fields for the pattern, separator, picked
 * date and birth date field, so the picker writes into whichever dialog was opened last. Ads try
 * Facebook first and fall back to AdMob on error.
 */
package com.garvevex.agecalculator.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import com.garvevex.agecalculator.other.Member;
import com.garvevex.agecalculator.other.MemberAdapter;
import com.garvevex.agecalculator.other.MemberComparator;
import com.garvevex.common.AppMenuHelper;
import com.garvevex.common.NativeAdHelper;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Period;

/**
 * Keeps mutable state in fields, some of them static, so the nested picker fragment and the
 * anonymous listeners can reach it without references being passed around.
 */
public class AddViewMember extends AppCompatActivity {

    /**
     * Opened in onCreate from the "myAgePrefs" file; it supplies the entry pattern, the hint text,
     * the separator and the sort option.
     */
    SharedPreferences prefs;

    //datepicker
    private static int pickedYear;
    /**
     * Holds the 0-based month expected by DatePickerDialog at the moment the fragment reads it;
     * the calendar click handler first stores the 1-based month and then subtracts one.
     */
    private static int pickedMonth;
    /**
     * Static, like the other picked fields, because DatePickerFragment is a static nested class
     * and reads them directly in onCreateDialog.
     */
    private static int pickedDay;
    DatePickerDialog datePicker;
    /**
     * Sets the order of the day, month and year segments in buildDateString, the text watcher and
     * parseDateInput. "dd-MM-yyyy", "MM-dd-yyyy" and "yyyy-MM-dd" are recognised; buildDateString
     * treats any other value as day-first, while parseDateInput leaves all three segments empty
     * for it.
     */
    static String dateFormat;
    /**
     * Used only as the input hint and in the invalid-date message, in both cases upper-cased, so
     * "dd-MM-yyyy" shows as "DD-MM-YYYY".
     */
    static String selectedDateFormat;
    /**
     * Inserted between segments by the text watcher and by buildDateString; it defaults to "-"
     * when the preference is missing.
     */
    static String dateSeparator;

    /**
     * Shown only when the database has at least one row; reloadMembers swaps it with noDataView.
     */
    ListView listView;
    LinearLayout noDataView;


    //dialog items
    static EditText birthDateField;
    /**
     * Holds the occasion that is saved. The spinner copies Birthday or Anniversary into it and
     * hides it, or clears it and shows it for Other; saving requires it to be non-blank.
     */
    EditText occasionField;
    Spinner occasionSpinner;
    /**
     * Pads to at least two digits without cutting longer numbers: 7 becomes "07" and 2000 stays
     * "2000". Static so the static picker fragment can format with it.
     */
    static DecimalFormat twoDigitFormat = new DecimalFormat("00");
    ImageView calendarIcon;

    /**
     * Set to midnight of the current day in onCreate, so periods measured against midnight dates
     * come out as whole days.
     */
    Date today;

    //properties for occasion spinner
    ArrayList<String> occasionOptions;


    /**
     * Outputs of parseDateInput, read right after it returns; each is reset to an empty string
     * first, so a segment that could not be split stays empty.
     */
    String dayText;
    String monthText;
    String yearText;

    /**
     * The list handed to the adapter; reloadMembers clears and rebuilds it, and sortMembers
     * refills the same list object instead of replacing it.
     */
    ArrayList<Member> members = new ArrayList<>();
    MemberAdapter memberAdapter;
    /**
     * Member under construction: reloadMembers creates it for each row, fillMemberAges and
     * addMember fill it in, and addMember appends it to members.
     */
    Member currentMember;

    /**
     * Lenient by default, so parsing accepts one-digit fields such as "7-1-2000" and rolls
     * out-of-range days into the next month.
     */
    SimpleDateFormat fullDateFormat = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    /**
     * Parsing a day-month string with no year gives a date in 1970, so two such dates compare by
     * day and month only.
     */
    SimpleDateFormat dayMonthFormat = new SimpleDateFormat("dd-MM");
    /**
     * Values 0 to 3 select an ordering in sortMembers; any other value leaves rows in the order
     * they were read.
     */
    int sortOption;


    /*
        ##################### ad related start#####################
     */
    RelativeLayout adContainer;
    /**
     * Created in initAds but only loaded by loadAdmobInterstitial, which replaces it with a new
     * instance after a Facebook interstitial error.
     */
    com.google.android.gms.ads.InterstitialAd admobInterstitial;
    NativeAdHelper nativeAdHelper;
    /**
     * Kept so a previously shown AdMob native ad can be destroyed when a new one arrives.
     */
    private UnifiedNativeAd unifiedNativeAd;

    private InterstitialAd facebookInterstitial;
    private NativeBannerAd facebookNativeBanner;
    /*
    ##################### ad related end#####################
 */


    AppMenuHelper menuActions = new AppMenuHelper(this);

    /**
     * Wraps each Date in a Joda DateTime, leaving a null argument as null, and builds a Period
     * with the standard period type. Every caller passes the earlier date first, so the years,
     * months, weeks and days it returns are not negative.
     */
    private Period buildPeriod(Date firstDate, Date secondDate) {
        DateTime firstDateValue = null;
        DateTime secondDateValue = null;

        if (firstDate != null) {
            firstDateValue = new DateTime(firstDate);
        }

        if (secondDate != null) {
            secondDateValue = new DateTime(secondDate);
        }

        return new Period(firstDateValue, secondDateValue);
    }

//    ########################## for date picker start ##########################


    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {


        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Opens the picker on the static picked date, which the calendar click handler
            // prepares from the typed text or today just before showing this fragment.
            return new DatePickerDialog(getActivity(), this, pickedYear, pickedMonth, pickedDay);
        }


        /**
         * DatePicker reports a 0-based month, so one is added before formatting. Writing the
         * result into birthDateField fires the text watcher, but setText jumps the length straight
         * to 10 from its old value, so no extra separator is added.
         */
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            // Year numbers have four digits, so the "00" pattern leaves them unchanged and only
            // pads month and day.
            String yearText = twoDigitFormat.format(year);
            String monthText = twoDigitFormat.format((month + 1));
            String dayText = twoDigitFormat.format(day);

            String selectedDate = buildDateString(yearText, monthText, dayText);

            birthDateField.setText(selectedDate);

        }

    }

    //update parsedate after select date in calendar
    private static String buildDateString(String yearText, String monthText, String dayText) {
        // Example: pattern "MM-dd-yyyy", separator "/", and a pick of 7 January 2000 give month
        // "01", day "07", year "2000" and the text "01/07/2000".
        String selectedDate;
        if (dateFormat.equals("dd-MM-yyyy")) {
            selectedDate = dayText + dateSeparator + monthText + dateSeparator + yearText;
        } else if (dateFormat.equals("MM-dd-yyyy")) {
            selectedDate = monthText + dateSeparator + dayText + dateSeparator + yearText;
        } else if (dateFormat.equals("yyyy-MM-dd")) {
            selectedDate = yearText + dateSeparator + monthText + dateSeparator + dayText;
        } else {
            selectedDate = dayText + dateSeparator + monthText + dateSeparator + yearText;
        }


        return selectedDate;
    }

//    ########################## for date picker end ##########################


    private TextWatcher dateTextWatcher = new TextWatcher() {
        // Text length before the latest edit, recorded in beforeTextChanged so afterTextChanged
        // can tell growth from deletion.
        int previousLength = 0;

        // Appends the separator when the text has just grown to the end of a segment. In the
        // day-first and month-first patterns, typing "0", "7" reaches length 2 and gives "07-",
        // and "01" then reaches 5 and gives "07-01-". The append triggers the watcher again, but
        // going from 2 to 3 characters matches no boundary, so it does not repeat. Deleting
        // shrinks the length and never adds a separator.
        @Override
        public void afterTextChanged(Editable input) {
            int currentLength = input.length();
            boolean shouldLandOnNextSegment;
            // Year-first entry has its segment ends at 4 and 7 characters, as in "2000-" and
            // "2000-01-".
            if (dateFormat.equals("yyyy-MM-dd")) {
                shouldLandOnNextSegment = (previousLength < currentLength) &&
                        (currentLength == 4 || currentLength == 7);
                if (shouldLandOnNextSegment) {
                    input.append(dateSeparator);
                }
            } else {
                shouldLandOnNextSegment = (previousLength < currentLength) &&
                        (currentLength == 2 || currentLength == 5);

                if (shouldLandOnNextSegment) {
                    input.append(dateSeparator);
                }

            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Runs before every edit, including the watcher's own append, so previousLength is
            // always the length just before the current change.
            previousLength = s.toString().length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };


    /**
     * Expects a 0-based month. Calendar keeps the current time of day, but the dd-MM-yyyy output
     * drops it: (7, 0, 2000) gives "07-01-2000". Calendar is lenient, so day 31 with month 1 rolls
     * into March.
     */
    public String formatBirthDate(int day, int month, int year) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day);
        return fullDateFormat.format(cal.getTime());
    }

    //calculate ages of members
    private void fillMemberAges(int day, int month, int year) {
        // Takes a 1-based month. Both dates are rebuilt as d-M-yyyy strings and parsed so both
        // fall at midnight. Example: today 15-3-2024 and birth 7-1-2000 give 24 years, 2 months, 1
        // week and 1 day, which is stored as years "24", months "02" and days "08".
        try {
            // Deprecated Date accessors: getDate is the day of the month and getMonth is 0-based,
            // hence the +1 on the next line.
            int todayDay = today.getDate();
            int todayMonth = today.getMonth() + 1;//starts at zero
            String todayYear = yearFormat.format(today);

            String todayfinalDate = String.valueOf(todayDay) + "-" + String.valueOf(todayMonth) + "-" + todayYear;
            String birthdayfinalDate = String.valueOf(day) + "-" + String.valueOf(month) + "-" + String.valueOf(year);

            Date todayDate = fullDateFormat.parse(todayfinalDate);
            Date birthDate = fullDateFormat.parse(birthdayfinalDate);

            Period datePeriod;
            // A birth date later than today swaps the arguments, so a future date shows the
            // distance to it rather than a negative age.
            if (todayDate.compareTo(birthDate) < 0) {
                datePeriod = buildPeriod(todayDate, birthDate);
            } else {
                datePeriod = buildPeriod(birthDate, todayDate);
            }


            int y = datePeriod.getYears();
            int m = datePeriod.getMonths();
            int d = datePeriod.getDays();
            int w = datePeriod.getWeeks();
            // The standard period type moves whole weeks out of the day count, so they are folded
            // back in: 1 week and 1 day become 8 days.
            int days = (w * 7) + d;


            /*
                ##################################### calculate birth week day #########################
             */
            SimpleDateFormat dateFormatEEE = new SimpleDateFormat("EEE");
            String birthWeekDay;
            // "EEE" gives the short weekday name in the default locale; a failure here only leaves
            // the weekday unset.
            try {

                birthWeekDay = dateFormatEEE.format(birthDate);
                currentMember.setBirthWeekday(birthWeekDay);


            } catch (Exception e) {

            }

            //set to model
            currentMember.setBirthYear(twoDigitFormat.format(year));
            // Stores the month 1-based as passed in, padded to two digits.
            currentMember.setBirthMonth(twoDigitFormat.format(month));
            currentMember.setBirthDay(twoDigitFormat.format(day));
            currentMember.setAgeYears(twoDigitFormat.format(y));
            currentMember.setAgeMonths(twoDigitFormat.format(m));
            currentMember.setAgeDays(twoDigitFormat.format(days));


            // Reached only if both dates parsed; an exception before this point skips addMember,
            // and the row never reaches the list.
            addMember(birthDate);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * The order matters: the preferences and today must be set before reloadMembers, because
     * sorting reads sortOption and the age math reads today.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addviewmembers);
        getSupportActionBar().setTitle("Add/View Members");
        getSupportActionBar().setElevation(0);


        listView = findViewById(R.id.listView1);

        noDataView = findViewById(R.id.llNoData);

        //get saved data
        prefs = getSharedPreferences("myAgePrefs", MODE_PRIVATE);
        // Keys are read exactly as spelled here and must match the settings screen that writes
        // them.
        dateFormat = prefs.getString("myDateFormate", "dd-MM-yyyy");
        selectedDateFormat = prefs.getString("selectedDateFormate", "dd-MM-yyyy");
        sortOption = prefs.getInt("selectedradiogroupno_sort", 0);
        dateSeparator = prefs.getString("mySeprator", "-");


        // Formatting to dd-MM-yyyy and parsing back drops the time of day; if the parse fails,
        // today keeps the current time.
        today = new Date();
        String todayString = fullDateFormat.format(today);
        try {
            today = fullDateFormat.parse(todayString);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        memberAdapter = new MemberAdapter(this, members);
        listView.setAdapter(memberAdapter);


        LayoutInflater inflater = getLayoutInflater();
        // Inflated against listView with attachToRoot false, so they get list layout parameters
        // without being added yet.
        ViewGroup adHeader = (ViewGroup) inflater.inflate(R.layout.native_ad_view, listView, false);
        ViewGroup footerView = (ViewGroup) inflater.inflate(R.layout.footer_addviewmemeber, listView, false);

        // The ad container is found even when the header is not added, so ad callbacks still have
        // a container to fill when offline.
        adContainer = adHeader.findViewById(R.id.rl_addvertise);
        if (isNetworkAvailable(this)) {
            // Added as a non-selectable header with no data object, and only when a connection
            // exists at startup.
            listView.addHeaderView(adHeader, null, false);
        }
        // The footer is added whatever the connection state.
        listView.addFooterView(footerView);

        reloadMembers();


        //occasion arrayList for spinner
        occasionOptions = new ArrayList<>();
        // The order here is the spinner order, so "Birthday" is the first selection; the text
        // "Other" is matched literally in the spinner listener.
        occasionOptions.add("Birthday");
        occasionOptions.add("Anniversary");
        occasionOptions.add("Other");


        FloatingActionButton fabBtn = findViewById(R.id.fab);
        fabBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddMemberDialog();
            }
        });

        FrameLayout connectivityLayout = (FrameLayout) findViewById(R.id.fl1);
        // The layout fl1 is shown only when a network connection is active.
        connectivityLayout.setVisibility(isNetworkAvailable(this) ? View.VISIBLE : View.GONE);


        // Called last, after the header and its ad container exist.
        initAds();

    }

    /**
     * Rebuilds members from every database row, toggles the list and empty views, sorts the result
     * and refreshes the adapter. Any exception is printed and ends the reload, leaving the list as
     * far as it got.
     */
    private void reloadMembers() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            members.clear();


            Cursor cursor;
            cursor = TopMain.dataHelper.queryAllMembers();
            if (cursor.getCount() > 0) {
                listView.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
                cursor.moveToFirst();
                do {
                    currentMember = new Member();

                    // Columns are looked up by name: "ID", "name", "Occasion", "year", "month",
                    // "day".
                    currentMember.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                    currentMember.setName(cursor.getString(cursor.getColumnIndex("name")));


                    // Rows with a null occasion are shown as Birthday.
                    if (cursor.getString(cursor.getColumnIndex("Occasion")) == null) {
                        currentMember.setOccasion("Birthday");
                    } else {
                        currentMember.setOccasion(cursor.getString(cursor.getColumnIndex("Occasion")));
                    }


                    int birthYear = cursor.getInt(cursor.getColumnIndex("year"));
                    int birthMonth = cursor.getInt(cursor.getColumnIndex("month"));
                    int birthDay = cursor.getInt(cursor.getColumnIndex("day"));
                    // stored month is 1-based, Calendar expects 0-based
                    String birthDateString = formatBirthDate(birthDay, birthMonth - 1, birthYear);
                    // Stored as a zero-padded dd-MM-yyyy string built from the row's numbers.
                    currentMember.setBirthDateString(birthDateString);

                    // Parsed from the padded string, so the stored Date falls at midnight of the
                    // birth day.
                    Date birthDate = sdf.parse(birthDateString);
                    currentMember.setBirthDate(birthDate);
                    // Passes the stored 1-based month; fillMemberAges fills in the ages and hands
                    // currentMember to addMember, which appends it.
                    fillMemberAges(birthDay, birthMonth, birthYear);

                } while (cursor.moveToNext());
            } else {
                listView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
            cursor.close();

            // Runs once, after every row has been appended.
            sortMembers(sortOption);


            try {
                memberAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Finds the next birthday from the day and month of the birth date. If today's day-month is
     * later, the birthday falls next year, otherwise this year; on the birthday itself the period
     * is zero. Example: today 15-03-2024 and birthday 07-01 give 7-1-2025, which is 9 months and
     * 23 days away, stored as "09" and "23".
     */
    public void addMember(Date birthday) {
        try {
            String todayDayMonth = dayMonthFormat.format(today);
            String birthdayDayMonth = dayMonthFormat.format(birthday);


            Calendar todayCal = Calendar.getInstance();
            todayCal.setTime(dayMonthFormat.parse(todayDayMonth));

            Calendar birthdayCal = Calendar.getInstance();
            birthdayCal.setTime(dayMonthFormat.parse(birthdayDayMonth));


            // Day and month come from the birth Date through deprecated accessors; getMonth is
            // 0-based, hence +1.
            int day = birthday.getDate();
            int month = birthday.getMonth() + 1;
            int year;
            if (todayCal.after(birthdayCal)) {
                year = Integer.parseInt(yearFormat.format(today)) + 1;
            } else {
                year = Integer.parseInt(yearFormat.format(today));
            }

            // A 29 February birthday in a non-leap target year parses leniently to 1 March.
            String finalDate = String.valueOf(day) + "-" + String.valueOf(month) + "-" + String.valueOf(year);
            Date nextBirthday = fullDateFormat.parse(finalDate);


            //calculate next birthday weekday
            SimpleDateFormat dateFormatEEE = new SimpleDateFormat("EEE");
            String nextBirthdayWeekday = "";
            try {
                nextBirthdayWeekday = dateFormatEEE.format(nextBirthday);
                currentMember.setNextBirthdayWeekday(nextBirthdayWeekday);
            } catch (Exception e) {
            }


            // The next birthday is never before today, so the else branch only runs when both are
            // the same day and yields a zero period.
            Period datePeriod;
            if (today.compareTo(nextBirthday) < 0) {
                datePeriod = buildPeriod(today, nextBirthday);
            } else {
                datePeriod = buildPeriod(nextBirthday, today);
            }


            int m = datePeriod.getMonths();
            int d = datePeriod.getDays();
            int w = datePeriod.getWeeks();
            // As in fillMemberAges, weeks are folded back into days; years are not stored because
            // the next birthday is under a year away.
            int days = (w * 7) + d;


            currentMember.setNextBirthdayMonths(twoDigitFormat.format(m));
            currentMember.setNextBirthdayDays(twoDigitFormat.format(days));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the member is appended even if the next-birthday fields could not be
        // computed.
        members.add(currentMember);
    }


    /**
     * True only when an active network exists and reports itself connected.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Checks a day-month-year string with a strict, non-lenient parser, so "31-02-2000" and month
     * 13 are rejected where the lenient formats would roll them over.
     */
    public boolean isValidDate(String inDate) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        dateFormat.setLenient(false);
        try {
            dateFormat.parse(inDate.trim());
        } catch (ParseException pe) {
            pe.printStackTrace();
            return false;
        }
        return true;
    }

    // ################## add dialog and validation on dialog start ###############


    private void parseDateInput(String inputNumber) {

        // Reset before each parse so segments from an earlier call cannot leak into this one.
        dayText = "";
        monthText = "";
        yearText = "";

        // Splitting on the first separator found (checked in the order "-", "/", ".") must yield
        // three parts. With "07-01" the day and month are set, index 2 throws, and the swallowed
        // exception leaves yearText empty.
        try {


            if (dateFormat.equals("dd-MM-yyyy")) {

                if (inputNumber.contains("-")) {
                    String[] userDateArray = inputNumber.split("-");
                    dayText = userDateArray[0];
                    monthText = userDateArray[1];
                    yearText = userDateArray[2];

                } else if (inputNumber.contains("/")) {//07/01/2000
                    String[] userDateArray = inputNumber.split("/");
                    dayText = userDateArray[0];
                    monthText = userDateArray[1];
                    yearText = userDateArray[2];

                } else if (inputNumber.contains(".")) {//07.01.2000
                    // String.split takes a regex, so the dot is escaped; an unescaped "." would
                    // match every character.
                    String[] userDateArray = inputNumber.split("\\.");
                    dayText = userDateArray[0];
                    monthText = userDateArray[1];
                    yearText = userDateArray[2];

                }


            } else if (dateFormat.equals("MM-dd-yyyy")) {

                if (inputNumber.contains("-")) {//01-07-2000
                    String[] userDateArray = inputNumber.split("-");
                    monthText = userDateArray[0];
                    dayText = userDateArray[1];
                    yearText = userDateArray[2];

                } else if (inputNumber.contains("/")) {//01/07/2000
                    String[] userDateArray = inputNumber.split("/");
                    monthText = userDateArray[0];
                    dayText = userDateArray[1];
                    yearText = userDateArray[2];

                } else if (inputNumber.contains(".")) {//01.07.2000
                    String[] userDateArray = inputNumber.split("\\.");
                    monthText = userDateArray[0];
                    dayText = userDateArray[1];
                    yearText = userDateArray[2];

                }


            } else if (dateFormat.equals("yyyy-MM-dd")) {

                if (inputNumber.contains("-")) {
                    String[] userDateArray = inputNumber.split("-");
                    yearText = userDateArray[0];
                    monthText = userDateArray[1];
                    dayText = userDateArray[2];


                } else if (inputNumber.contains("/")) {
                    String[] userDateArray = inputNumber.split("/");
                    yearText = userDateArray[0];
                    monthText = userDateArray[1];
                    dayText = userDateArray[2];


                } else if (inputNumber.contains(".")) {
                    String[] userDateArray = inputNumber.split("\\.");
                    yearText = userDateArray[0];
                    monthText = userDateArray[1];
                    dayText = userDateArray[2];


                }


            }


        } catch (Exception e) {
        }

    }

    /**
     * Builds the add dialog, which only the cancel button closes and which stays open after a save
     * so several members can be added in a row. It points the static birthDateField at this
     * dialog's field, so the picker fragment writes here.
     */
    private void showAddMemberDialog() {
        final Dialog dialog = new Dialog(AddViewMember.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_member);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);


        Button saveBtn = dialog.findViewById(R.id.btnSave);
        Button cancelBtn = dialog.findViewById(R.id.btnCancel);


        final EditText memberName = dialog.findViewById(R.id.etName);
        occasionField = dialog.findViewById(R.id.etOccasion);
        birthDateField = dialog.findViewById(R.id.etBirthDate);
        occasionSpinner = dialog.findViewById(R.id.spinner1);
        calendarIcon = dialog.findViewById(R.id.ivCalendar1);


        // Backed by the three occasion options built in onCreate.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(AddViewMember.this, android.R.layout.simple_spinner_item, occasionOptions);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        occasionSpinner.setAdapter(spinnerArrayAdapter);


        occasionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The spinner also reports its first selection, so the occasion starts as
                // "Birthday" with the field hidden; "Other" clears and shows the field for typing.
                occasionField.setText(occasionSpinner.getSelectedItem().toString());
                if (occasionSpinner.getSelectedItem().toString().equals("Other")) {
                    occasionField.setVisibility(View.VISIBLE);
                    occasionField.setText("");

                } else {
                    occasionField.setVisibility(View.GONE);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing.
            }

        });

        //update birthday dialog hint and parse date
        birthDateField.setHint(selectedDateFormat.toUpperCase());
        // Each dialog inflates a new field, so each field gets the watcher once.
        birthDateField.addTextChangedListener(dateTextWatcher);


        // Preselects the picker from the typed date when all three segments parse as integers;
        // otherwise, for example on empty text, Integer.valueOf throws and today is used. Typing
        // "07-01-2000" in a day-first pattern gives month 1, which becomes 0 (January) after the
        // subtraction.
        calendarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {


                    parseDateInput(birthDateField.getText().toString());
                    pickedDay = Integer.valueOf(dayText);
                    pickedMonth = Integer.valueOf(monthText);
                    pickedYear = Integer.valueOf(yearText);


                } catch (Exception e) {

                    final Calendar c = Calendar.getInstance();
                    pickedDay = c.get(Calendar.DAY_OF_MONTH);
                    pickedMonth = (c.get(Calendar.MONTH) + 1);
                    pickedYear = c.get(Calendar.YEAR);
                }

                // Both branches leave a 1-based month, so one subtraction converts either to the
                // 0-based month the picker expects.
                pickedMonth = pickedMonth - 1;

                try {
                    datePicker.updateDate(pickedYear, pickedMonth, pickedDay);

                } catch (Exception e) {
                }


                // A new fragment each time, reading the static picked values set above.
                DialogFragment newFragment = new DatePickerFragment();
                newFragment.show(getSupportFragmentManager(), "DatePicker");

            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Checks run in this order and stop at the first blank field, showing one message.
                if (memberName.getText().toString().trim().equals("")) {
                    Toast.makeText(AddViewMember.this, "Name is required", Toast.LENGTH_SHORT).show();
                } else if (birthDateField.getText().toString().trim().equals("")) {
                    Toast.makeText(AddViewMember.this, "Birthdate is required", Toast.LENGTH_SHORT).show();
                } else if (occasionField.getText().toString().trim().equals("")) {
                    Toast.makeText(AddViewMember.this, "Occasion is required", Toast.LENGTH_SHORT).show();
                } else {


                    parseDateInput(birthDateField.getText().toString().trim());


                    //verify user input with date format
                    String mDay = dayText;
                    String mMonth = monthText;
                    String mYear = yearText;
                    // Rebuilt as day-month-year with "-" whatever the user's pattern, so the fixed
                    // dd-MM-yyyy check fits: "01/07/2000" in month-first becomes "07-01-2000".
                    String inputDate = mDay + "-" + mMonth + "-" + mYear;


                    if (isValidDate(inputDate)) {

                        // The segments have already passed the strict date check, so parseInt
                        // succeeds and leading zeros drop: "07" is stored as 7, with a 1-based
                        // month.
                        String memberOccasion = occasionField.getText().toString();
                        //add member in db
                        TopMain.dataHelper.insertMember(memberName.getText().toString(), Integer.parseInt(mYear), Integer.parseInt(mMonth), Integer.parseInt(mDay), memberOccasion);


                        // Reloads every row from the database so the new member appears in sorted
                        // position with its ages computed.
                        reloadMembers();
                        // Clears name and date for the next entry but keeps the chosen occasion.
                        memberName.setText("");
                        birthDateField.setText("");
                        memberName.requestFocus();

                        Toast.makeText(AddViewMember.this, "Data added successfully", Toast.LENGTH_SHORT).show();

                    } else {
                        // The message shows the upper-cased display pattern, not the separator
                        // actually in use.
                        Toast.makeText(AddViewMember.this, "Enter a valid date: " + selectedDateFormat.toUpperCase(), Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });


        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    // ################## add dialog and validation on dialog end ###############


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Opens settings with a "classname" extra naming this screen and finishes this activity.
        if (id == R.id.action_settings) {
            startActivity(new Intent(AddViewMember.this, Settings.class).putExtra("classname", "addviewmember"));
            finish();
            return true;
        } else if (id == R.id.action_feedback) {

            menuActions.sendFeedback();
            return true;
        } else if (id == R.id.action_moreapps) {
            menuActions.showMoreApps();
            return true;
        } else if (id == R.id.action_privacypolicy) {
            // Opens the privacy policy page through an ACTION_VIEW intent.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("http://appmaker.example/privacy-policy")));
            return true;
        } else if (id == R.id.action_rate) {
            menuActions.rateApp();
            return true;
        } else if (id == R.id.action_share) {
            menuActions.shareApp();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /*
     #################################### sort member start ############
 */

    public void sortMembers(int sortType) {
        // Copies the list into an array so Arrays.sort can order it; that sort is stable for
        // objects, so equal members keep their load order.
        Member[] item = new Member[members.size()];

        try {
            for (int i = 0; i < members.size(); i++) {
                item[i] = members.get(i);
            }
        } catch (Exception e) {
        }


        // The string passed to MemberComparator selects the ordering; any sortType other than 0 to
        // 3 leaves the array unsorted.
        if (sortType == 0) {
            //if Name ASC
            Arrays.sort(item, new MemberComparator("NameComparator"));
        } else if (sortType == 1) {

            //if Name DESC
            Arrays.sort(item, new MemberComparator("NameComparatorReverseOrder"));
        } else if (sortType == 2) {
            //if DATE ASC
            Arrays.sort(item, new MemberComparator("DateComparator"));
        } else if (sortType == 3) {
            //if DATE DESC
            Arrays.sort(item, new MemberComparator("DateComparatorReverseOrder"));
        }

        // Refills the same list object the adapter was built with, rather than assigning a new
        // list.
        members.clear();
        for (int i = 0; i < item.length; i++) {
            members.add(item[i]);

        }
    }
    /*
     #################################### sort member end ############
 */

    /*
     #################################### ad related procedure start############
  */
    @Override
    public void onBackPressed() {
        // Back shows a loaded interstitial, Facebook first, and the dismissal listeners finish the
        // activity afterwards; with no ad loaded it falls through to normal back handling.
        if (facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
        } else if (admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else
            super.onBackPressed();
    }


    private void initAds() {
        // Both interstitial objects are created here, so onBackPressed can query them once
        // onCreate has run.
        facebookInterstitial = new InterstitialAd(this, this.getResources().getString(R.string.fb_interstitial_AddMembers));
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(this.getResources().getString(R.string.intertitial_id));

        // Each format starts with Facebook; the error callbacks switch to AdMob.
        loadFacebookNativeBanner();
        loadInterstitialAd();
    }

    private void loadInterstitialAd() {

        // The listener is attached before loadAd so the error and dismissal callbacks cover this
        // load.
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                AddViewMember.this.finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // Ad error callback: fall back to AdMob
                loadAdmobInterstitial();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        facebookInterstitial.loadAd();

    }

    private void loadAdmobInterstitial() {
        // Replaces the instance made in initAds, so onBackPressed checks the object that was
        // actually loaded.
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(this.getResources().getString(R.string.intertitial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitial.loadAd(adRequest);

        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                super.onAdClosed();
                // Closing the AdMob interstitial also completes the back action by finishing.
                AddViewMember.this.finish();
            }
        });
    }

    private void loadFacebookNativeBanner() {
        facebookNativeBanner = new NativeBannerAd(this, this.getResources().getString(R.string.fb_native_AddMembers));
        facebookNativeBanner.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {

            }


            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                loadAdmobNativeAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Renders Facebook's template at a height of 120 and replaces whatever the header
                // container held.
                View adView = NativeBannerAdView.render(AddViewMember.this, facebookNativeBanner, NativeBannerAdView.Type.HEIGHT_120);
                // Add the Ad view into the ad container.
                adContainer.removeAllViews();
                adContainer.addView(adView);


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Request an ad
        facebookNativeBanner.loadAd();
    }

    private void loadAdmobNativeAd() {

        // The helper copies the ad's assets into the inflated view.
        nativeAdHelper = new NativeAdHelper();
        AdLoader.Builder builder = new AdLoader.Builder(this, this.getResources().getString(R.string.admob_native_AddMembers));
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    // OnUnifiedNativeAdLoadedListener implementation.
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Destroy the previously loaded ad before keeping the new one.
                        if (AddViewMember.this.unifiedNativeAd != null) {
                            AddViewMember.this.unifiedNativeAd.destroy();
                        }
                        AddViewMember.this.unifiedNativeAd = unifiedNativeAd;

                        // Inflate a layout and add it to the parent ViewGroup.
                        LayoutInflater inflater = (LayoutInflater) AddViewMember.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // Inflated without a parent, then added to the container below.
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater.inflate(R.layout.ad_native_small, null);
                        // Populate the ad view with the ad assets.
                        nativeAdHelper.populateUnifiedNativeAdView(unifiedNativeAd, adView);
                        // Place the ad view into the parent ViewGroup.
                        adContainer.removeAllViews();
                        adContainer.addView(adView);


                    }
                });

        // Load failures are ignored, leaving the header container as it was.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }
    /*
     #################################### ad related procedure end############
  */
}
