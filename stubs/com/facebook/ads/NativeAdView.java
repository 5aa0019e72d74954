// Stand-in for Facebook's Audience Network SDK: renders a loaded native ad, which never happens
// here, so the view it gives is empty.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {

    public static View render(Context context, NativeAd nativeAd, NativeAdViewAttributes attributes) {
        return new View(context);
    }
}
