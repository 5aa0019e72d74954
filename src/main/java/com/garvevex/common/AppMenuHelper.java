package com.garvevex.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.garvevex.agecalculator.R;

/**
 * The options menu's actions that every screen shares. Screens build it in a field initializer,
 * before onCreate, so the constructor only keeps the activity.
 */
public class AppMenuHelper {

    Activity activity;

    public AppMenuHelper(Activity activity) {
        this.activity = activity;
    }

    // Feedback is an email to the maker, with the app's name as its subject
    public void sendFeedback() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        activity.startActivity(intent);
    }

    public void rateApp() {
        openStore("market://details?id=" + activity.getPackageName(),
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
    }

    public void showMoreApps() {
        String publisher = activity.getString(R.string.publisher_name);
        openStore("market://search?q=pub:" + publisher,
                "https://play.google.com/store/apps/developer?id=" + publisher);
    }

    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name)
                + "\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(intent);
    }

    // The store app's link, or the store's web page where no store app is installed
    private void openStore(String marketUrl, String webUrl) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        }
    }
}
