// Stand-in for Google's Mobile Ads SDK, which is not served here: no ad network is reached, and
// every ad load answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }

    public static void setAppMuted(boolean muted) {
    }
}
