package app.listeners;

import com.dream.allvideodownload.statussaver.activity.SplashActivity;

public final class AdLoadedListener implements e.g.b.b.a.z.c_2 {
    public static final AdLoadedListener INSTANCE = new AdLoadedListener();

    /**
     * Shared stateless instance. The result passed in is never read.
     */
    @Override // e.g.b.b.a.z.c_2
    public final void a(e.g.b.b.a.z.b result) {
        // reading the field makes sure SplashActivity is initialised
        int marker = SplashActivity.zero;
    }
}
