// Stand-in for part of the Google Mobile Ads SDK under its shortened name e.g.b.b.h.a.rn2 (no
// registry serves the SDK): tells one initialisation listener the current status.
package e.g.b.b.h.a;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class rn2 implements Runnable {
    private final pn2 settings;
    private final OnInitializationCompleteListener listener;

    public rn2(pn2 settings, OnInitializationCompleteListener listener) {
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(settings.a());
    }
}
