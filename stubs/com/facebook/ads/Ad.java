// Stand-in for Facebook's Audience Network SDK, which is not run on this host: no ad network is
// reached, and every ad load answers "no fill".
package com.facebook.ads;

public interface Ad {
}
