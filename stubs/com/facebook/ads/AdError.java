// Stand-in for Facebook's Audience Network SDK: the error handed to a listener's onError.
package com.facebook.ads;

public class AdError {

    static final AdError NO_FILL_ERROR = new AdError(1001, "No fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
