// Stand-in for Facebook's Audience Network SDK: the colours of a rendered native ad.
package com.facebook.ads;

public class NativeAdViewAttributes {

    private int buttonColor;
    private int buttonTextColor;

    public NativeAdViewAttributes setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
        return this;
    }

    public NativeAdViewAttributes setButtonTextColor(int buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
        return this;
    }
}
