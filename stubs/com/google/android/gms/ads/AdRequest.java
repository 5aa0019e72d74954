// Stand-in for Google's Mobile Ads SDK: an ad request.
package com.google.android.gms.ads;

public class AdRequest {

    /** The error code a listener gets when no ad could be had. */
    static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
