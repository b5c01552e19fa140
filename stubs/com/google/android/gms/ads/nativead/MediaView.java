// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network exists, so
// the media view shows nothing and keeps the scale type it is given.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaView extends FrameLayout {
    private ImageView.ScaleType imageScaleType;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageScaleType(ImageView.ScaleType imageScaleType) {
        // Kept but never applied, whereas the SDK scales images with it.
        this.imageScaleType = imageScaleType;
    }
}
