package com.garvevex.agecalculator.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user does: TopMain started, a tile or menu item tapped, fields typed, buttons
 * clicked, and what shows or starts read back.
 */
class AppRun {

    static TopMain startTopMain() {
        TopMain top = Robolectric.buildActivity(TopMain.class).setup().get();
        idle();
        return top;
    }

    /** Taps a tile of a new TopMain and starts the screen it asks for. */
    static <T extends Activity> T open(int tileId, Class<T> screen) {
        TopMain top = startTopMain();
        top.findViewById(tileId).performClick();
        return startNext(top, screen);
    }

    /** Starts the activity that {@code from} asked for last, which must be {@code screen}. */
    static <T extends Activity> T startNext(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run until the condition holds, for five seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks a date in the date picker dialog that is showing. */
    static void pickDate(int year, int month, int day) {
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) latestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
    }
}
