// Stand-in for part of the Google Mobile Ads SDK under its shortened name e.g.b.b.h.a.ek2 (no
// registry serves the SDK): an ad request made ready for a loader.
package e.g.b.b.h.a;

import android.content.Context;

public class ek2 {
    public final mn2 b;

    private ek2(mn2 request) {
        this.b = request;
    }

    public static ek2 a(Context context, mn2 request) {
        return new ek2(request);
    }
}
