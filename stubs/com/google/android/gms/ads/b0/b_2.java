// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network exists, so
// this is the callback that an interstitial load answers.
package com.google.android.gms.ads.b0;

import com.google.android.gms.ads.m;

public abstract class b_2 {
    /** Failed to load. */
    public void a(m error) {
    }

    /** Loaded. */
    public void b(a_2 ad) {
    }
}
