/*
 * Activity screen that takes a typed year and shows whether it is a leap year, its total day count
 * and the length of each of its twelve months. onCreate binds the views, fills the input with the
 * current year, renders once through updateDisplay and then attaches a text watcher that renders
 * again on each edit, showing zero placeholders for years outside 1900 to 2100. Ads are requested
 * at the same time: a Facebook native banner and a Facebook interstitial come first, and each
 * falls back to its AdMob counterpart only when the Facebook request reports an error. Pressing
 * back shows whichever interstitial has loaded, and closing that ad finishes the activity. The
 * options menu opens settings, sharing, feedback, rating, more apps or the privacy policy page.
 */
package com.garvevex.agecalculator.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.garvevex.common.AppMenuHelper;
import com.garvevex.common.NativeAdHelper;
import com.garvevex.agecalculator.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class LeapYear extends AppCompatActivity {

    /**
     * One label per month plus the total and the yes/no label; all are bound in onCreate, so
     * updateDisplay and the text watcher must not run before that.
     */
    TextView januaryDays, februaryDays, marchDays, aprilDays, mayDays, juneDays, julyDays, augustDays, septemberDays, octoberDays, novemberDays, decemberDays, totalDays, leapYearLabel;
    EditText yearInput;
    /**
     * Year used for the leap test; set from the input in onCreate and on each parsable edit,
     * including edits that fall outside the accepted range.
     */
    int year;
    /**
     * Formats only the year of a date, so formatting the current date gives the four-digit
     * starting value for the input.
     */
    SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    /**
     * Used only for its isLeapYear test and created in onCreate before the first updateDisplay
     * call.
     */
    GregorianCalendar calendar;
    AppMenuHelper appMenuHelper = new AppMenuHelper(this);
    com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    private InterstitialAd facebookInterstitial;
    RelativeLayout adContainer;
    /**
     * Created only when the AdMob native fallback runs, so it stays null while the Facebook banner
     * succeeds.
     */
    NativeAdHelper nativeAdHelper;

    private UnifiedNativeAd adMobNativeAd;

    private NativeBannerAd facebookNativeBanner;

    /**
     * The interstitials are built here, but only the Facebook one is requested; the AdMob one is
     * loaded only from the Facebook error callback.
     */
    private void initAds() {
        adContainer = findViewById(R.id.rl_addvertise);
        facebookInterstitial = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_LeapYear));
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitial.setAdUnitId(getResources().getString(R.string.intertitial_id));
        loadFacebookNativeBanner();
        loadInterstitialAd();
    }

    private void loadInterstitialAd() {
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Finishing here completes the back press that onBackPressed turned into showing
                // this ad.
                finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Fallback: a Facebook interstitial error triggers the AdMob request, so at most
                // one AdMob request follows each Facebook failure.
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
        facebookInterstitial.loadAd();
    }

    private void  loadAdMobInterstitial(){
        adMobInterstitial.loadAd(new AdRequest.Builder().build());
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the AdMob interstitial also finishes the activity, matching the Facebook
                // path.
                finish();
            }
        });
    }

    private void loadFacebookNativeBanner() {
        facebookNativeBanner = new NativeBannerAd(this, getResources().getString(R.string.fb_native_LeapYear));
        facebookNativeBanner.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A banner error hands the slot to an AdMob native ad instead.
                loadAdMobNativeAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                View adView = NativeBannerAdView.render(LeapYear.this, facebookNativeBanner, NativeBannerAdView.Type.HEIGHT_120);
                // Clearing the container first keeps a single ad view in the slot.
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

        facebookNativeBanner.loadAd();
    }


    private void loadAdMobNativeAd(){
        nativeAdHelper = new NativeAdHelper();
        // The native request is built with a listener that renders into the shared ad container.
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.admob_native_LeapYear));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The previously held AdMob native ad goes through destroy() before its reference is
                // overwritten, so only the newest ad stays referenced.
                if (adMobNativeAd != null) {
                    adMobNativeAd.destroy();
                }
                adMobNativeAd = unifiedNativeAd;
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater.inflate(R.layout.ad_native_small, null);
                nativeAdHelper.populateUnifiedNativeAdView(unifiedNativeAd, adView);
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }
        });
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        // The first call guards against null, because with no active network getActiveNetworkInfo
        // returns null; only a non-null, connected network gives true.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }
    @Override
    public void onBackPressed() {
        // A loaded interstitial is shown instead of leaving, the Facebook one first; both close
        // listeners finish this activity.
        if (facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
        } else if (adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows whether the entered year is a leap year, its total days and the days of each month.
     */
    public void updateDisplay() {

        // Gregorian rule: divisible by 4, except century years unless divisible by 400, so 1900
        // and 2100 give NO and 365 while 2000 gives YES and 366.
        if (calendar.isLeapYear(year)) {
            leapYearLabel.setText("YES");
            totalDays.setText("366");
        } else {
            leapYearLabel.setText("NO");
            totalDays.setText("365");
        }

        Calendar c= Calendar.getInstance();
        int month;

        // This local year shadows the field and is parsed again from the input text; both callers
        // set the field from that same text just before, so the two values agree at call time.
        int year= Integer.parseInt(yearInput.getText().toString());
         month= Calendar.JANUARY;
        // Day 1 is set along with the month so no day carried over from the current date can roll
        // the calendar into the next month, for example the 31st applied to February.
        c.set(year, month, 1);
        int janMaxDate= c.getActualMaximum(Calendar.DAY_OF_MONTH);

        month=Calendar.FEBRUARY;
        c.set(year,month,1);
        // February is the only month whose maximum depends on the year: 29 for 2000, 28 for 1900.
        int febMaxDate= c.getActualMaximum(Calendar.DAY_OF_MONTH);

        month=Calendar.MARCH;
        c.set(year,month,1);
        int marchMaxDate=c.getActualMaximum(Calendar.DAY_OF_MONTH);

        month=Calendar.APRIL;
        c.set(year,month,1);
        int aprilMaxDate=c.getActualMaximum(Calendar.DAY_OF_MONTH);

        month=Calendar.MAY;
        c.set(year,month,1);
        int mayMaxDate=c.getActualMaximum(Calendar.DAY_OF_MONTH);

        month=Calendar.JUNE;
        c.set(year,month,1);
        int juneMaxDate=c.getActualMaximum(Calendar.DAY_OF_MONTH);

        month=Calendar.JULY;
        c.set(year,month,1);
        int julyMaxDate=c.getActualMaximum(Calendar.DAY_OF_MONTH);

        month=Calendar.AUGUST;
        c.set(year,month,1);
        int augMaxDate=c.getActualMaximum(Calendar.DAY_OF_MONTH);

        month=Calendar.SEPTEMBER;
        c.set(year,month,1);
        int sepMaxDate=c.getActualMaximum(Calendar.DAY_OF_MONTH);

        month=Calendar.OCTOBER;
        c.set(year,month,1);
        int octMaxDate=c.getActualMaximum(Calendar.DAY_OF_MONTH);

        month=Calendar.NOVEMBER;
        c.set(year,month,1);
        int novMaxDate=c.getActualMaximum(Calendar.DAY_OF_MONTH);

        month=Calendar.DECEMBER;
        c.set(year,month,1);
        int decMaxDate= c.getActualMaximum(Calendar.DAY_OF_MONTH);


        januaryDays.setText(String.valueOf(janMaxDate));
        februaryDays.setText(String.valueOf(febMaxDate));
        marchDays.setText(String.valueOf(marchMaxDate));
        aprilDays.setText(String.valueOf(aprilMaxDate));
        mayDays.setText(String.valueOf(mayMaxDate));
        juneDays.setText(String.valueOf(juneMaxDate));
        julyDays.setText(String.valueOf(julyMaxDate));
        augustDays.setText(String.valueOf(augMaxDate));
        septemberDays.setText(String.valueOf(sepMaxDate));
        octoberDays.setText(String.valueOf(octMaxDate));
        novemberDays.setText(String.valueOf(novMaxDate));
        decemberDays.setText(String.valueOf(decMaxDate));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leap_year);

        getSupportActionBar().setTitle("Leap Year");
        getSupportActionBar().setElevation(0.0F);

        yearInput = (EditText) findViewById(R.id.etEnterYear);

        januaryDays= (TextView)findViewById(R.id.tvJanuary);
        februaryDays= (TextView)findViewById(R.id.tvFeb);
        marchDays= (TextView)findViewById(R.id.tvMarch);
        aprilDays= (TextView)findViewById(R.id.tvApril);
        mayDays= (TextView)findViewById(R.id.tvMay);
        juneDays= (TextView)findViewById(R.id.tvJune);
        julyDays= (TextView)findViewById(R.id.tvJuly);
        augustDays= (TextView)findViewById(R.id.tvAug);
        septemberDays = (TextView)findViewById(R.id.tvSept);
        octoberDays = (TextView)findViewById(R.id.tvOct);
        novemberDays= (TextView)findViewById(R.id.tvNov);
        decemberDays= (TextView)findViewById(R.id.tvDesc);
        totalDays = (TextView)findViewById(R.id.tvTotalDays);

        leapYearLabel = (TextView) findViewById(R.id.tvLeap);

        // Text is set before the watcher is attached, so this initial value does not fire
        // onTextChanged; updateDisplay is called explicitly below instead.
        yearInput.setText(yearFormat.format(new Date()));

        // The field must hold the year before updateDisplay reads it for the leap test.
        year = Integer.parseInt(yearInput.getText().toString());

        // Created before updateDisplay, which calls isLeapYear on it.
        calendar = new GregorianCalendar();

        updateDisplay();

        yearInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty or non-numeric text, or a number too large for an int, makes parseInt
                // throw; the catch below swallows it and the previous figures stay on screen.
                try {
                    year = Integer.parseInt(yearInput.getText().toString());
                    // Only 1900 to 2100 inclusive is rendered; a year outside it, such as 2101,
                    // shows zero placeholders and returns before updateDisplay.
                    if (year < 1900 || year > 2100) {
                        leapYearLabel.setText("");

                        totalDays.setText("000");

                        januaryDays.setText("00");
                        februaryDays.setText("00");
                        marchDays.setText("00");
                        aprilDays.setText("00");
                        mayDays.setText("00");
                        juneDays.setText("00");
                        julyDays.setText("00");
                        augustDays.setText("00");
                        septemberDays.setText("00");
                        octoberDays.setText("00");
                        novemberDays.setText("00");
                        decemberDays.setText("00");
                        return;
                    } else {
                        updateDisplay();
                    }
                } catch (Exception ignored) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        FrameLayout frameLayout = findViewById(R.id.fl1);
        // The ad frame is shown only with a connected network, yet initAds below runs either way.
        frameLayout.setVisibility(isNetworkAvailable(this) ? View.VISIBLE : View.GONE );

        initAds();
    }

    @Override

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_settings:
                // Settings receives a class name extra identifying this screen as the caller.
                startActivity(new Intent(this, Settings.class).putExtra("classname", "leapyear"));
                return true;
            case R.id.action_share:
                appMenuHelper.shareApp();
                return true;
            case R.id.action_feedback:
                appMenuHelper.sendFeedback();
                return true;
            case R.id.action_rate:
                appMenuHelper.rateApp();
                return true;
            case R.id.action_moreapps:
                appMenuHelper.showMoreApps();
                return true;
            case R.id.action_privacypolicy:
                // The privacy policy opens as a web page through an ACTION_VIEW intent, leaving
                // the choice of app to the system.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.example/privacy-policy")));
                return true;
        }

        // Item ids not handled above go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
