// Stand-in for Google Mobile Ads' interstitial: no ad network here, so it is never loaded unless a test says so.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    boolean loaded;
    boolean showing;

    public InterstitialAd(Context context) {
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        showing = true;
    }
}
