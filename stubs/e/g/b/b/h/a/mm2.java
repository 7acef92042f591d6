// Stand-in for part of the Google Mobile Ads SDK under its shortened name e.g.b.b.h.a.mm2 (no
// registry serves the SDK): the SDK service that initialises; here it completes at once, on the
// main thread.
package e.g.b.b.h.a;

import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

public class mm2 {
    private pn2.a initListener;

    public void E0(pn2.a listener) throws RemoteException {
        this.initListener = listener;
    }

    public void y4(bb adapterCreator) throws RemoteException {
    }

    public void initialize() throws RemoteException {
        pn2.a listener = initListener;
        nk.b.post(listener::b);
    }

    public void j6(String appId, ObjectWrapper<?> task) throws RemoteException {
    }
}
