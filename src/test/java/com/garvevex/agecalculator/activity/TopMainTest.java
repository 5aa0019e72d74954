/*
 * Robolectric tests for TopMain and the six screens its tiles open, driving each screen through
 * the tile that leads to it. TILES and SCREENS are parallel arrays: index i pairs a tile id with
 * the activity class that tile must start. The tests check each screen's class, the intents each
 * menu item starts on every screen, and that the ad views end up hidden or empty once the posted
 * ad loads have failed.
 */
package com.garvevex.agecalculator.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.garvevex.agecalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.garvevex.agecalculator.activity.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopMainTest {

    /**
     * Kept in the same order as SCREENS; adding a tile means adding its screen class at the same
     * index.
     */
    private static final int[] TILES = {R.id.llAgeCalc, R.id.llAddViewMember, R.id.llAddSubDate,
            R.id.llWorkingDays, R.id.llAgeDifference, R.id.llLeapYear};
    private static final Class<?>[] SCREENS = {AgeCalculator1.class, AddViewMember.class, AddSubtractDate.class,
            WorkingDays.class, AgeDifference.class, LeapYear.class};

    /**
     * SCREENS holds wildcard classes, so the unchecked cast is needed to pass entry i where an
     * Activity class is expected.
     */
    @SuppressWarnings("unchecked")
    private static Activity openScreen(int i) {
        return open(TILES[i], (Class<Activity>) SCREENS[i]);
    }

    /**
     * clickMenuItem returns whether the item was handled, hence the assert; each call takes the
     * next started intent off the queue, so items must be checked one click at a time.
     */
    private static Intent clickMenu(Activity screen, int item) {
        assertTrue(shadowOf(screen).clickMenuItem(item));
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void eachTileOpensItsScreen() {
        for (int i = 0; i < TILES.length; i++) {
            assertEquals(SCREENS[i], openScreen(i).getClass());
        }
    }

    @Test
    public void menuItemsStartTheirIntentsOnEveryScreen() {
        // Index -1 stands for TopMain itself, so its menu is checked along with the six tile
        // screens.
        for (int i = -1; i < TILES.length; i++) {
            Activity screen = i < 0 ? startTopMain() : openScreen(i);

            Intent feedback = clickMenu(screen, R.id.action_feedback);
            assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
            assertEquals("mailto:feedback@garvevex.example", feedback.getDataString());
            assertEquals("Age Calculator", feedback.getStringExtra(Intent.EXTRA_SUBJECT));

            assertEquals("market://details?id=com.garvevex.agecalculator", clickMenu(screen, R.id.action_rate).getDataString());
            assertEquals("market://search?q=pub:Garvevex", clickMenu(screen, R.id.action_moreapps).getDataString());

            Intent share = clickMenu(screen, R.id.action_share);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.garvevex.agecalculator"));

            Intent privacy = clickMenu(screen, R.id.action_privacypolicy);
            assertEquals(Intent.ACTION_VIEW, privacy.getAction());
            assertTrue(privacy.getDataString().endsWith("/privacy-policy"));

            // Settings is started by explicit component, so the check is on the class name rather
            // than on an action.
            assertEquals(Settings.class.getName(), clickMenu(screen, R.id.action_settings).getComponent().getClassName());
        }
    }

    @Test
    public void adsFallBackToAdMobWhichFailsTooAndBackLeavesEachScreen() {
        // Only create() is run, so the ad loads have been requested but their posted failures have
        // not run yet: the ad card is still visible, and idle() lets those failures run and hide
        // it.
        TopMain top = Robolectric.buildActivity(TopMain.class).create().get();
        assertEquals(View.VISIBLE, top.findViewById(R.id.cardViewAd).getVisibility());
        idle();
        assertEquals(View.GONE, top.findViewById(R.id.cardViewAd).getVisibility());

        for (int i = 0; i < TILES.length; i++) {
            Activity screen = openScreen(i);
            idle();
            // AddViewMember exposes its ad slot as the adContainer field; the other screens use
            // the rl_addvertise view.
            ViewGroup adSlot = screen instanceof AddViewMember
                    ? ((AddViewMember) screen).adContainer : (ViewGroup) screen.findViewById(R.id.rl_addvertise);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.fl1).getVisibility());
            // No ad fills, so nothing is ever added to the slot, while fl1 stays visible.
            assertEquals(0, adSlot.getChildCount());
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
        }
    }
}
