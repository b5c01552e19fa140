// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network exists, so
// these are the callbacks of a shown interstitial.
package com.google.android.gms.ads;

public abstract class l {
    /** Dismissed. */
    public void b() {
    }

    /** Failed to show. */
    public void c(a_2 error) {
    }

    /** Shown. */
    public void e() {
    }
}
