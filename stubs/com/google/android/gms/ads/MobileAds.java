// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network exists, so
// initialising has nothing to set up and calls the listener back at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Runs before initialize returns, whereas the SDK answers asynchronously.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
