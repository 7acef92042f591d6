// Stand-in for the Google Mobile Ads SDK's mediation AbstractAdViewAdapter (no registry serves the
// SDK): the adapter's ad view and its mediation listener, read through zzb and zza.
package com.google.ads.mediation;

import e.g.b.b.h.a.ph;
import e.g.b.b.h.a.qn2;

public class AbstractAdViewAdapter {
    public AdView adView;
    public ph listener;

    public static AdView zzb(AbstractAdViewAdapter adapter) {
        return adapter.adView;
    }

    public static ph zza(AbstractAdViewAdapter adapter) {
        return adapter.listener;
    }

    /** The adapter's ad view: its delegate. */
    public static class AdView {
        public qn2 a_4;
    }
}
