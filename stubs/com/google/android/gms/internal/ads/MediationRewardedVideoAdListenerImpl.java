// Stand-in for part of the Google Mobile Ads SDK, an internal class without a public name (no
// registry serves the SDK): a mediation rewarded-video listener, remote being the side that it tells of new ad
// metadata.
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.RemoteException;

public class MediationRewardedVideoAdListenerImpl {
    public final Remote remote;

    public MediationRewardedVideoAdListenerImpl(Remote remote) {
        this.remote = remote;
    }

    public interface Remote {
        void onAdMetadataChanged(Bundle adMetadata) throws RemoteException;
    }
}
