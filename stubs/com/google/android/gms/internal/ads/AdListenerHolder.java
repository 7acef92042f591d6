// Stand-in for part of the Google Mobile Ads SDK, an internal class without a public name (no
// registry serves the SDK): the AdListener, as handed to a loader.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdListener;

public class AdListenerHolder {
    public final AdListener listener;

    public AdListenerHolder(AdListener listener) {
        this.listener = listener;
    }
}
