/*
 * Checks the leap year screen, which fills its result as the year field changes, with no calculate
 * tap. It also checks that back shows an interstitial ad when one is loaded.
 */
package com.garvevex.agecalculator.activity;

import com.garvevex.agecalculator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.garvevex.agecalculator.activity.AppRun.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LeapYearTest {

    private LeapYear screen;

    @Before
    public void openLeapYear() {
        screen = open(R.id.llLeapYear, LeapYear.class);
    }

    @Test
    public void leapYearHas366DaysAndFebruary29() {
        // 2024 is divisible by 4 and is not a century year, so it has 366 days and a 29th of
        // February.
        type(screen, R.id.etEnterYear, "2024");
        assertEquals("YES", text(screen, R.id.tvLeap));
        assertEquals("366", text(screen, R.id.tvTotalDays));
        assertEquals("29", text(screen, R.id.tvFeb));
        assertEquals("31", text(screen, R.id.tvDesc));
    }

    @Test
    public void centuryNotDividingBy400IsNoLeapYear() {
        // 1900 is divisible by 100 but not by 400, so it has 365 days and February has 28.
        type(screen, R.id.etEnterYear, "1900");
        assertEquals("NO", text(screen, R.id.tvLeap));
        assertEquals("365", text(screen, R.id.tvTotalDays));
        assertEquals("28", text(screen, R.id.tvFeb));
    }

    @Test
    public void yearOutside1900To2100ShowsThePlaceholders() {
        // 2101 is one past the range, so every field keeps its placeholder text.
        type(screen, R.id.etEnterYear, "2101");
        assertEquals("", text(screen, R.id.tvLeap));
        assertEquals("000", text(screen, R.id.tvTotalDays));
        assertEquals("00", text(screen, R.id.tvFeb));
    }

    @Test
    public void backShowsALoadedInterstitialBeforeLeaving() {
        final boolean[] shown = {false};
        // Replaces the screen's ad with one that reports itself loaded and records the call to
        // show, so no real ad has to load.
        screen.adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(screen) {
            @Override
            public boolean isLoaded() {
                return true;
            }

            @Override
            public void show() {
                shown[0] = true;
            }
        };
        // With a loaded ad, back shows the ad and the screen does not finish.
        screen.onBackPressed();
        assertTrue(shown[0]);
        assertFalse(screen.isFinishing());
    }
}
