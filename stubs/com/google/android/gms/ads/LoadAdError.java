// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network exists, so
// a load that the stand-in has no ad for reports this error.
package com.google.android.gms.ads;

/**
 * Carries no response info here.
 */
public class LoadAdError extends AdError {
}
