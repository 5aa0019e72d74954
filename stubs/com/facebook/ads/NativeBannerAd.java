// Stand-in for Facebook's Audience Network SDK: a native banner ad, which never fills here.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NativeAdBase {

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
