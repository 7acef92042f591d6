// Stand-in for the Google Mobile Ads SDK's AdLoader under its shortened name e.g.b.b.a.e_2 (no
// registry serves the SDK).
package e.g.b.b.a;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;

import e.g.b.b.h.a.pl2;

public class e_2 extends AdLoader {
    public e_2(Context context, pl2 loader) {
        super(context, loader);
    }
}
