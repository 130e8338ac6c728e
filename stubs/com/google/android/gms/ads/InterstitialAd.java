// Stand-in for Google Mobile Ads' InterstitialAd: ad services are not served here and are not
// rebuilt. No ad ever loads, so isLoaded() always answers false and show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /**
     * Requests nothing, unlike the library, which fetches an ad here.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
