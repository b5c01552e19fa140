// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network exists, so
// a native ad load serves the ad that a test handed over with serve(), once, and otherwise
// reports a load failure to the listener. Either answer comes later on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.b_2;

public class e {
    private static b_2 served;
    private final b_2.c_2 onLoaded;
    private final c_2 listener;

    private e(b_2.c_2 onLoaded, c_2 listener) {
        this.onLoaded = onLoaded;
        this.listener = listener;
    }

    /** The native ad that the next load serves. */
    public static void serve(b_2 ad) {
        served = ad;
    }

    /** Loads an ad. */
    public void a(AdRequest request) {
        final b_2 ad = served;
        served = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad != null) {
                    onLoaded.a(ad);
                } else if (listener != null) {
                    listener.g(new LoadAdError());
                }
            }
        });
    }

    public static class a_2 {
        private b_2.c_2 onLoaded;
        private c_2 listener;

        public a_2(Context context, String adUnitId) {
        }

        public a_2 c(b_2.c_2 onLoaded) {
            this.onLoaded = onLoaded;
            return this;
        }

        public a_2 g(com.google.android.gms.ads.nativead.c_2 options) {
            return this;
        }

        public a_2 e(c_2 listener) {
            this.listener = listener;
            return this;
        }

        public e a() {
            return new e(onLoaded, listener);
        }
    }
}
