// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network exists, so
// a native ad is the values it was made with, which only a test hands over.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public class b_2 {
    private final String headline, body, callToAction, price, store, advertiser;
    private final a_2 icon;
    private final Double starRating;
    private final MediaContent mediaContent = new MediaContent();

    public b_2(String headline, String body, String callToAction, a_2 icon, String price,
               Double starRating, String store, String advertiser) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.price = price;
        this.starRating = starRating;
        this.store = store;
        this.advertiser = advertiser;
    }

    /** Destroys the ad. */
    public void a() {
    }

    public String b() {
        return advertiser;
    }

    public String c() {
        return body;
    }

    public String d() {
        return callToAction;
    }

    public String e() {
        return headline;
    }

    public a_2 f() {
        return icon;
    }

    public MediaContent g() {
        return mediaContent;
    }

    public String h() {
        return price;
    }

    public Double i() {
        return starRating;
    }

    public String j() {
        return store;
    }

    /** An image of the ad, such as its icon. */
    public static class a_2 {
        private final Drawable drawable;

        public a_2(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable a() {
            return drawable;
        }
    }

    /** Hears of a loaded native ad. */
    public interface c_2 {
        void a(b_2 ad);
    }
}
