// Stand-in for part of the Google Mobile Ads SDK under its shortened name e.g.b.b.h.a.dg2 (no
// registry serves the SDK): the app-open load callback with its ad unit id.
package e.g.b.b.h.a;

import com.google.android.gms.ads.appopen.AppOpenAd;

public class dg2 {
    public final AppOpenAd.AppOpenAdLoadCallback a;
    public final String b;

    public dg2(AppOpenAd.AppOpenAdLoadCallback callback, String adUnitId) {
        this.a = callback;
        this.b = adUnitId;
    }
}
