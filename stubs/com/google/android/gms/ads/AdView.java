// Stand-in for Google Mobile Ads' banner view (Play services are not served here): a plain empty View.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A plain View here, while the real AdView is a ViewGroup that loads ads.
 */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }
}
