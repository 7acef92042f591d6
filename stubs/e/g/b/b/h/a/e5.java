// Stand-in for part of the Google Mobile Ads SDK under its shortened name e.g.b.b.h.a.e5 (no
// registry serves the SDK): the native ad itself, with its icon c (drawable b_3); none is ever
// served.
package e.g.b.b.h.a;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public abstract class e5 extends UnifiedNativeAd {
    public Image c;

    public static class Image {
        public Drawable b_3;
    }
}
