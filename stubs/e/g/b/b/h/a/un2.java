// Stand-in for part of the Google Mobile Ads SDK under its shortened name e.g.b.b.h.a.un2 (no
// registry serves the SDK): the initialisation status.
package e.g.b.b.h.a;

import com.google.android.gms.ads.initialization.InitializationStatus;

public class un2 implements InitializationStatus {
    public un2(pn2 settings) {
    }
}
