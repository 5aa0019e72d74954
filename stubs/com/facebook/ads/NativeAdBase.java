// Stand-in for Facebook's Audience Network SDK: the native ads' common part. No ad network is
// reached, so every load answers "no fill" later on the main looper, as the real SDK answers.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class NativeAdBase implements Ad {

    private NativeAdListener listener;

    NativeAdBase(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(NativeAdBase.this, AdError.NO_FILL_ERROR);
                }
            }
        });
    }
}
