// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network exists, so
// an interstitial load serves the ad that a test handed over with serve(), once, and otherwise
// reports a load failure; either answer comes later on the main thread. Showing one calls the
// shown, then the dismissed callback.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    /**
     * One ad for the next load by any caller, then cleared, whereas the SDK fetches each ad over
     * the network.
     */
    private static InterstitialAd served;
    private FullScreenContentCallback callback;

    /** The interstitial that the next load serves. */
    public static void serve(InterstitialAd ad) {
        served = ad;
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            final InterstitialAdLoadCallback loadCallback) {
        final InterstitialAd ad = served;
        served = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad != null) {
                    loadCallback.onAdLoaded(ad);
                } else {
                    loadCallback.onAdFailedToLoad(new LoadAdError());
                }
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        // Both callbacks fire at once inside show, and nothing is displayed.
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
