// Stand-in for part of the Google Mobile Ads SDK under its shortened name e.g.b.b.h.a.nk (no
// registry serves the SDK): the main-thread handler b.
package e.g.b.b.h.a;

import android.os.Handler;
import android.os.Looper;

public class nk {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
