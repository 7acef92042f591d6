// Stand-in for part of the Google Mobile Ads SDK under its shortened name e.g.b.b.h.a.rn2 (no
// registry serves the SDK): tells one initialisation listener the current status.
package e.g.b.b.h.a;

import e.g.b.b.a.z.c_2;

public class rn2 implements Runnable {
    private final pn2 settings;
    private final c_2 listener;

    public rn2(pn2 settings, c_2 listener) {
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(settings.a());
    }
}
