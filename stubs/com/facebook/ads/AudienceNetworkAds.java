// Stand-in for Facebook's Audience Network SDK: there is nothing to set up on this host.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
