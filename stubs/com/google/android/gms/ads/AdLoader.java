// Stand-in for the Google Mobile Ads SDK's AdLoader (no registry serves the SDK): the context and
// the native-ad loader built for it.
package com.google.android.gms.ads;

import android.content.Context;

import e.g.b.b.h.a.pl2;

public class AdLoader {
    public final Context a_4;
    public final pl2 b;

    public AdLoader(Context context, pl2 loader) {
        this.a_4 = context;
        this.b = loader;
    }
}
