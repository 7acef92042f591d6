// Stand-in for part of the Google Mobile Ads SDK, an internal class without a public name (no
// registry serves the SDK): makes the native-ad loader.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class NativeAdLoaderFactory {
    public NativeAdLoaderFactory(AdClientFactory factory, Context context, String adUnitId, MediationAdapterCreator adapterCreator) {
    }

    public NativeAdLoader create(Context context, boolean remote) {
        return new NativeAdLoader();
    }
}
