// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network exists, so
// this is the listener that initialising calls back.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
