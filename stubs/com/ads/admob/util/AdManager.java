// Stand-in for the admob helper library: makes the stand-in banner (placed in the given layout) and interstitial.
package com.ads.admob.util;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {
    public static boolean enabled = true;

    public static AdView createBanner(Activity activity, RelativeLayout layout) {
        AdView banner = new AdView(activity);
        layout.addView(banner);
        return banner;
    }

    public static InterstitialAd createInterstitial(Activity activity) {
        return new InterstitialAd(activity);
    }
}
