// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), an ad service that is not
// rebuilt here: it loads and shows nothing, so the app's own paths around its ads can run.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    /**
     * Nothing to set up: the stand-in has no network or account.
     */
    public static void initialize(Context context) {
    }
}
