// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network exists, so
// a banner keeps its unit id and size, shows nothing, and a load it is asked for never ends.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private boolean loading;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void loadAd(AdRequest request) {
        // Nothing loads, so isLoading stays true, whereas the SDK fetches a banner.
        loading = true;
    }

    public boolean isLoading() {
        return loading;
    }
}
