// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network exists, so
// initialising reports no state.
package com.google.android.gms.ads.initialization;

/**
 * No adapter status map here.
 */
public class InitializationStatus {
}
