// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network exists, so
// video options carry nothing.
package com.google.android.gms.ads;

public class VideoOptions {
    /**
     * No setStartMuted or other settings.
     */
    public static class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
