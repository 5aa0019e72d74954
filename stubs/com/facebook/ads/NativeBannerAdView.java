// Stand-in for Facebook's Audience Network SDK: renders a loaded native banner ad, which never
// happens here, so the view it gives is empty.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {

    public enum Type {
        HEIGHT_120
    }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        return new View(context);
    }
}
