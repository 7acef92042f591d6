// Stand-in for the Google Mobile Ads SDK's InterstitialAd (no registry serves the SDK): no ad is
// ever served, so it never reports loaded and never shows.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an ad: none is served. */
    public void loadAd(AdRequest request) {
    }

    /**
     * Kept but never called here; the SDK calls it as each load ends.
     */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded: never. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad: there is none. */
    public void show() {
    }
}
