package com.garvevex.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;

/**
 * Offers the store page when the app manager published a newer version than the one installed.
 * It reads what an earlier AppTracker read saved.
 */
public class AppVersionChecker {

    Activity activity;

    public AppVersionChecker(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the update dialog and returns true when a newer version is published, else false.
     */
    public boolean check() {
        int latestVersionCode = activity.getSharedPreferences("myAppManagerPrefs", Context.MODE_PRIVATE)
                .getInt("latest_version_code", 0);
        int installedVersionCode;
        try {
            installedVersionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        if (latestVersionCode <= installedVersionCode) {
            return false;
        }

        new AlertDialog.Builder(activity)
                .setTitle("Update available")
                .setMessage("A newer version of this app is available.")
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new AppMenuHelper(activity).rateApp();
                    }
                })
                .setNegativeButton("Later", null)
                .show();
        return true;
    }
}
