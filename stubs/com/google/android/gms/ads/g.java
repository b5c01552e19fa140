// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network exists, so
// an ad size is just the width it was asked for.
package com.google.android.gms.ads;

import android.content.Context;

public class g {
    private final int width;

    private g(int width) {
        this.width = width;
    }

    /** The adaptive banner size for a width in dp. */
    public static g a(Context context, int width) {
        return new g(width);
    }

    public int getWidth() {
        return width;
    }
}
