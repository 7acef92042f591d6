// Stand-in for part of the Google Mobile Ads SDK under its shortened name e.g.b.b.h.a.fg2 (no
// registry serves the SDK): a loaded app-open ad (a, its show call) with its full-screen callback
// holder b; none is ever served.
package e.g.b.b.h.a;

import android.os.RemoteException;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.dynamic.ObjectWrapper;

public abstract class fg2 extends AppOpenAd {
    public Remote a;
    public Callback b;

    public interface Remote {
        void J3(ObjectWrapper<?> activity, Callback callback) throws RemoteException;
    }

    public static class Callback {
        public FullScreenContentCallback b;
    }
}
