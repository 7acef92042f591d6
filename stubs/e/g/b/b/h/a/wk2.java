// Stand-in for part of the Google Mobile Ads SDK under its shortened name e.g.b.b.h.a.wk2 (no
// registry serves the SDK): makes the native-ad loader.
package e.g.b.b.h.a;

import android.content.Context;

public class wk2 {
    public wk2(qk2 factory, Context context, String adUnitId, bb adapterCreator) {
    }

    public pl2 b(Context context, boolean remote) {
        return new pl2();
    }
}
