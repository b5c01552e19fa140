// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network exists, so
// this is the listener that initialising calls back.
package com.google.android.gms.ads.a0;

public interface c_2 {
    void a(b_2 status);
}
