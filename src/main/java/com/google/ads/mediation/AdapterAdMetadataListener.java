/*
 * Relays an ad-metadata change to the mediation listener. When the adapter's zzb and zza values
 * are both present, it reads the metadata bundle from zzb's delegate and its adManager. It then
 * passes that bundle to the remote of the zza listener. Remote failures at either end are logged,
 * not thrown.
 */
package com.google.ads.mediation;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.ads.reward.AdMetadataListener;
import com.google.android.gms.internal.ads.*;

import java.util.Objects;

public final class AdapterAdMetadataListener extends AdMetadataListener {

    public final AbstractAdViewAdapter a_4;

    public AdapterAdMetadataListener(AbstractAdViewAdapter adapter) {
        super();
        this.a_4 = adapter;
    }

    @Override
    public final void onAdMetadataChanged() {
        // Runs only when both values from the adapter are non-null; otherwise the call does
        // nothing.
        if (AbstractAdViewAdapter.zzb(a_4) != null && AbstractAdViewAdapter.zza(a_4) != null) {
            AdViewDelegate delegate = AbstractAdViewAdapter.zzb(a_4).delegate;
            // requireNonNull turns a missing delegate into a NullPointerException instead of a
            // silent skip.
            Objects.requireNonNull(delegate);
            // Falls back to an empty bundle when there is no remote or the call fails
            Bundle bundle = new Bundle();
            try {
                AdManager remote = delegate.adManager;
                if (remote != null) {
                    bundle = remote.getAdMetadata();
                }
            } catch (RemoteException ex) {
                // A failed remote call is only logged, and the empty bundle is still forwarded.
                AdSdkUtil.logWarning("#007 Could not call remote method.", ex);
            }
            MediationRewardedVideoAdListenerImpl listener = AbstractAdViewAdapter.zza(a_4);
            Objects.requireNonNull(listener);
            // The thread check runs after the metadata has been fetched and before the listener is
            // called.
            AdSdkUtil.checkMainThread("#008 Must be called on the main UI thread.");
            AdSdkUtil.logDebug("Adapter called onAdMetadataChanged.");
            // Listener failures are logged here, so this method never throws RemoteException.
            try {
                listener.remote.onAdMetadataChanged(bundle);
            } catch (RemoteException ex2) {
                AdSdkUtil.logWarning("#007 Could not call remote method.", ex2);
            }
        }
    }

}
