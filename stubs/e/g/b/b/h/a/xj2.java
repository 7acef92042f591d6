// Stand-in for part of the Google Mobile Ads SDK under its shortened name e.g.b.b.h.a.xj2 (no
// registry serves the SDK): the AdListener, as handed to a loader.
package e.g.b.b.h.a;

import com.google.android.gms.ads.AdListener;

public class xj2 {
    public final AdListener a;

    public xj2(AdListener listener) {
        this.a = listener;
    }
}
