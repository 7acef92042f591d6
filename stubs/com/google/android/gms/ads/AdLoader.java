// Stand-in for the Google Mobile Ads SDK's AdLoader (no registry serves the SDK): the context and
// the native-ad loader built for it.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.NativeAdLoader;

public class AdLoader {
    public final Context context;
    public final NativeAdLoader loader;

    public AdLoader(Context context, NativeAdLoader loader) {
        this.context = context;
        this.loader = loader;
    }
}
