// Stand-in for the Google Mobile Ads SDK's UnifiedNativeAd and its loaded-listener under the
// shortened names e.g.b.b.a.x.k_2 and k_2.a (no registry serves the SDK).
package e.g.b.b.a.x;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public abstract class k_2 extends UnifiedNativeAd {
    public interface a extends UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    }
}
