// Stand-in for part of the Google Mobile Ads SDK, an internal class without a public name (no
// registry serves the SDK): makes the app-open ad manager.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class AppOpenAdManagerFactory {
    public AppOpenAdManagerFactory(AdClientFactory factory, Context context, AdSizeParcel size, String adUnitId, MediationAdapterCreator adapterCreator) {
    }

    public AdManager create(Context context, boolean remote) {
        return new AdManager();
    }
}
