// Stand-in for part of the Google Mobile Ads SDK under its shortened name e.g.b.b.h.a.fg2 (no
// registry serves the SDK): a loaded app-open ad (a, its show call) with its full-screen callback
// holder b; none is ever served.
package e.g.b.b.h.a;

import android.os.RemoteException;

import e.g.b.b.a.m;
import e.g.b.b.f.b;

public abstract class fg2 extends e.g.b.b.a.v.a {
    public Remote a;
    public Callback b;

    public interface Remote {
        void J3(b<?> activity, Callback callback) throws RemoteException;
    }

    public static class Callback {
        public m b;
    }
}
