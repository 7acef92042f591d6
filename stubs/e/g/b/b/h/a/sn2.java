// Stand-in for part of the Google Mobile Ads SDK under its shortened name e.g.b.b.h.a.sn2 (no
// registry serves the SDK): the initialisation task for a context.
package e.g.b.b.h.a;

import android.content.Context;

public class sn2 {
    public sn2(pn2 settings, Context context) {
    }
}
