// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network exists, so
// these are the callbacks of a shown interstitial.
package com.google.android.gms.ads;

/**
 * No click or impression callbacks here.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
