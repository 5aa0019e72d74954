// Stand-in for Facebook's Audience Network SDK: a native ad, which never fills here.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }
}
