// Stand-in for part of the Google Mobile Ads SDK under its shortened name e.g.b.b.h.a.ua (no
// registry serves the SDK): the mediation adapters' set-up, b being the one instance.
package e.g.b.b.h.a;

import android.content.Context;

public class ua {
    public static ua b;

    public void a(Context context, String appId) {
    }
}
