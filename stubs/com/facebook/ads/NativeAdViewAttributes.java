// Stand-in for Facebook's Audience Network SDK: the colours of a rendered native ad, which no
// load gives here.
package com.facebook.ads;

public class NativeAdViewAttributes {

    public NativeAdViewAttributes setButtonColor(int buttonColor) {
        return this;
    }

    public NativeAdViewAttributes setButtonTextColor(int buttonTextColor) {
        return this;
    }
}
