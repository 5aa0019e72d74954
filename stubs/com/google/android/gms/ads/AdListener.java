// Stand-in for Google's Mobile Ads SDK: the callbacks of an ad, each doing nothing unless
// overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClicked() {
    }
}
