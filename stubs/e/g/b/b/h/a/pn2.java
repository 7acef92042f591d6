// Stand-in for part of the Google Mobile Ads SDK under its shortened name e.g.b.b.h.a.pn2 (no
// registry serves the SDK): the settings manager that runs initialisation once and tells the
// listeners queued in a_4 when it completes.
package e.g.b.b.h.a;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class pn2 {
    private static pn2 instance;

    /** Lock. */
    public final Object b = new Object();
    /** Initialising. */
    public boolean d;
    /** Initialised. */
    public boolean e_4;
    /** Listeners waiting for the end of initialisation. */
    public final List<OnInitializationCompleteListener> a_4 = new ArrayList<>();
    public mm2 c;
    /** The request configuration. */
    public final Object g = new Object();
    /** The initialisation status. */
    public InitializationStatus h;

    public static synchronized pn2 e() {
        if (instance == null) {
            instance = new pn2();
        }
        return instance;
    }

    public InitializationStatus a() {
        return h;
    }

    /** The SDK version. */
    public String b() {
        return "0";
    }

    /** Gets the SDK service for the context. */
    public void d(Context context) {
        if (c == null) {
            c = new mm2();
        }
    }

    /** Told by the service when initialisation completes. */
    public class a {
        public a(Object unused) {
        }

        public void b() {
            List<OnInitializationCompleteListener> listeners;
            synchronized (pn2.this.b) {
                d = false;
                e_4 = true;
                h = new un2(pn2.this);
                listeners = new ArrayList<>(a_4);
                a_4.clear();
            }
            for (OnInitializationCompleteListener listener : listeners) {
                listener.onInitializationComplete(h);
            }
        }
    }
}
