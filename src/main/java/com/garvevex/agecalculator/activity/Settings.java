/*
 * Settings screen, loaded from a preference XML, that lets the user pick a date format and back
 * up, restore or share the member database through a file on external storage. Each storage
 * preference first stores its action name in pendingAction and then calls
 * requestStoragePermission. Once write permission is held or granted, runPendingAction uses that
 * name to call backupData, restoreData or shareData. The date format dialog writes the chosen
 * radio index and patterns into the "myAgePrefs" SharedPreferences file, which onCreate reads for
 * the summary. Back navigation relaunches the screen named by the caller's "classname" extra.
 */
package com.garvevex.agecalculator.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.Preference;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TimePicker;
import android.widget.Toast;

import com.garvevex.agecalculator.R;
import com.garvevex.agecalculator.other.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Calendar;

public class Settings extends BaseActivity {

    TimePickerDialog timePickerDialog;
    SharedPreferences prefs;
    Preference dateFormatPreference, backupPreference, restorePreference, sharePreference, timePreference;
    Dialog dialog = null;
    /**
     * Zero-based index of the checked radio button in the date format dialog; values 0 to 8 map to
     * the nine patterns in saveDateFormat, and the index is persisted under
     * "selectedradiogroupno".
     */
    int selectedRadioIndex = 0;
    ActionBar actionBar;
    /**
     * Path under the external storage root; onCreate, restoreData and shareData append it to that
     * root, while backupData builds the same file from the "AgeCalc" folder and "DataBackup.db"
     * name separately, so both spellings must change together.
     */
    String backupPath = "/AgeCalc/DataBackup.db", dateFormatPattern = "";
    /**
     * Pads hour and minute values to two digits, e.g. 7 becomes "07".
     */
    DecimalFormat df = new DecimalFormat("00");
    int hour;
    int minute;
    long selectedTimeMillis;
    MemberDatabase dbHelper;
    /**
     * Holds "BACKUP", "RESTORE" or "SHARE" across the asynchronous permission request;
     * runPendingAction treats any value other than the first two as share.
     */
    String pendingAction;

    /**
     * Single-element array; the permission checks and the rationale query all read index 0.
     */
    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    String permissionTitle = "Storage Permissions";
    /**
     * Contains an HTML line break, so it only renders correctly through Html.fromHtml in
     * showPermissionDialog.
     */
    String permissionMessage = "For backup & restoration of data in your device this permission is required. <br><br> Go to Settings -> Permissions -> Allow";

    /**
     * The caller must supply the "classname" extra, because the extras and the value are
     * dereferenced directly.
     */
    @Override
    public void onBackPressed() {
        // For the five known names this finishes the screen and starts a fresh instance of the
        // named screen; any other name, such as the "topmain" sent by the home screen, uses
        // default back handling.
        Bundle extras = getIntent().getExtras();
        String value = extras.getString("classname");
        Intent myIntent = null;

        if (value.equals("agecalc")) {
            finish();
            myIntent = new Intent(Settings.this, AgeCalculator1.class);
        } else if (value.equals("addviewmember")) {
            finish();
            myIntent = new Intent(Settings.this, AddViewMember.class);
        } else if (value.equals("AgeDiff")) {
            finish();
            myIntent = new Intent(Settings.this, AgeDifference.class);
        } else if (value.equals("workingDays")) {
            finish();
            myIntent = new Intent(Settings.this, WorkingDays.class);
        } else if (value.equals("addSubDate")) {
            finish();
            myIntent = new Intent(Settings.this, AddSubtractDate.class);
        } else {
            super.onBackPressed();
            return;
        }

        // Only reached for the five known names, each of which assigns myIntent.
        startActivity(myIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        actionBar = getSupportActionBar();
        actionBar.setTitle("Settings");

        dateFormatPreference = findPreference("DATE_FORMATS");
        backupPreference = findPreference("BACKUP_KEY");
        restorePreference = findPreference("RESTORE_KEY");
        sharePreference = findPreference("SHARE_KEY");

        // The default "dd-MM-yyyy" matches radio index 0, so the summary agrees with the dialog
        // before any choice has been saved.
        prefs = getSharedPreferences("myAgePrefs", MODE_PRIVATE);
        String selectedFormat = prefs.getString("selectedDateFormate", "dd-MM-yyyy");

        dateFormatPreference.setSummary(getString(R.string.DATE_FORMATS_SUMMARY) + " (" + selectedFormat + ")");

        dbHelper = new MemberDatabase(this);
        // Only the row count is needed, so the cursor is closed at once; a count of zero makes the
        // backup summary report that nothing can be backed up.
        Cursor members = dbHelper.queryAllMembers();
        int result = members.getCount();
        members.close();

        if (result <= 0) {
            backupPreference.setSummary("No data found for backup.");
        } else {
            backupPreference.setSummary(backupPath);
        }

        // Restore and share summaries depend on whether a backup file already exists, not on the
        // current database contents.
        final String sdCard = Environment.getExternalStorageDirectory() + backupPath;
        File fileFromSD = new File(sdCard);

        if (!fileFromSD.exists()) {
            restorePreference.setSummary("No data found for restore.");
            sharePreference.setSummary("No data found for share.");
        } else {
            restorePreference.setSummary(backupPath);
            sharePreference.setSummary(backupPath);
        }

        dateFormatPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference arg0) {
                showDateFormatDialog();
                return false;
            }
        });

        backupPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference arg0) {

                // The action is stored before the permission request because the result arrives
                // later in onRequestPermissionsResult, which must know what to run.
                pendingAction = "BACKUP";

                // Runtime permission requests exist only from API 23 (M); older versions grant
                // storage access at install, so the action runs directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestStoragePermission();
                } else {
                    runPendingAction();
                    return true;
                }
                return true;
            }
        });

        restorePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference arg0) {

                pendingAction = "RESTORE";

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestStoragePermission();
                } else {
                    runPendingAction();
                    return false;
                }
                return false;
            }
        });

        sharePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference arg0) {

                pendingAction = "SHARE";

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestStoragePermission();
                } else {
                    runPendingAction();
                    return false;
                }

                return false;
            }
        });
    }

    /**
     * Builds a 12-hour time picker seeded from the hour and minute fields, which start at 0, and
     * returns null if construction throws.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        try {
            timePickerDialog = new TimePickerDialog(Settings.this, timeSetListener, hour, minute, false);
            return timePickerDialog;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Shows the picked time as a 12-hour string with an AM/PM suffix and stores it as epoch millis
     * on today's date.
     */
    private TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
            hour = hourOfDay;
            minute = minuteOfHour;

            // Starts from the current instant, so the date is today and the seconds and
            // milliseconds of now are kept in selectedTimeMillis.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
            cal.set(Calendar.MINUTE, minuteOfHour);

            if (cal.get(Calendar.AM_PM) == Calendar.AM) {
                // Calendar.HOUR is 0 at both midnight and noon, so that case prints "12"; e.g.
                // hourOfDay 0, minute 5 gives "12:05 AM", and hourOfDay 13, minute 30 gives "01:30
                // PM".
                if (cal.get(Calendar.HOUR) != 0) {
                    timePreference.setSummary(df.format(cal.get(Calendar.HOUR)) + ":" + df.format(cal.get(Calendar.MINUTE)) + " " + "AM");
                } else {
                    timePreference.setSummary("12:" + df.format(cal.get(Calendar.MINUTE)) + " " + "AM");
                }
            } else {
                if (cal.get(Calendar.HOUR) != 0) {
                    timePreference.setSummary(df.format(cal.get(Calendar.HOUR)) + ":" + df.format(cal.get(Calendar.MINUTE)) + " " + "PM");
                } else {
                    timePreference.setSummary("12:" + df.format(cal.get(Calendar.MINUTE)) + " " + "PM");
                }
            }
            selectedTimeMillis = cal.getTimeInMillis();
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] requestedPermissions, int[] grantResults) {
        // 123 is the request code passed by requestStoragePermission.
        if (requestCode == 123) {
            // grantResults can be empty when the request is interrupted, which is treated like a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                runPendingAction();
            } else {
                // After a denial, a false rationale flag means the system will not prompt again,
                // so the dialog pointing to app settings appears only then; an ordinary denial
                // does nothing.
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(Settings.this, permissions[0]);

                if (!showRationale) {
                    showPermissionDialog("<font color='#000000'>" + permissionTitle + "</font>", "<font color='#000000'>" + permissionMessage + "</font>");
                }
            }
        }
    }

    /**
     * When permission is already held, the action runs immediately; otherwise it runs from
     * onRequestPermissionsResult if the user grants it.
     */
    private void requestStoragePermission() {
        int result = ContextCompat.checkSelfPermission(Settings.this, permissions[0]);

        if (result != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Settings.this, permissions, 123);
        } else {
            runPendingAction();
        }
    }

    /**
     * Title and message carry HTML font tags, so both pass through Html.fromHtml; the dialog is
     * not cancelable, so one of the two buttons must be pressed.
     */
    private void showPermissionDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Settings.this);
        builder.setTitle(Html.fromHtml(title));
        builder.setMessage(Html.fromHtml(message));
        builder.setCancelable(false);

        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens this app's details page in system settings, where the permission can be
                // granted; the pending action is not retried on return.
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                Toast.makeText(getBaseContext(), "Select Permissions to Grant Permission.", Toast.LENGTH_LONG).show();
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.show();
    }

    // Runs the backup, restore or share action chosen before the permission check
    private void runPendingAction() {

        // Only backupData declares IOException; restoreData and shareData report problems through
        // their own toasts.
        if (pendingAction.equals("BACKUP")) {
            try {
                backupData();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(Settings.this, "Data backup failed.", Toast.LENGTH_SHORT).show();
            }
        } else if (pendingAction.equals("RESTORE")) {
            restoreData();
        } else {
            shareData();
        }
    }

    /**
     * Copies the "AgeCalcDB" database file byte for byte to AgeCalc/DataBackup.db on external
     * storage, replacing any earlier backup, but only when the member query returns at least one
     * row.
     */
    private void backupData() throws IOException {
        Cursor members = dbHelper.queryAllMembers();
        int result = members.getCount();
        members.close();

        if (result > 0) {
            File dbFile = getDatabasePath("AgeCalcDB");
            // Opened before the try block, so a missing database file throws FileNotFoundException
            // straight to runPendingAction's failure toast.
            FileInputStream fis = new FileInputStream(dbFile);
            FileOutputStream output = null;

            try {
                File fileDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "AgeCalc");

                if (!fileDirectory.exists()) {
                    // mkdir creates only the last path level, which is enough because the external
                    // storage root already exists.
                    fileDirectory.mkdir();
                }

                File outputFile = new File(fileDirectory, "DataBackup.db");
                // Passing false truncates an existing backup instead of appending to it.
                output = new FileOutputStream(outputFile, false);
                byte[] buffer = new byte[1024];
                int length;

                // Copies in 1 KB chunks until read returns -1 at end of file.
                while ((length = fis.read(buffer)) > 0) {
                    output.write(buffer, 0, length);
                }

                output.flush();
            } finally {
                if (output != null) {
                    output.close();
                }
                fis.close();
            }

            Toast.makeText(Settings.this, "Data backuped successfully.", Toast.LENGTH_SHORT).show();
            // A backup file now exists, so all three summaries show its path.
            backupPreference.setSummary(backupPath);
            restorePreference.setSummary(backupPath);
            sharePreference.setSummary(backupPath);

        } else {
            Toast.makeText(Settings.this, "No data found for backup.", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Opens the backup file as a read-write SQLite database and passes it to
     * dbHelper.importMembers, whose boolean result chooses the toast.
     */
    private void restoreData() {
        final String sdCard = Environment.getExternalStorageDirectory() + backupPath;
        File fileFromSD = new File(sdCard);
        String myPath = fileFromSD.getAbsolutePath();

        if (fileFromSD.exists()) {
            SQLiteDatabase backupDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

            if (dbHelper.importMembers(backupDatabase)) {
                Toast.makeText(Settings.this, "Data restored successfully.", Toast.LENGTH_SHORT).show();
                dateFormatPattern = "restore";
            } else {
                Toast.makeText(Settings.this, "Data restore failed.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(Settings.this, "No data found for restore.", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareData() {

        final String sdCard = Environment.getExternalStorageDirectory() + backupPath;
        File fileFromSD = new File(sdCard);
        if (fileFromSD.exists()) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("file/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileFromSD));
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Age Calculator Data Backup");

            startActivity(Intent.createChooser(shareIntent, "Share app data using"));
        } else {
            Toast.makeText(Settings.this, "No data found for share.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the date format dialog with the saved choice pre-checked; picking another option saves
     * it, updates the summary and closes the dialog.
     */
    private void showDateFormatDialog() {

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_dateformat);

        dialog.show();
        selectedRadioIndex = prefs.getInt("selectedradiogroupno", 0);

        final RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radioGroup1);

        // A saved index outside 0 to 8 leaves no button checked.
        if (selectedRadioIndex == 0) {
            radioGroup.check(R.id.rb1);
        } else if (selectedRadioIndex == 1) {
            radioGroup.check(R.id.rb2);
        } else if (selectedRadioIndex == 2) {
            radioGroup.check(R.id.rb3);
        } else if (selectedRadioIndex == 3) {
            radioGroup.check(R.id.rb4);
        } else if (selectedRadioIndex == 4) {
            radioGroup.check(R.id.rb5);
        } else if (selectedRadioIndex == 5) {
            radioGroup.check(R.id.rb6);
        } else if (selectedRadioIndex == 6) {
            radioGroup.check(R.id.rb7);
        } else if (selectedRadioIndex == 7) {
            radioGroup.check(R.id.rb8);
        } else if (selectedRadioIndex == 8) {
            radioGroup.check(R.id.rb9);
        }

        // The listener is attached after the initial check, so checking the saved button does not
        // itself trigger a save and dismiss.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The index comes from the button's child position, so the group's direct children
                // must be rb1 to rb9 in order, giving indexes 0 to 8.
                int selectedId = radioGroup.getCheckedRadioButtonId();
                View radioButton = radioGroup.findViewById(selectedId);
                int radioId = radioGroup.indexOfChild(radioButton);
                // saveDateFormat reads selectedRadioIndex, so it must be assigned before that
                // call.
                selectedRadioIndex = radioId;
                saveDateFormat();

                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("selectedradiogroupno", radioId);
                // commit writes synchronously before the dialog closes.
                editor.commit();
                dialog.dismiss();
            }
        });
    }

    // "myDateFormate" always holds the dash pattern; the chosen separator is stored separately
    public void saveDateFormat() {
        // For example, index 4 stores "MM-dd-yyyy" as the base pattern, "/" as the separator and
        // "MM/dd/yyyy" as the display pattern.
        SharedPreferences.Editor editor = prefs.edit();
        if (selectedRadioIndex == 0) {
            dateFormatPattern = "dd-MM-yyyy";
            editor.putString("myDateFormate", "dd-MM-yyyy");
            editor.putString("mySeprator", "-");
            dateFormatPreference.setSummary(getString(R.string.DATE_FORMATS_SUMMARY) + " (" + dateFormatPattern + ")");
        } else if (selectedRadioIndex == 1) {
            dateFormatPattern = "MM-dd-yyyy";
            editor.putString("myDateFormate", "MM-dd-yyyy");
            editor.putString("mySeprator", "-");
            dateFormatPreference.setSummary(getString(R.string.DATE_FORMATS_SUMMARY) + " (" + dateFormatPattern + ")");
        } else if (selectedRadioIndex == 2) {
            dateFormatPattern = "yyyy-MM-dd";
            editor.putString("myDateFormate", "yyyy-MM-dd");
            editor.putString("mySeprator", "-");
            dateFormatPreference.setSummary(getString(R.string.DATE_FORMATS_SUMMARY) + " (" + dateFormatPattern + ")");
        } else if (selectedRadioIndex == 3) {
            dateFormatPattern = "dd/MM/yyyy";
            editor.putString("myDateFormate", "dd-MM-yyyy");
            editor.putString("mySeprator", "/");
            dateFormatPreference.setSummary(getString(R.string.DATE_FORMATS_SUMMARY) + " (" + dateFormatPattern + ")");
        } else if (selectedRadioIndex == 4) {
            dateFormatPattern = "MM/dd/yyyy";
            editor.putString("myDateFormate", "MM-dd-yyyy");
            editor.putString("mySeprator", "/");
            dateFormatPreference.setSummary(getString(R.string.DATE_FORMATS_SUMMARY) + " (" + dateFormatPattern + ")");
        } else if (selectedRadioIndex == 5) {
            dateFormatPattern = "yyyy/MM/dd";
            editor.putString("myDateFormate", "yyyy-MM-dd");
            editor.putString("mySeprator", "/");
            dateFormatPreference.setSummary(getString(R.string.DATE_FORMATS_SUMMARY) + " (" + dateFormatPattern + ")");
        } else if (selectedRadioIndex == 6) {
            dateFormatPattern = "dd.MM.yyyy";
            editor.putString("myDateFormate", "dd-MM-yyyy");
            editor.putString("mySeprator", ".");
            dateFormatPreference.setSummary(getString(R.string.DATE_FORMATS_SUMMARY) + " (" + dateFormatPattern + ")");
        } else if (selectedRadioIndex == 7) {
            dateFormatPattern = "MM.dd.yyyy";
            editor.putString("myDateFormate", "MM-dd-yyyy");
            editor.putString("mySeprator", ".");
            dateFormatPreference.setSummary(getString(R.string.DATE_FORMATS_SUMMARY) + " (" + dateFormatPattern + ")");
        } else if (selectedRadioIndex == 8) {
            dateFormatPattern = "yyyy.MM.dd";
            editor.putString("myDateFormate", "yyyy-MM-dd");
            editor.putString("mySeprator", ".");
            dateFormatPreference.setSummary(getString(R.string.DATE_FORMATS_SUMMARY) + " (" + dateFormatPattern + ")");
        }

        // Stores the pattern with its real separator, which onCreate reads for the summary; an
        // index outside 0 to 8 stores whatever dateFormatPattern already held.
        editor.putString("selectedDateFormate", dateFormatPattern);
        editor.commit();
    }
}
