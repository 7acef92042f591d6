// Stand-in for the Google Mobile Ads SDK's UnifiedNativeAd (no registry serves the SDK): a native
// ad's texts and its destroy; the stand-in never serves one.
package com.google.android.gms.ads.formats;

import e.g.b.b.a.x.k_2;

public abstract class UnifiedNativeAd {
    /** Destroys the ad. */
    public abstract void a();

    /** Body text, or null. */
    public abstract String b();

    /** Call-to-action text, or null. */
    public abstract String c();

    /** Headline. */
    public abstract String d();

    public interface OnUnifiedNativeAdLoadedListener {
        void e(k_2 ad);
    }
}
