/*
 * Compares two dates typed into text fields or picked from date dialogs and reports which of two
 * named people is older, and by how many years, months and days. The user's stored date format
 * decides how the text is split and how picked dates are written back. The split parts are checked
 * in day-month-year order, and a Joda Period is built from the earlier date to the later one. The
 * activity shares static fields with its two nested dialog fragments, and onCreate must fill them
 * before any dialog opens. Ads are loaded with a Facebook-first, AdMob-fallback chain: a native
 * banner in one container, and an interstitial shown on back press that closes the activity when
 * dismissed.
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
import android.text.Html;
import android.text.TextWatcher;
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

import org.joda.time.DateTime;
import org.joda.time.Period;

public class AgeDifference extends AppCompatActivity {
    /**
     * Seed values for the "today" dialog. They are static so the static nested fragment can read
     * them, and the icon click handler stores the month 0-based here just before showing the
     * dialog.
     */
    private static int todayYear;
    private static int todayMonth;
    private static int todayDay;
    /**
     * The "00" pattern pads to at least two digits and never truncates, so 5 becomes "05" and a
     * year of 2024 stays "2024".
     */
    static DecimalFormat twoDigitFormat = new DecimalFormat("00");
    private static int birthYear;
    private static int birthMonth;
    private static int birthDay;
    /**
     * Static so the nested fragments' onDateSet can write into them. They are reassigned on every
     * onCreate to the views of the newest instance.
     */
    static EditText todayDateField;
    static EditText birthDateField;
    /**
     * Decides part order in formatDate, splitDate and the text watcher. It is loaded from
     * preferences in onCreate, before any user event can reach those methods.
     */
    static String dateFormat;
    /**
     * Used only for field hints and validation error messages, upper-cased for display.
     */
    static String selectedDateFormat;
    /**
     * Inserted between date parts by formatDate and the text watcher. splitDate ignores it and
     * detects "-", "/" or "." itself.
     */
    static String separator;
    DatePickerDialog todayPicker;
    DatePickerDialog birthPicker;
    SharedPreferences prefs;
    /**
     * Outputs of splitDate. Callers read them right after each call, so a second call overwrites
     * the first result.
     */
    String parsedDay;
    String parsedMonth;
    String parsedYear;
    EditText firstNameField;
    EditText secondNameField;
    TextView resultText;
    TextView calculateButton;
    TextView clearButton;
    Context context;
    /**
     * Today's date as strings with at least two digits, month 1-based, set once in onCreate.
     */
    String currentDay;
    String currentMonth;
    String currentYear;
    ImageView todayCalendarIcon;
    ImageView birthCalendarIcon;
    LinearLayout resultLayout;
    //    Facebook banner
    private NativeBannerAd fbNativeBanner;
    /**
     * Holds whichever native ad view loaded last; both loaders clear it before adding.
     */
    RelativeLayout adContainer;
    //    Facebook interstitial
    private InterstitialAd fbInterstitial;
    //Admob Intertitial
    com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * Kept so the previous AdMob native ad can be destroyed when a newer one arrives.
     */
    private UnifiedNativeAd admobNativeAd;
    NativeAdHelper nativeAdBinder;

    /**
     * Parses the d-M-yyyy strings rebuilt in calculateDifference. Single-digit parts such as
     * "9-3-2001" still parse, because numeric fields accept fewer digits than the pattern shows.
     */
    SimpleDateFormat fullDateFormat = new SimpleDateFormat("dd-MM-yyyy");

    @SuppressLint("ValidFragment")
    public static class BirthDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // The month passed here is already 0-based, because the birth icon handler subtracts 1
            // before showing this fragment.
            return new DatePickerDialog(getActivity(), this, birthYear, birthMonth,
                    birthDay);
        }

        // DatePicker months are 0-based (January is 0), so 1 is added before formatting.
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Part order and separator come from the stored preferences. For example, year 2001,
            // month index 2 and day 9 with "dd-MM-yyyy" and "/" give "09/03/2001".
            String myDate = formatDate(twoDigitFormat.format(year), twoDigitFormat.format(month + 1), twoDigitFormat.format(day));

            // setText triggers the shared text watcher, but the length jumps from the old length
            // to 10, which is never 2, 4, 5 or 7, so no extra separator is appended.
            AgeDifference.birthDateField.setText(myDate);
        }
    }

    public static class TodayDatePickerFragment extends DialogFragment implements
            DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // Mirrors the birth fragment, using the today seed values the today icon handler
            // prepared.
            return new DatePickerDialog(getActivity(), this, todayYear, todayMonth,
                    todayDay);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            String myDate = formatDate(twoDigitFormat.format(year), twoDigitFormat.format(month + 1), twoDigitFormat.format(day));

            // As in the birth fragment, writing a full date here does not trigger separator
            // insertion.
            AgeDifference.todayDateField.setText(myDate);

        }
    }

    //  MENUS
    AppMenuHelper appMenuActions = new AppMenuHelper(this);

    /**
     * Any format other than the two alternatives falls back to day-month-year order, the same as
     * the default.
     */
    private static String formatDate(String year, String month, String day) {
        String myDate = "";
        if (dateFormat.equals("dd-MM-yyyy")) {
            myDate = day + separator + month + separator + year;

        } else if (dateFormat.equals("MM-dd-yyyy")) {
            myDate = month + separator + day + separator + year;

        } else if (dateFormat.equals("yyyy-MM-dd")) {
            myDate = year + separator + month + separator + day;

        } else {
            myDate = day + separator + month + separator + year;
        }
        return myDate;
    }

    /**
     * The outputs are cleared first so a failure leaves empty strings, which make later
     * Integer.valueOf calls throw. The first delimiter found is used, checked in the order "-",
     * "/", ".". With no delimiter, split stays null and the null dereference is caught. Parts are
     * assigned before the next index is read, so "12-05" sets day "12" and month "05" and then
     * leaves the year empty. Parts beyond the third are ignored, and an unknown format leaves all
     * three empty.
     */
    private void splitDate(String myDate) {
        parsedDay = "";
        parsedMonth = "";
        parsedYear = "";


        if (dateFormat.equals("dd-MM-yyyy")) {
            try {
                String[] split = null;
                if (myDate.contains("-")) {
                    split = myDate.split("-");
                } else if (myDate.contains("/")) {
                    split = myDate.split("/");
                } else if (myDate.contains(".")) {
                    // String.split takes a regular expression, so the dot must be escaped to mean
                    // a literal period.
                    split = myDate.split("\\.");
                }
                parsedDay = split[0];
                parsedMonth = split[1];
                parsedYear = split[2];

            } catch (Exception e) {

                return;
            }
        } else if (dateFormat.equals("MM-dd-yyyy")) {
            try {
                String[] split = null;
                if (myDate.contains("-")) {
                    split = myDate.split("-");
                } else if (myDate.contains("/")) {
                    split = myDate.split("/");
                } else if (myDate.contains(".")) {
                    split = myDate.split("\\.");
                }
                parsedMonth = split[0];
                parsedDay = split[1];
                parsedYear = split[2];

            } catch (Exception e) {

                return;
            }
        } else if (dateFormat.equals("yyyy-MM-dd")) {
            try {
                String[] split = null;
                if (myDate.contains("-")) {
                    split = myDate.split("-");
                } else if (myDate.contains("/")) {
                    split = myDate.split("/");
                } else if (myDate.contains(".")) {
                    split = myDate.split("\\.");
                }
                parsedYear = split[0];
                parsedMonth = split[1];
                parsedDay = split[2];

            } catch (Exception e) {

                return;
            }
        }
    }

    SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    SimpleDateFormat dayMonthFormat = new SimpleDateFormat("dd-MM");
    DecimalFormat twoDigitDecimal = new DecimalFormat("00");


    /**
     * Wraps each Date in a Joda DateTime in the default zone. The standard Period spans years,
     * months, weeks, days and time fields, which is why callers fold weeks into days.
     */
    private Period buildPeriod(Date from, Date to, boolean isSign) {
        DateTime start = null;
        DateTime end = null;
        if (from != null) {
            start = new DateTime(from);
        }
        if (to != null) {
            end = new DateTime(to);
        }


        return new Period(start, end);
    }

    private void hideResult() {
        resultLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the keyboard for both date fields, clears all four inputs and the result, and shows a
     * toast. The picker updates are wrapped so any exception they raise is ignored.
     */
    private void resetFields() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(AgeDifference.todayDateField.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(AgeDifference.birthDateField.getWindowToken(), 0);
        resultLayout.setVisibility(View.GONE);
        firstNameField.setText("");
        secondNameField.setText("");
        todayDateField.setText("");
        birthDateField.setText("");
        try {
            todayPicker.updateDate(Integer.parseInt(currentYear), Integer.parseInt(currentMonth), Integer.parseInt(currentDay));
        } catch (Exception e) {
        }
        try {
            birthPicker.updateDate(Integer.parseInt(currentYear), Integer.parseInt(currentMonth), Integer.parseInt(currentDay));
        } catch (Exception e) {
        }
        Toast.makeText(context, getResources().getString(R.string.msgReset), Toast.LENGTH_SHORT).show();
    }

    /**
     * Re-splits both fields, which the click handler has already validated, and rebuilds each as
     * d-M-yyyy. Integer parsing drops leading zeros, so "09" becomes "9". Any exception is printed
     * and leaves the previous result view as it was.
     */
    private void calculateDifference() {
        try {

            splitDate(todayDateField.getText().toString().trim());
            int c_Day = Integer.valueOf(parsedDay);
            int c_Month = Integer.valueOf(parsedMonth);
            int c_Year = Integer.valueOf(parsedYear);

            splitDate(birthDateField.getText().toString().trim());
            int b_Day = Integer.valueOf(parsedDay);
            int b_Month = Integer.valueOf(parsedMonth);
            int b_Year = Integer.valueOf(parsedYear);

            String todayDateString = String.valueOf(c_Day) + "-" + String.valueOf(c_Month) + "-" + String.valueOf(c_Year);
            String birthDateString = String.valueOf(b_Day) + "-" + String.valueOf(b_Month) + "-" + String.valueOf(b_Year);

            Date fromDate = fullDateFormat.parse(todayDateString);
            Date toDate = fullDateFormat.parse(birthDateString);

            // "First" means the first date field holds the earlier date, so the first person is
            // older.
            String remarks = "First";

            Period diff;
            // the earlier date belongs to the older person
            if (fromDate.compareTo(toDate) < 0) {
                remarks = "First";
                diff = buildPeriod(fromDate, toDate, true);
            } else {
                // Equal dates also land here, giving "Second" with a zero period, so the text
                // reads that the second person is older by 00 Years 00 Months 00 Days.
                remarks = "Second";
                diff = buildPeriod(toDate, fromDate, true);
            }
            //finding Years, Months and Days

            int y = diff.getYears();
            int m = diff.getMonths();
            // The standard period type splits days into weeks, so they are recombined. For
            // example, 17 days becomes 2 weeks and 3 days, and 2 × 7 + 3 gives back 17. From
            // 15-01-1990 to 20-03-1992 the result is 2 years, 2 months and 5 days.
            int d = diff.getWeeks() * 7 + diff.getDays();


            String firstName = "First Person";
            String secondName = "Second Person";

            // Blank or whitespace-only names fall back to the defaults, while non-blank names are
            // used untrimmed.
            if (!firstNameField.getText().toString().trim().equals("")) {
                firstName = firstNameField.getText().toString();
            }

            if (!secondNameField.getText().toString().trim().equals("")) {
                secondName = secondNameField.getText().toString();
            }
            String subjectLine = "";
            String comparisonLine = "";
            // The older person's name leads the message and the other follows "Older Than",
            // keeping the order consistent with the remarks chosen above.
            if (remarks.equals("First")) {
                subjectLine += "<font color='#FFFFFF'>" + firstName + " is</font>" + "<br/>";
                comparisonLine += "<font color='#FFFFFF'>Older Than <br/>" + secondName + "</font>";
            } else {
                subjectLine += "<font color='#FFFFFF'>" + secondName + " is</font>" + "<br/>";
                comparisonLine += "<font color='#FFFFFF'>Older Than <br/>" + firstName + "</font>";
            }

            // Numbers are padded to at least two digits, so 3 shows as "03" and 120 shows as
            // "120".
            String yearsHtml = "<big><font color='#00ffbb'>" + twoDigitFormat.format(y) + "</font></big>";
            String monthsHtml = "<big><font color='#00ffbb'>" + twoDigitFormat.format(m) + "</font></big>";
            String daysHtml = "<big><font color='#00ffbb'>" + twoDigitFormat.format(d) + "</font></big>";

            // Html.fromHtml turns the font and big tags into spans, so the colors and sizes are
            // applied in the TextView.
            resultText.setText(Html.fromHtml(subjectLine + yearsHtml + "<font color='#FFFFFF'> Years  </font>" + monthsHtml + "<font color='#FFFFFF'> Months  </font>" + daysHtml + "<font color='#FFFFFF'> Days" + "</font>" + "<br/>" + comparisonLine), TextView.BufferType.SPANNABLE);

            resultLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Must run after setContentView because it looks up the ad container. Both interstitials are
     * created here so onBackPressed can query either one, but the AdMob one is loaded only if the
     * Facebook one fails.
     */
    private void initAds() {
        adContainer = findViewById(R.id.rl_addvertise);

        fbInterstitial = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_AgeDifference));
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(getResources().getString(R.string.intertitial_id));

        loadFacebookNativeBanner();
        loadInterstitial();
    }

    private void loadInterstitial() {
        // Dismissing the ad finishes the activity, completing the back navigation that
        // onBackPressed replaced by showing the ad.
        fbInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A Facebook load error is the only path that loads the AdMob interstitial.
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
        fbInterstitial.loadAd();
    }

    /**
     * The listener is attached right after loadAd. Closing the ad finishes the activity, matching
     * the Facebook path.
     */
    private void loadAdmobInterstitial() {
        admobInterstitial.loadAd(new AdRequest.Builder().build());
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });
    }

    /**
     * On success, renders a 120-height banner into the container. On error, falls back to the
     * AdMob native loader.
     */
    private void loadFacebookNativeBanner() {
        fbNativeBanner = new NativeBannerAd(this, getResources().getString(R.string.fb_native_AgeDifference));
        fbNativeBanner.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                loadAdmobNative();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The render call builds a ready-made view from the loaded banner, so no custom
                // layout is inflated on this path.
                View adView = NativeBannerAdView.render(AgeDifference.this, fbNativeBanner, NativeBannerAdView.Type.HEIGHT_120);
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
        fbNativeBanner.loadAd();
    }

    /**
     * Builds a fresh helper and loader on each call. A failed load does nothing, so the container
     * keeps whatever it held.
     */
    private void loadAdmobNative() {
        nativeAdBinder = new NativeAdHelper();
        AdLoader.Builder builder = new AdLoader.Builder(AgeDifference.this, getResources().getString(R.string.admob_native_AgeDifference));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                // The previous ad is destroyed before the reference is replaced, so at most one
                // AdMob native ad is held at a time.
                if (admobNativeAd != null) {
                    admobNativeAd.destroy();
                }
                admobNativeAd = unifiedNativeAd;
                // The inflated layout must be a UnifiedNativeAdView for the cast and for the
                // helper's binding to work.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.ad_native_small, null);
                nativeAdBinder.populateUnifiedNativeAdView(unifiedNativeAd, adView);
                adContainer.removeAllViews();

                adContainer.addView(adView);
            }
        });
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Returns false when there is no active network. getActiveNetworkInfo is queried a second time
     * for the connected check.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * The local dateFormat shadows the static field, so input is always read as day-month-year,
     * which is why callers rebuild strings in that order. Non-lenient parsing rejects impossible
     * values, so "31-02-2001" fails, and empty parts such as "--" fail too.
     */
    public boolean isValidDate(String inDate) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        dateFormat.setLenient(false);
        try {
            dateFormat.parse(inDate.trim());
        } catch (ParseException pe) {
            return false;
        }
        return true;
    }

    /**
     * A loaded Facebook interstitial is preferred over the AdMob one. When either is shown, its
     * dismiss or close handler finishes the activity; otherwise normal back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (fbInterstitial.isAdLoaded()) {
            fbInterstitial.show();
        } else if (admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Views and preferences are bound before any listener is attached, so the static fields refer
     * to this instance by the time any handler or dialog runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age_difference);
        getSupportActionBar().setTitle("Age Difference");
        getSupportActionBar().setElevation(0f);

        //  DEFINITION OF XML COMPONENTS
        firstNameField = (EditText) findViewById(R.id.etFName);
        secondNameField = (EditText) findViewById(R.id.etSName);
        todayDateField = (EditText) findViewById(R.id.etTodayDate);
        birthDateField = (EditText) findViewById(R.id.etBirthDate);
        resultText = (TextView) findViewById(R.id.tvAgeDifferenece);
        calculateButton = (TextView) findViewById(R.id.tvCalculate);
        clearButton = (TextView) findViewById(R.id.tvClear);
        todayCalendarIcon = (ImageView) findViewById(R.id.ivCalendar1);
        birthCalendarIcon = (ImageView) findViewById(R.id.ivCalendar2);
        resultLayout = (LinearLayout) findViewById(R.id.llAge);
        context = this;
        //DEFINING PREFERENCES
        prefs = context.getSharedPreferences("myAgePrefs", Context.MODE_PRIVATE);

        // The defaults give day-first order with "-" when no preference has been stored.
        dateFormat = prefs.getString("myDateFormate", "dd-MM-yyyy");
        selectedDateFormat = prefs.getString("selectedDateFormate", "dd-MM-yyyy");
        separator = prefs.getString("mySeprator", "-");
        todayDateField.setHint(selectedDateFormat.toUpperCase());
        birthDateField.setHint(selectedDateFormat.toUpperCase());

        final Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DATE);
        // Calendar months are 0-based, so March, stored as 2, becomes "03" here.
        int month = c.get(Calendar.MONTH) + 1;
        int year = c.get(Calendar.YEAR);

        currentDay = twoDigitFormat.format(day);
        currentMonth = twoDigitFormat.format(month);
        currentYear = twoDigitFormat.format(year);

        // Seeds the dialog from the field's current text. If any part fails to parse, for example
        // on empty text, all three values fall back to today's date. The month is then converted
        // to the 0-based index DatePickerDialog expects, so "09-03-2001" seeds month index 2.
        todayCalendarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                todayDateField.setError(null);
                birthDateField.setError(null);
                try {
                    splitDate(todayDateField.getText().toString());
                    todayDay = Integer.valueOf(parsedDay);
                    todayMonth = Integer.valueOf(parsedMonth);
                    todayYear = Integer.valueOf(parsedYear);
                } catch (Exception e) {
                    todayDay = Integer.valueOf(currentDay);
                    todayMonth = Integer.valueOf(currentMonth);
                    todayYear = Integer.valueOf(currentYear);
                }
                // The decrement applies to both paths, because both the parsed and the fallback
                // month are 1-based.
                todayMonth -= 1;
                try {
                    todayPicker.updateDate(todayYear, todayMonth, todayDay);
                } catch (Exception e) {
                }
                DialogFragment newFragment = new TodayDatePickerFragment();
                newFragment.show(getSupportFragmentManager(), "DatePicker");
            }
        });

        // Same seeding and fallback as the today icon, using the birth field and the birth seed
        // values.
        birthCalendarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                todayDateField.setError(null);
                birthDateField.setError(null);
                try {
                    splitDate(birthDateField.getText().toString());
                    birthDay = Integer.valueOf(parsedDay);
                    birthMonth = Integer.valueOf(parsedMonth);
                    birthYear = Integer.valueOf(parsedYear);
                } catch (Exception e) {

                    birthDay = Integer.valueOf(currentDay);
                    birthMonth = Integer.valueOf(currentMonth);
                    birthYear = Integer.valueOf(currentYear);
                }

                birthMonth -= 1;
                try {
                    birthPicker.updateDate(birthYear, birthMonth, birthDay);
                } catch (Exception e) {
                }
                DialogFragment newFragment = new BirthDatePickerFragment();
                newFragment.show(getSupportFragmentManager(), "DatePicker");
            }
        });

        //  CALCULATE BUTTON ACTION
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (todayDateField.getText().toString().trim().equals("")) {
                    Toast.makeText(AgeDifference.this, "Today's Date is Required", Toast.LENGTH_SHORT).show();
                    return;
                } else if (birthDateField.getText().toString().trim().equals("")) {
                    Toast.makeText(AgeDifference.this, "Birth Date is Required", Toast.LENGTH_SHORT).show();
                    return;
                }

                splitDate(todayDateField.getText().toString().trim());
                String todayDay = parsedDay;
                String todayMonth = parsedMonth;
                String todayYear = parsedYear;
                splitDate(birthDateField.getText().toString().trim());
                String birthDay = parsedDay;
                String birthMonth = parsedMonth;
                String birthYear = parsedYear;

                if (!isValidDate(todayDay + "-" + todayMonth + "-" + todayYear)) {
                    todayDateField.setError("Enter a valid date: " + selectedDateFormat.toUpperCase());
                    todayDateField.requestFocus();
                    hideResult();
                } else if (!isValidDate(birthDay + "-" + birthMonth + "-" + birthYear)) {
                    birthDateField.setError("Enter a valid date: " + selectedDateFormat.toUpperCase());
                    birthDateField.requestFocus();
                    hideResult();
                } else {
                    calculateDifference();
                }
                // Runs after validation on both the error and the success path, but not after the
                // empty-field returns.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(AgeDifference.todayDateField.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(AgeDifference.birthDateField.getWindowToken(), 0);

            }
        });

        //  RESET/ CLEAR BUTTON ACTION
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFields();
            }
        });
        // One watcher instance serves both fields. This works because previousLength is refreshed
        // in beforeTextChanged before every edit.
        todayDateField.addTextChangedListener(dateTextWatcher);
        birthDateField.addTextChangedListener(dateTextWatcher);

        // Shown only when a connected network exists while the activity is being created; it is
        // not updated later.
        FrameLayout connectivityLayout = (FrameLayout) findViewById(R.id.fl1);
        boolean isNetwork = isNetworkAvailable(this);
        if (isNetwork) {
            connectivityLayout.setVisibility(View.VISIBLE);
        } else {
            connectivityLayout.setVisibility(View.GONE);
        }
        initAds();
    }

    // Appends the separator automatically while a date is being typed
    private TextWatcher dateTextWatcher = new TextWatcher() {

        // Length before the current edit, captured in beforeTextChanged and compared after the
        // edit to tell typing from deleting.
        private int previousLength = 0;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int newLength = s.length();
            if (dateFormat.equals("yyyy-MM-dd")) {
                if ((previousLength < newLength) && ((newLength == 4) || (newLength == 7))) {
                    s.append(separator);
                }
            } else {
                if ((previousLength < newLength) && ((newLength == 2) || (newLength == 5))) {
                    s.append(separator);
                }
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousLength = s.toString().length();
        }
    };

    //  MENU ACTIONS
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * Handled items return true. Unknown ids go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case R.id.action_rate:
                appMenuActions.rateApp();
                return true;
            case R.id.action_privacypolicy:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://agecalc.example/privacy-policy"));
                startActivity(intent);
                return true;

            case R.id.action_settings:
                // This activity finishes before Settings starts, and the "classname" extra passes
                // "AgeDiff" to the Settings screen.
                finish();
                Intent intSet = new Intent(AgeDifference.this, Settings.class).putExtra("classname", "AgeDiff");
                startActivity(intSet);
                return true;
            case R.id.action_moreapps:
                appMenuActions.showMoreApps();
                return true;
            case R.id.action_feedback:
                appMenuActions.sendFeedback();
                return true;
            case R.id.action_share:
                appMenuActions.shareApp();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
