// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network exists, so
// the stand-in's ads carry no video.
package com.google.android.gms.ads;

public class u {
    private a_2 callbacks;

    /** Whether the ad has video content. */
    public boolean a() {
        return false;
    }

    public void b(a_2 callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class a_2 {
        /** The video ended. */
        public void a() {
        }
    }
}
