// Stand-in for part of the Google Mobile Ads SDK under its shortened name e.g.b.b.h.a.vk2 (no
// registry serves the SDK): makes the app-open ad loader.
package e.g.b.b.h.a;

import android.content.Context;

public class vk2 {
    public vk2(qk2 factory, Context context, gk2 size, String adUnitId, bb adapterCreator) {
    }

    public sl2 b(Context context, boolean remote) {
        return new sl2();
    }
}
