// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network exists, so
// this listener only hears of failed loads.
package com.google.android.gms.ads;

/**
 * Only the failed-load callback exists; the SDK's listener also has loaded, opened, closed and
 * clicked callbacks.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
