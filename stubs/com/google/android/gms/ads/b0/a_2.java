// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network exists, so
// an interstitial load serves the ad that a test handed over with serve(), once, and otherwise
// reports a load failure; either answer comes later on the main thread. Showing one calls the
// shown, then the dismissed callback.
package com.google.android.gms.ads.b0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.m;

public class a_2 {
    private static a_2 served;
    private l callback;

    /** The interstitial that the next load serves. */
    public static void serve(a_2 ad) {
        served = ad;
    }

    /** Loads an ad. */
    public static void a(Context context, String adUnitId, AdRequest request, final b_2 loadCallback) {
        final a_2 ad = served;
        served = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad != null) {
                    loadCallback.b(ad);
                } else {
                    loadCallback.a(new m());
                }
            }
        });
    }

    public void b(l callback) {
        this.callback = callback;
    }

    /** Shows the ad. */
    public void d(Activity activity) {
        if (callback != null) {
            callback.e();
            callback.b();
        }
    }
}
