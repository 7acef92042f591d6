// Stand-in for part of the Google Mobile Ads SDK under its shortened name e.g.b.b.h.a.sl2 (no
// registry serves the SDK): the app-open ad loader: G2 loads, which logs and reports failure to
// the q3 callback on the main thread, since no ad is ever served; T() gives the ad metadata (none).
package e.g.b.b.h.a;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;
import e.g.b.b.c.a;

public class sl2 {
    private dg2 loadCallback;

    public void x3(lk2 orientation) throws RemoteException {
    }

    public void q3(dg2 callback) throws RemoteException {
        this.loadCallback = callback;
    }

    public void G2(ek2 request) throws RemoteException {
        dg2 callback = loadCallback;
        if (callback != null) {
            a.U2("App-open ad " + callback.b + " failed to load: no ad is served.");
            nk.b.post(() -> callback.a.onAppOpenAdFailedToLoad(new LoadAdError()));
        }
    }

    public Bundle T() throws RemoteException {
        return new Bundle();
    }
}
