// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network exists, so
// this is the callback that an interstitial load answers.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded(InterstitialAd ad) {
    }
}
