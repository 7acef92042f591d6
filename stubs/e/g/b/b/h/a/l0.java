// Stand-in for part of the Google Mobile Ads SDK under its shortened name e.g.b.b.h.a.l0 (no
// registry serves the SDK): the SDK's flags: a(Context) loads them, R2 says whether initialisation
// works (it does here), and a(flag) reads one.
package e.g.b.b.h.a;

import android.content.Context;

public class l0 {
    public static final y<Boolean> R2 = new y<>(true);

    public static void a(Context context) {
    }

    public <T> T a(y<T> flag) {
        return flag.value;
    }
}
