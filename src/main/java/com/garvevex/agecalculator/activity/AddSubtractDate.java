/*
 * Lets the user enter a start date, add or subtract years, months and days, and see the resulting
 * date and weekday, while showing native and interstitial ads. The date text is either typed, with
 * separators inserted by a TextWatcher, or picked through DatePickerFragment. That nested static
 * class reaches the activity's state only through static fields. On Calculate, parseInputDate
 * splits the text into day, month and year according to the stored format, isValidDate checks them
 * strictly, and calculate applies the offsets on a Calendar. onCreate must run first: it loads
 * myDateFormat, selectedDateFormat and separator from shared preferences, which every parse and
 * format step depends on. Ads try Facebook first and fall back to AdMob on error, and a back press
 * shows a loaded interstitial whose dismissal finishes the activity.
 */
package com.garvevex.agecalculator.activity;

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
import java.util.Calendar;
import java.util.Date;

public class AddSubtractDate extends AppCompatActivity {

    EditText yearsInput, monthsInput, daysInput;
    /**
     * newDate and newWeekDay hold the computed result, or "-" when there is none.
     */
    TextView todayWeekDay, calculateButton, clearButton, newDate, newWeekDay;

    ImageView calendarIcon;

    RelativeLayout adContainer;
    private NativeBannerAd fbNativeBanner;
    private UnifiedNativeAd adMobNative;
    NativeAdHelper adRenderer;
    private InterstitialAd fbInterstitial;
    com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    /**
     * Static so the static DatePickerFragment can use them; myDateFormat drives all parsing and
     * formatting, while selectedDateFormat only feeds the hint and the error message.
     */
    static String selectedDateFormat, myDateFormat;
    /**
     * Date the picker dialog opens on, with the month 0-based as DatePickerDialog expects; set by
     * the calendar icon's click handler just before the fragment is shown.
     */
    private static int selectedDay, selectedMonth, selectedYear;
    SharedPreferences prefs;

    DatePickerDialog datePicker;

    /**
     * Today's date as zero-padded strings, filled in onCreate and used as the picker's fallback
     * when the typed date can't be read.
     */
    String todayDay, todayYear, todayMonth;
    /**
     * Text placed between the parts by formatDate and by the TextWatcher while typing.
     */
    static String separator;
    /**
     * Static so the picker fragment can write the chosen date into the field.
     */
    static EditText dateInput;

    /**
     * Pads to at least two digits: 5 becomes "05", while 2023 stays "2023".
     */
    static DecimalFormat twoDigitFormat = new DecimalFormat("00");

    /**
     * Default SimpleDateFormat, so lenient; used by formatWeekDay and calculate, which run only
     * after isValidDate has checked the date strictly.
     */
    SimpleDateFormat dateParser = new SimpleDateFormat("dd-MM-yyyy");

    /**
     * Filled by parseInputDate and read right after it by the calculate button, the calendar icon
     * and calculate; "" when a part was not found.
     */
    String day, month, year;

    AppMenuHelper menuHelper = new AppMenuHelper(AddSubtractDate.this);

    /**
     * Returns the short weekday name, such as "Sun", for the given parts, or "" if they can't be
     * parsed.
     */
    private String formatWeekDay(String year, String month, String day)
    {
        String dateString = day + "-" + month + "-" + year;
        try
        {
            Date date = dateParser.parse(dateString);
            return (String) DateFormat.format("EEE", date);
        } catch (Exception e)
        {
            return "";
        }
    }

    /**
     * Splits dateString on the first separator found, checking '-', then '/', then '.', and assigns
     * the parts in the order given by myDateFormat. For example, "05/11/2023" under MM-dd-yyyy gives
     * month "05", day "11" and year "2023". The parts are reset to "" first, so text with no known
     * separator, too few parts or an unknown format leaves "" in any part not assigned.
     */
    private void parseInputDate(String dateString)
    {
        day = "";
        month = "";
        year = "";

        try
        {
            if (myDateFormat.equals("dd-MM-yyyy"))
            {
                // Separators are tried in this order, so "05-11/2023" splits on "-" into two
                // parts: day and month get "05" and "11/2023", reading the third part throws, and
                // the catch below leaves them as set.
                if (dateString.contains("-"))
                {
                    String[] datesInput = dateString.split("-");
                    day = datesInput[0];
                    month = datesInput[1];
                    year = datesInput[2];
                } else if (dateString.contains("/"))
                {
                    String[] datesInput = dateString.split("/");
                    day = datesInput[0];
                    month = datesInput[1];
                    year = datesInput[2];
                } else if (dateString.contains("."))
                {
                    // split takes a regex, so the dot is escaped; a bare "." would match every
                    // character.
                    String[] datesInput = dateString.split("\\.");
                    day = datesInput[0];
                    month = datesInput[1];
                    year = datesInput[2];
                } else return;
            } else if (myDateFormat.equals("MM-dd-yyyy"))
            {
                if (dateString.contains("-"))
                {
                    String[] datesInput = dateString.split("-");
                    month = datesInput[0];
                    day = datesInput[1];
                    year = datesInput[2];
                } else if (dateString.contains("/"))
                {
                    String[] datesInput = dateString.split("/");
                    month = datesInput[0];
                    day = datesInput[1];
                    year = datesInput[2];
                } else if (dateString.contains("."))
                {
                    String[] datesInput = dateString.split("\\.");
                    month = datesInput[0];
                    day = datesInput[1];
                    year = datesInput[2];
                } else return;
            } else if (myDateFormat.equals("yyyy-MM-dd"))
            {
                if (dateString.contains("-"))
                {
                    String[] datesInput = dateString.split("-");
                    year = datesInput[0];
                    month = datesInput[1];
                    day = datesInput[2];
                } else if (dateString.contains("/"))
                {
                    String[] datesInput = dateString.split("/");
                    year = datesInput[0];
                    month = datesInput[1];
                    day = datesInput[2];
                } else if (dateString.contains("."))
                {
                    String[] datesInput = dateString.split("\\.");
                    year = datesInput[0];
                    month = datesInput[1];
                    day = datesInput[2];
                } else return;
            }
        } catch (Exception e)
                {

                }
    }

    /**
     * Joins the parts in myDateFormat's order with the stored separator; for example, yyyy-MM-dd
     * with "/" gives "2023/11/05". Any other format falls back to day-month-year order.
     */
    private static String formatDate(String year, String month, String day) {
        String inputDate = "";

        if (myDateFormat.equals("dd-MM-yyyy")) {
            inputDate = day + separator + month + separator + year;
        } else if (myDateFormat.equals("MM-dd-yyyy")) {
            inputDate = month + separator + day + separator + year;
        } else if (myDateFormat.equals("yyyy-MM-dd")) {
            inputDate = year + separator + month + separator + day;
        }
        else inputDate = day + separator + month + separator + year;

        return inputDate;
    }

    /**
     * Picker dialog for the start date; being static, it has no activity instance and works only
     * through the static selected* fields, dateInput, myDateFormat and separator.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener
    {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            // Opens on the date last set by the calendar icon handler, whose month is already
            // 0-based.
            return new DatePickerDialog(getActivity(), this, selectedYear, selectedMonth, selectedDay);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day)
        {
            // The picker's month is 0-based, hence +1, and each part is padded, so picking 5 March
            // 2023 under dd-MM-yyyy with "-" gives "05-03-2023". A full 10-character date never
            // matches the TextWatcher's trigger lengths, so nothing is appended.
            dateInput.setText(formatDate(twoDigitFormat.format(year), twoDigitFormat.format(month + 1), twoDigitFormat.format(day)));
        }
    }

    /**
     * Any failure, such as a non-numeric offset, resets the result to "-".
     */
    private void calculate()
    {
        try
        {
            // Fills day, month and year; text that can't be split leaves "", and Integer.valueOf
            // then throws into the catch.
            parseInputDate(dateInput.getText().toString().trim());

            // Integer.valueOf drops leading zeros: "05" becomes 5, so dateString reads like
            // "5-11-2023". dateParser still accepts single-digit fields.
            int dd = Integer.valueOf(day);
            int mm = Integer.valueOf(month);
            int yy = Integer.valueOf(year);

            String dateString = String.valueOf(dd) + "-" + String.valueOf(mm) + "-" + String.valueOf(yy);

            Date startDate = dateParser.parse(dateString);
            Calendar c = Calendar.getInstance();
            c.setTime(startDate);

            // Offsets are added years first, then months, then days, and the order matters: from
            // 30-01-2023 with +1 month and +1 day, the month step clamps to 28-02-2023 and the day
            // step gives 01-03-2023, while adding days first would end on 28-02-2023. Negative
            // values subtract, and empty fields are skipped.
            if (!yearsInput.getText().toString().trim().equals(""))
                c.add(Calendar.YEAR, Integer.parseInt(yearsInput.getText().toString()));

            if (!monthsInput.getText().toString().trim().equals(""))
                c.add(Calendar.MONTH, Integer.parseInt(monthsInput.getText().toString()));

            if (!daysInput.getText().toString().trim().equals(""))
                c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(daysInput.getText().toString()));

            // The result is formatted with the myDateFormat pattern itself, so it always shows "-"
            // between parts, e.g. "01-03-2023", whatever the stored separator.
            SimpleDateFormat df = new SimpleDateFormat(myDateFormat);
            Date d = c.getTime();
            newDate.setText(df.format(d));

            // Full weekday name, such as "Wednesday", unlike the short form shown for the start
            // date.
            SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE");
            String weekday = weekdayFormat.format(d);
            newWeekDay.setText(weekday);

        } catch (Exception e) {
            newDate.setText("-");
            newWeekDay.setText("-");
        }
    }

    /**
     * Called when validation fails: blanks the start date's weekday and shows "-" for both
     * results, leaving the inputs for correction.
     */
    private void clearResults() {

        todayWeekDay.setText("");

        newDate.setText("-");
        newWeekDay.setText("-");
    }

    /**
     * Handles the Clear button: hides the keyboard for each field, empties all four inputs, resets
     * the results to "-", removes the date field's error and confirms with a toast.
     */
    private void resetFields() {
        InputMethodManager inputManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        inputManager.hideSoftInputFromWindow(dateInput.getWindowToken(), 0);
        inputManager.hideSoftInputFromWindow(yearsInput.getWindowToken(), 0);
        inputManager.hideSoftInputFromWindow(monthsInput.getWindowToken(), 0);
        inputManager.hideSoftInputFromWindow(daysInput.getWindowToken(), 0);

        dateInput.setText("");
        yearsInput.setText("");
        monthsInput.setText("");
        daysInput.setText("");

        newDate.setText("-");
        newWeekDay.setText("-");

        dateInput.setError(null);
        try {
            datePicker.updateDate(Integer.parseInt(todayDay), Integer.parseInt(todayMonth), Integer.parseInt(todayYear));
        } catch (Exception e) {
        }

        Toast.makeText(AddSubtractDate.this, getResources().getString(R.string.msgReset), Toast.LENGTH_SHORT).show();
    }

    /**
     * Creates both interstitials but loads only the Facebook ads here; the AdMob interstitial and
     * native ad are requested only from the Facebook error callbacks.
     */
    private void setupAds()
    {
        adContainer = (RelativeLayout) findViewById(R.id.rl_addvertise);

        fbInterstitial = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_AddDays));
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitial.setAdUnitId(getResources().getString(R.string.intertitial_id));

        loadFacebookNative();
        loadFacebookInterstitial();
    }

    private void loadFacebookInterstitial()
    {
        // The listener is set before loadAd so this load's error and dismissal callbacks reach it.
        fbInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                // Interstitial ad clicked callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Interstitial ad impression - logged callback
            }

            @Override
            public void onError(Ad ad, AdError adError)
            {
                // On a Facebook interstitial error, the AdMob one is requested instead, so
                // onBackPressed can still find an ad loaded.
                loadAdMobInterstitial();
            }

            // Closing the ad ends the activity, completing the back press that showed it.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                finish();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }
        });

        fbInterstitial.loadAd();
    }

    private void loadAdMobInterstitial()
    {
        // The request goes out before the listener is attached; the listener only matters for
        // onAdClosed, which can follow only after show().
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(adRequest);

        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });
    }

    private void loadFacebookNative()
    {
        // Facebook native banner first; its error handler falls back to the AdMob native ad.
        fbNativeBanner = new NativeBannerAd(this, getResources().getString(R.string.fb_native_AddDays));

        fbNativeBanner.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError)
            {
                loadAdMobNative();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                View nativeBannerAdView = NativeBannerAdView.render(AddSubtractDate.this, fbNativeBanner, NativeBannerAdView.Type.HEIGHT_120);
                // Clearing first keeps a single ad view in the container.
                adContainer.removeAllViews();
                adContainer.addView(nativeBannerAdView);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        fbNativeBanner.loadAd();
    }

    private void loadAdMobNative()
    {
        adRenderer = new NativeAdHelper();

        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.admob_native_AddDays));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener()
        {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad)
            {
                // Destroys the earlier AdMob native ad before keeping the new one.
                if (adMobNative != null)
                {
                    adMobNative.destroy();
                }

                adMobNative = ad;

                // Inflated with no parent, filled in by NativeAdHelper, then swapped in as the
                // container's only child.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ad_native_small, null);
                adRenderer.populateUnifiedNativeAdView(ad, adView);
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }

        });
        AdListener adLoadListener = new AdListener()
        {
            @Override
            public void onAdFailedToLoad(int errorCode)
            {
            }
        };

        AdLoader adLoader = builder.withAdListener(adLoadListener).build();

        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

    /**
     * True only when there is an active network that reports itself connected; with no active
     * network the && short-circuits to false.
     */
    public boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Strict check of a day-month-year string: setLenient(false) rejects "31-02-2023" instead of
     * rolling it to 3 March. The "--" built from unparsed parts fails too, while "05-11-2023"
     * passes.
     */
    public boolean isValidDate(String inDate)
    {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        dateFormat.setLenient(false);
        try
        {
            dateFormat.parse(inDate.trim());
        } catch (ParseException pe) {
            pe.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Tries the Facebook interstitial, then AdMob; showing an ad doesn't leave the screen, because
     * the ads' close callbacks call finish(). With neither loaded, back works as usual.
     */
    @Override
    public void onBackPressed()
    {
        if (fbInterstitial.isAdLoaded())
        {
            fbInterstitial.show();
        }
        else if (adMobInterstitial.isLoaded())
        {
            adMobInterstitial.show();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sub_date);

        this.getSupportActionBar().setTitle("Add/Sub Days from Date");
        this.getSupportActionBar().setElevation(0.0F);

        dateInput = (EditText) findViewById(R.id.etBirthDate);
        yearsInput = (EditText) findViewById(R.id.etYears);
        monthsInput = (EditText) findViewById(R.id.etMonths);
        daysInput = (EditText) findViewById(R.id.etDays);

        todayWeekDay = (TextView) findViewById(R.id.tvTodayWeekDay);

        calculateButton = (TextView) findViewById(R.id.tvCalculate);
        clearButton = (TextView) findViewById(R.id.tvClear);

        calendarIcon = (ImageView) findViewById(R.id.ivCalendar1);

        newDate = (TextView) findViewById(R.id.tvNewDate);
        newWeekDay = (TextView) findViewById(R.id.tvNewWeekDay);

        // Missing keys default to dd-MM-yyyy and "-".
        prefs = getSharedPreferences("myAgePrefs", MODE_PRIVATE);

        myDateFormat = prefs.getString("myDateFormate", "dd-MM-yyyy");
        selectedDateFormat = prefs.getString("selectedDateFormate", "dd-MM-yyyy");
        separator = prefs.getString("mySeprator", "-");

        // Shows the pattern in upper case, e.g. DD-MM-YYYY.
        dateInput.setHint(selectedDateFormat.toUpperCase());

        Calendar cal = Calendar.getInstance();
        // Calendar months are 0-based, hence +1.
        todayDay = twoDigitFormat.format(cal.get(Calendar.DAY_OF_MONTH));
        todayMonth = twoDigitFormat.format(cal.get(Calendar.MONTH) + 1);
        todayYear =twoDigitFormat.format(cal.get(Calendar.YEAR));

        calendarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateInput.setError(null);

                // Opens the picker on the typed date when its parts are numbers, otherwise on
                // today; Integer.valueOf throws on "" or non-digits, which selects the fallback.
                try {
                    parseInputDate(dateInput.getText().toString());
                    selectedDay = Integer.valueOf(day);
                    selectedMonth = Integer.valueOf(month);
                    selectedYear = Integer.valueOf(year);
                } catch (Exception e) {
                    selectedDay = Integer.valueOf(todayDay);
                    selectedMonth = Integer.valueOf(todayMonth);
                    selectedYear = Integer.valueOf(todayYear);
                }

                // Converts the 1-based month from either branch to DatePickerDialog's 0-based
                // month.
                selectedMonth = selectedMonth - 1;
                try {
                    datePicker.updateDate(selectedYear, selectedMonth, selectedDay);
                } catch (Exception e) {
                }

                DialogFragment newFragment = new DatePickerFragment();
                newFragment.show(getSupportFragmentManager(), "DatePicker");
            }

        });

        calculateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // An empty field only gets a toast; otherwise the text is split, checked strictly
                // and only then calculated.
                if (dateInput.getText().toString().trim().equals(""))
                {
                    Toast.makeText(AddSubtractDate.this, "Date is Required", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    parseInputDate(dateInput.getText().toString().trim());

                    // Rebuilt as day-month-year whatever the input order, since isValidDate reads
                    // only dd-MM-yyyy; e.g. "11/05/2023" under MM-dd-yyyy becomes "05-11-2023".
                    String dateString = day + "-" + month + "-" + year;

                    if (isValidDate(dateString)) {
                        // todayWeekDay receives the short weekday of the entered date, not of
                        // today.
                        todayWeekDay.setText(formatWeekDay(year, month, day));
                        calculate();
                    } else {
                        dateInput.setError("Enter a valid date: " + selectedDateFormat.toUpperCase());
                        dateInput.requestFocus();
                        clearResults();
                    }

                    // The keyboard is hidden whether or not the date was valid.
                    InputMethodManager inputManager = (InputMethodManager) AddSubtractDate.this.getSystemService(Context.INPUT_METHOD_SERVICE);

                    inputManager.hideSoftInputFromWindow(dateInput.getWindowToken(), 0);
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                resetFields();
            }
        });

        dateInput.addTextChangedListener(dateTextWatcher);

        // fl1 is shown only when connected, checked once at creation.
        FrameLayout connectivityLayout = (FrameLayout) this.findViewById(R.id.fl1) ;

        if (isNetworkAvailable(AddSubtractDate.this))
            connectivityLayout.setVisibility(View.VISIBLE);
        else
            connectivityLayout.setVisibility(View.GONE);

        setupAds();
    }

    // Appends the separator automatically after the day/month/year parts while typing
    private TextWatcher dateTextWatcher = new TextWatcher()
    {
        // Text length just before each edit, letting afterTextChanged tell typing (growth) from
        // deletion.
        int previousLength = 0;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,int after)
        {
            previousLength = s.toString().length();
        }

        @Override
        public void afterTextChanged(Editable editable)
        {
            // Only growth appends, so deleting back past a separator doesn't re-add it. Appending
            // re-enters this watcher: typing "05" gives length 2 and appends "-", then the nested
            // call sees 2 before and 3 after, which triggers nothing.
            int length = editable.length();
            if (myDateFormat.equals("yyyy-MM-dd"))
            {
                if (previousLength < length) {
                    // Year first, so the separator follows the 4-digit year and the month: "2023"
                    // becomes "2023-", and "2023-11" becomes "2023-11-". These positions assume a
                    // one-character separator.
                    int yearLength = 4, secondSeparatorStartPoint = 7;

                    if (length == yearLength || length == secondSeparatorStartPoint) {
                        editable.append(separator);
                    }
                }
            }
            else
            {
                if (previousLength < length) {
                    // Two-digit first and second parts: "05" becomes "05-", and "05-11" becomes
                    // "05-11-".
                    int firstSeparatorStartPoint = 2, secondSeparatorStartPoint = 5;

                    if (length == firstSeparatorStartPoint || length == secondSeparatorStartPoint) {
                        editable.append(separator);
                    }
                }
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.action_settings:
                // finish() runs before startActivity, so this screen is not kept beneath Settings;
                // "addSubDate" is passed under the "classname" extra.
                finish();
                startActivity(new Intent(AddSubtractDate.this,Settings.class).putExtra("classname","addSubDate"));
                return true;

            case R.id.action_moreapps:
                // More apps, rating, sharing and feedback are delegated to AppMenuHelper.
                menuHelper.showMoreApps();
                return true;

            case R.id.action_privacypolicy:
                // Opens the privacy policy page in an external viewer through ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://publisher.example/privacy-policy")));
                return true;

            case R.id.action_rate:
                menuHelper.rateApp();
                return true;

            case R.id.action_share:
                menuHelper.shareApp();
                return true;

            case R.id.action_feedback:
                menuHelper.sendFeedback();
                return true;
        }
        // Unhandled items go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
