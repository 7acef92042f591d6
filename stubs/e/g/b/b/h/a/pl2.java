// Stand-in for part of the Google Mobile Ads SDK under its shortened name e.g.b.b.h.a.pl2 (no
// registry serves the SDK): the native-ad loader: V3() builds it (itself), and U0 loads, which
// reports failure to the AdListener on the main thread, since no ad is ever served.
package e.g.b.b.h.a;

import android.os.RemoteException;

public class pl2 {
    private p5 loadedListener;
    private xj2 adListener;

    public void U4(p5 listener) throws RemoteException {
        this.loadedListener = listener;
    }

    public void z0(xj2 listener) throws RemoteException {
        this.adListener = listener;
    }

    public pl2 V3() throws RemoteException {
        return this;
    }

    public void U0(ek2 request) throws RemoteException {
        xj2 listener = adListener;
        if (listener != null) {
            // 3: no fill
            nk.b.post(() -> listener.a.onAdFailedToLoad(3));
        }
    }
}
