// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network exists, so
// initialising has nothing to set up and calls the listener back at once.
package com.google.android.gms.ads;

import android.content.Context;

public class o {
    public static void a(Context context, com.google.android.gms.ads.a0.c_2 listener) {
        listener.a(new com.google.android.gms.ads.a0.b_2());
    }
}
