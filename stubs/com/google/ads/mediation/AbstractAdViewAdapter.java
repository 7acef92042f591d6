// Stand-in for the Google Mobile Ads SDK's mediation AbstractAdViewAdapter (no registry serves the
// SDK): the adapter's ad view and its mediation listener, read through zzb and zza.
package com.google.ads.mediation;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.MediationRewardedVideoAdListenerImpl;

public class AbstractAdViewAdapter {
    public AdView adView;
    public MediationRewardedVideoAdListenerImpl listener;

    public static AdView zzb(AbstractAdViewAdapter adapter) {
        return adapter.adView;
    }

    public static MediationRewardedVideoAdListenerImpl zza(AbstractAdViewAdapter adapter) {
        return adapter.listener;
    }
}
