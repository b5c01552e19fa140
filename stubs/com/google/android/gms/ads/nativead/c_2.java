// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network exists, so
// native ad options carry nothing.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.v;

public class c_2 {
    public static class a_2 {
        public a_2 g(v videoOptions) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
