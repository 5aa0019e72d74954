package com.garvevex.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.garvevex.agecalculator.R;
import com.garvevex.agecalculator.activity.TopMain;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Reads the maker's app-manager reply off the main thread: the newest version code published for
 * this app and the list of recommended apps. Both are saved in myAppManagerPrefs, then TopMain
 * shows the list. A failed read leaves what an earlier read saved.
 */
public class AppTracker {

    public AppTracker(final Activity activity) {
        final SharedPreferences prefs = activity.getSharedPreferences("myAppManagerPrefs", Context.MODE_PRIVATE);
        final String replyUrl = activity.getString(R.string.app_manager_url);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject reply = new JSONObject(read(replyUrl));
                    prefs.edit()
                            .putInt("latest_version_code", reply.getInt("latest_version_code"))
                            .putString("moreapps", reply.getJSONArray("moreapps").toString())
                            .commit();

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TopMain.loadMoreApps();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private static String read(String replyUrl) throws Exception {
        InputStream in = new URL(replyUrl).openStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
