package e.g.a.d;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.reward.AdMetadataListener;

import e.g.b.b.h.a.ph;
import e.g.b.b.h.a.qn2;
import e.g.b.b.h.a.sl2;

import java.util.Objects;

public final class i_2 extends AdMetadataListener {

    public final AbstractAdViewAdapter a_4;

    public i_2(AbstractAdViewAdapter adapter) {
        super();
        this.a_4 = adapter;
    }

    @Override
    public final void onAdMetadataChanged() {
        // Runs only when both values from the adapter are non-null; otherwise the call does
        // nothing.
        if (AbstractAdViewAdapter.zzb(a_4) != null && AbstractAdViewAdapter.zza(a_4) != null) {
            qn2 delegate = AbstractAdViewAdapter.zzb(a_4).a_4;
            Objects.requireNonNull(delegate);
            // Falls back to an empty bundle when there is no remote or the call fails
            Bundle bundle = new Bundle();
            try {
                sl2 remote = delegate.e_4;
                if (remote != null) {
                    bundle = remote.T();
                }
            } catch (RemoteException ex) {
                // A failed remote call is only logged, and the empty bundle is still forwarded.
                e.g.b.b.c.a.P2("#007 Could not call remote method.", ex);
            }
            ph listener = (ph) AbstractAdViewAdapter.zza(a_4);
            Objects.requireNonNull(listener);
            e.g.b.b.c.a.l("#008 Must be called on the main UI thread.");
            e.g.b.b.c.a.L2("Adapter called onAdMetadataChanged.");
            // Listener failures are logged here, so this method never throws RemoteException.
            try {
                listener.a.C(bundle);
            } catch (RemoteException ex2) {
                e.g.b.b.c.a.P2("#007 Could not call remote method.", ex2);
            }
        }
    }

}
