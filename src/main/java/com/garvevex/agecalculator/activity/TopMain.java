/*
 * Home screen that opens each calculator screen from a tile, shows one native ad in a card, and
 * lists other apps from a JSON list cached in SharedPreferences. onCreate wires the tiles and then
 * runs initAds, which tries an Audience Network native ad first and falls back to AdMob when that
 * fails. It then runs setupMoreApps, which opens the "myAppManagerPrefs" store and builds the app
 * grid. loadMoreApps is public and static and works through static fields, so it can refresh the
 * grid only after setupMoreApps has assigned prefs.
 */
package com.garvevex.agecalculator.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.garvevex.common.AppInfo;
import com.garvevex.common.AppMenuHelper;
import com.garvevex.common.AppTracker;
import com.garvevex.common.AppVersionChecker;
import com.garvevex.common.MoreAppsAdapter;
import com.garvevex.common.NativeAdHelper;
import com.garvevex.agecalculator.R;
import com.garvevex.agecalculator.other.ExpandableHeightGridView;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopMain extends AppCompatActivity {

    LinearLayout ageCalcButton, addViewMemberButton, addSubDateButton, workingDaysButton, ageDifferenceButton, leapYearButton;
    /**
     * Assigned in setupMoreApps; loadMoreApps reads it outside any try block, so calling that
     * method earlier throws.
     */
    public static SharedPreferences prefs;
    ScrollView scrollView;
    /**
     * Built at field initialisation with this activity, before onCreate has run.
     */
    AppMenuHelper appActions = new AppMenuHelper(this);
    public static MemberDatabase dataHelper;

    private UnifiedNativeAd unifiedNativeAd;
    /**
     * Cleared and refilled in place by loadMoreApps, never replaced, so the instance given to the
     * adapter stays the one being updated.
     */
    public static ArrayList<AppInfo> moreApps = new ArrayList<>();
    public static MoreAppsAdapter moreAppsAdapter;
    public static LinearLayout recommendedLayout;
    NativeAdHelper nativeAdRenderer;
    private NativeAd fbNativeAd;
    RelativeLayout adContainer;
    CardView adCardView;
    ExpandableHeightGridView moreAppsGrid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topmain);

        ageCalcButton = (LinearLayout) findViewById(R.id.llAgeCalc);
        addViewMemberButton = (LinearLayout) findViewById(R.id.llAddViewMember);
        addSubDateButton = (LinearLayout) findViewById(R.id.llAddSubDate);
        workingDaysButton = (LinearLayout) findViewById(R.id.llWorkingDays);
        ageDifferenceButton = (LinearLayout) findViewById(R.id.llAgeDifference);
        leapYearButton = (LinearLayout) findViewById(R.id.llLeapYear);
        recommendedLayout = (LinearLayout) findViewById(R.id.llRecomnded);
        adCardView = (CardView) findViewById(R.id.cardViewAd);

        moreAppsGrid = (ExpandableHeightGridView) findViewById(R.id.GridView1);
        moreAppsGrid.setExpanded(true);

        scrollView = (ScrollView) findViewById(R.id.sv);
        // Starts the page at the top of the scroll view.
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        dataHelper = new MemberDatabase(this);

        // The ad card starts hidden when offline; a successful Audience Network load makes it
        // visible again.
        if (!isNetworkAvailable(TopMain.this)) {
            adCardView.setVisibility(View.GONE);
        }

        ageCalcButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TopMain.this, AgeCalculator1.class));
            }
        });

        addViewMemberButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TopMain.this, AddViewMember.class));
            }
        });

        addSubDateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TopMain.this, AddSubtractDate.class));
            }
        });

        workingDaysButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TopMain.this, WorkingDays.class));
            }
        });

        ageDifferenceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TopMain.this, AgeDifference.class));
            }
        });

        leapYearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TopMain.this, LeapYear.class));
            }
        });

        startup.library.core.init.StartupInitializer.initialize(this);

        //adview
        initAds();

        setupMoreApps();

        new AppTracker(this);
        new AppVersionChecker(this).check();
    }

    /**
     * Returns true only when an active network exists and reports itself connected.
     */
    public boolean isNetworkAvailable(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // action with ID action_settings was selected
            case R.id.action_settings:
                // "topmain" is not one of the names Settings.onBackPressed handles, so Back there
                // uses default handling and returns here.
                startActivity(new Intent(TopMain.this, Settings.class).putExtra("classname", "topmain"));
                return true;

            case R.id.action_feedback:
                appActions.sendFeedback();
                return true;

            case R.id.action_rate:
                appActions.rateApp();
                return true;

            case R.id.action_moreapps:
                appActions.showMoreApps();
                return true;

            case R.id.action_share:
                appActions.shareApp();
                return true;

            case R.id.action_privacypolicy:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://developer.example/privacy-policy")));
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Rebuilds moreApps from the JSON array cached under "moreapps", mapping each object's keys to
     * an AppInfo, then sorts by AppInfo's natural ordering.
     */
    public static void loadMoreApps() {

        moreApps.clear();
        String savedJson = prefs.getString("moreapps", "");

        try {

            // With the empty default, the JSONArray constructor throws and the list stays empty; a
            // malformed entry stops parsing, keeps the entries read so far and skips the sort.
            JSONArray json = new JSONArray(savedJson);

            for (int i = 0; i < json.length(); i++) {

                JSONObject eachApp = json.getJSONObject(i);
                AppInfo app = new AppInfo();

                app.setPosition(eachApp.getInt("id"));
                app.setOrder(eachApp.getInt("myID"));
                app.setName(eachApp.getString("app_name"));
                app.setSummary(eachApp.getString("app_desc"));
                app.setIconUrl(eachApp.getString("app_icon_url"));
                app.setStoreUrl(eachApp.getString("market_url"));

                moreApps.add(app);
            }

            Collections.sort(moreApps);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // The recommended section is only ever made visible here, never hidden again.
            if (moreApps.size() > 0) {
                recommendedLayout.setVisibility(View.VISIBLE);
            }

            // On the first call from setupMoreApps the adapter does not exist yet, so this throws
            // and the empty catch ignores it.
            moreAppsAdapter.notifyDataSetChanged();

        } catch (Exception e) {
        }
    }

    /**
     * loadMoreApps runs before the adapter is created, so the adapter starts with the
     * already-filled list.
     */
    private void setupMoreApps() {

        prefs = getSharedPreferences("myAppManagerPrefs", MODE_PRIVATE);

        loadMoreApps();

        moreAppsAdapter = new MoreAppsAdapter(TopMain.this, moreApps);
        moreAppsGrid.setAdapter(moreAppsAdapter);

        moreAppsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                String storeUrl = moreApps.get(position).getStoreUrl();

                try {
                    // The market scheme needs a store app; when none can handle it, the same id is
                    // opened as a web link to the Play Store.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + storeUrl)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + storeUrl)));
                }
            }
        });
    }

    /**
     * Initialises both ad SDKs and mutes AdMob before any ad loads; AdMob is only used if the
     * Audience Network ad fails.
     */
    private void initAds() {
        MobileAds.initialize(this, getResources().getString(R.string.ADMOB_APP_ID));
        MobileAds.setAppMuted(true);
        AudienceNetworkAds.initialize(this);
        adContainer = (RelativeLayout) findViewById(R.id.rl_addvertise);
        loadFacebookAd();
    }

    private void loadFacebookAd() {
        fbNativeAd = new NativeAd(this, getResources().getString(R.string.fb_native_large_main));
        fbNativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // On any Audience Network error, AdMob is tried next, and the card's visibility
                // stays as it was.
                loadAdMobAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The card is shown only here, once an ad exists to render into the container.
                adCardView.setVisibility(View.VISIBLE);
                NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                        .setButtonColor(getResources().getColor(R.color.colorPrimary))
                        .setButtonTextColor(Color.WHITE);

                View adView = NativeAdView.render(TopMain.this, fbNativeAd, attributes);
                adContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        fbNativeAd.loadAd();
    }

    private void loadAdMobAd() {
        nativeAdRenderer = new NativeAdHelper();
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.admob_native_large_main));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

                // Destroys the previously held ad before storing the new one, so only one is kept
                // alive at a time.
                if (unifiedNativeAd != null) {
                    unifiedNativeAd.destroy();
                }
                unifiedNativeAd = nativeAd;

                UnifiedNativeAdView adView = (UnifiedNativeAdView) ((LayoutInflater) TopMain.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ad_native_large, null);
                nativeAdRenderer.populateUnifiedNativeAdView(nativeAd, adView);
                // Clears the container first, so a reload replaces the shown ad instead of
                // stacking another one.
                adContainer.removeAllViews();
                adContainer.addView(adView);

            }
        });

        // Video ads start muted, matching the app-wide mute set in initAds.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdListener adLoadListener = new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // When AdMob also fails, the whole card is hidden.
                adCardView.setVisibility(View.GONE);
            }
        };

        AdLoader adLoader = builder.withAdListener(adLoadListener).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
