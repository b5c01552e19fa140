// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network exists, so
// this is only the error type that the callbacks carry.
package com.google.android.gms.ads;

/**
 * Has no code, message or domain, unlike the SDK class.
 */
public class AdError {
}
