// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network exists, so
// a native ad's media holds only its video controller.
package com.google.android.gms.ads;

/**
 * No aspect ratio or image here.
 */
public class MediaContent {
    private final VideoController videoController = new VideoController();

    public VideoController getVideoController() {
        return videoController;
    }
}
