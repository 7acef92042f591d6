/*
 * Singleton callback for ad SDK initialisation. When initialisation finishes it ignores the
 * reported status and only reads a static int from SplashActivity, so the result changes no state
 * here.
 */
package app.listeners;

import com.dream.allvideodownload.statussaver.activity.SplashActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdLoadedListener implements OnInitializationCompleteListener {
    public static final AdLoadedListener INSTANCE = new AdLoadedListener();

    @Override // OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus result) {
        // reading the field makes sure SplashActivity is initialised
        int marker = SplashActivity.zero;
    }
}
