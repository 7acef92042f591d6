// Stand-in for part of the Google Mobile Ads SDK under its shortened name e.g.b.b.h.a.ph (no
// registry serves the SDK): a mediation listener, a being the remote side that C(bundle) tells of
// new ad metadata.
package e.g.b.b.h.a;

import android.os.Bundle;
import android.os.RemoteException;

public class ph {
    public final Remote a;

    public ph(Remote remote) {
        this.a = remote;
    }

    public interface Remote {
        void C(Bundle adMetadata) throws RemoteException;
    }
}
