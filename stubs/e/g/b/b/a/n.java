// Stand-in for the Google Mobile Ads SDK's InterstitialAd, shortened name e.g.b.b.a.n (no registry
// serves the SDK): no ad is ever served, so it never reports loaded and never shows.
package e.g.b.b.a;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class n {
    private String adUnitId;
    private AdListener listener;

    public n(Context context) {
    }

    /** Sets the ad unit id. */
    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an ad: none is served. */
    public void b(f_2 request) {
    }

    /** Sets the listener. */
    public void c(AdListener listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad: there is none. */
    public void f() {
    }
}
