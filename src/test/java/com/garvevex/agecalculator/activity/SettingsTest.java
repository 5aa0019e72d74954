/*
 * Robolectric tests that drive the Settings screen the way a user would: each test reaches it
 * through the settings menu item of an open screen, then taps its preferences by list position and
 * checks the resulting toasts, summaries, backup file, started intents and member rows in
 * TopMain.dataHelper. Backup and restore only run once WRITE_EXTERNAL_STORAGE is granted, so most
 * tests grant it before tapping. The backup file sits at a fixed path under external storage, and
 * several tests check whether it exists.
 */
package com.garvevex.agecalculator.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;

import com.garvevex.agecalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static com.garvevex.agecalculator.activity.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * List positions of the four preferences on the screen, in the order tap() expects; the screen
     * is asserted to hold exactly four.
     */
    private static final int DATE_FORMAT = 0, BACKUP = 1, RESTORE = 2, SHARE = 3;

    /**
     * Path the backup preference writes to; the restore summary shows it relative to the storage
     * root, as "/AgeCalc/DataBackup.db".
     */
    private final File backup = new File(Environment.getExternalStorageDirectory(), "AgeCalc/DataBackup.db");

    /**
     * The menu click starts Settings from the given screen, and startNext then hands back that
     * newly started Settings activity.
     */
    private Settings openSettings(TopMain top) {
        shadowOf(top).clickMenuItem(R.id.action_settings);
        return startNext(top, Settings.class);
    }

    /**
     * The view is null and the position doubles as the row id, so the row is picked by index
     * alone; idle() comes after, so work the click posts has run before the caller asserts.
     */
    private void tap(Settings settings, int preference) {
        ListView list = settings.getListView();
        list.performItemClick(null, preference, preference);
        idle();
    }

    /**
     * Closes the cursor after counting, so one test can count many times without leaving cursors
     * open.
     */
    private int memberCount() {
        Cursor cursor = TopMain.dataHelper.queryAllMembers();
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Granting on the application's shadow lets backup run at once; without it, backup requests
     * the permission first (see the test below).
     */
    private void grantStorage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void backupThenRestoreBringsBackADeletedMemberOnce() {
        TopMain top = startTopMain();
        TopMain.dataHelper.insertMember("Anna", 1990, 3, 10, "Birthday");
        TopMain.dataHelper.insertMember("Ben", 1985, 7, 1, "Birthday");
        grantStorage();
        Settings settings = openSettings(top);

        tap(settings, BACKUP);
        assertTrue(backup.exists());
        assertEquals("Data backuped successfully.", latestToast());
        assertEquals("/AgeCalc/DataBackup.db", settings.findPreference("RESTORE_KEY").getSummary());

        Cursor cursor = TopMain.dataHelper.queryAllMembers();
        cursor.moveToFirst();
        // Deletes whichever row the cursor returns first, using its ID column, leaving one of the
        // two members.
        TopMain.dataHelper.deleteMember(cursor.getInt(cursor.getColumnIndex("ID")));
        cursor.close();
        assertEquals(1, memberCount());

        tap(settings, RESTORE);
        assertEquals("Data restored successfully.", latestToast());
        assertEquals(2, memberCount());
        // A second restore of the same file keeps the count at 2, so restoring does not duplicate
        // members that are already present.
        tap(settings, RESTORE);
        assertEquals(2, memberCount());
    }

    @Test
    public void restoreOfAFileWithoutMembersSaysItFailed() throws Exception {
        grantStorage();
        // An empty file exists at the backup path, so restore finds a file but reads no members,
        // which gives "failed" rather than "no data found".
        backup.getParentFile().mkdirs();
        backup.createNewFile();
        Settings settings = openSettings(startTopMain());
        tap(settings, RESTORE);
        assertEquals("Data restore failed.", latestToast());
    }

    @Test
    public void opensUnderItsBarAndBacksUpNothingWithoutMembers() {
        grantStorage();
        Settings settings = openSettings(startTopMain());
        assertEquals("Settings", settings.getSupportActionBar().getTitle());
        assertEquals(4, settings.getPreferenceScreen().getPreferenceCount());
        assertEquals("No data found for backup.", settings.findPreference("BACKUP_KEY").getSummary());
        tap(settings, BACKUP);
        assertEquals("No data found for backup.", latestToast());
        // With no members, the backup tap writes no file, so the following restore has no file to
        // read.
        assertFalse(backup.exists());
        tap(settings, RESTORE);
        assertEquals("No data found for restore.", latestToast());
    }

    @Test
    public void shareSendsTheBackupFile() {
        TopMain top = startTopMain();
        TopMain.dataHelper.insertMember("Anna", 1990, 3, 10, "Birthday");
        grantStorage();
        Settings settings = openSettings(top);
        tap(settings, BACKUP);

        tap(settings, SHARE);
        // Share wraps an ACTION_SEND intent in a chooser; the file Uri travels as EXTRA_STREAM of
        // the inner intent.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(backup), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backupAsksForStorageFirstAndRunsOnceGranted() {
        TopMain top = startTopMain();
        TopMain.dataHelper.insertMember("Anna", 1990, 3, 10, "Birthday");
        Settings settings = openSettings(top);

        tap(settings, BACKUP);
        assertFalse(backup.exists());
        // Without the grant, backup writes nothing and asks for storage with request code 123;
        // feeding that code back as granted then runs the backup.
        assertEquals(123, shadowOf(settings).getLastRequestedPermission().requestCode);

        settings.onRequestPermissionsResult(123, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(backup.exists());
    }

    @Test
    public void chosenDateFormatIsSavedAndUsedByTheScreenSettingsWasOpenedFrom() {
        AgeCalculator1 age = open(R.id.llAgeCalc, AgeCalculator1.class);
        shadowOf(age).clickMenuItem(R.id.action_settings);
        // The settings menu item finishes the calling screen, so leaving Settings must start
        // AgeCalculator1 again rather than return to it.
        assertTrue(age.isFinishing());
        Settings settings = startNext(age, Settings.class);

        tap(settings, DATE_FORMAT);
        // Picking rb4 closes the dialog and saves dd/MM/yyyy as the date format.
        click(latestDialog(), R.id.rb4);
        assertFalse(latestDialog().isShowing());
        assertEquals("Dates are shown and typed as (dd/MM/yyyy)", settings.findPreference("DATE_FORMATS").getSummary());

        settings.onBackPressed();
        age = startNext(settings, AgeCalculator1.class);
        // The reopened screen fills today's date in the chosen format, e.g. "10/01/2024": two
        // digits, slash, two digits, slash, four digits.
        assertTrue(text(age, R.id.etTodayDate).matches("\\d\\d/\\d\\d/\\d{4}"));
        assertEquals("DD/MM/YYYY", ((android.widget.EditText) age.findViewById(R.id.etBirthDate)).getHint().toString());
    }
}
