// Stand-in for Facebook's Audience Network SDK: the error handed to a listener's onError, which
// here is always "no fill".
package com.facebook.ads;

public class AdError {

    static final AdError NO_FILL_ERROR = new AdError();
}
