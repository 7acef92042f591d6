// Stand-in for part of the Google Mobile Ads SDK under its shortened name e.g.b.b.h.a.p5 (no
// registry serves the SDK): the native-ad loaded listener, as handed to a loader.
package e.g.b.b.h.a;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class p5 {
    public final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener a;

    public p5(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.a = listener;
    }
}
