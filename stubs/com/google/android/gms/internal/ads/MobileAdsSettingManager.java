// Stand-in for part of the Google Mobile Ads SDK, an internal class without a public name (no
// registry serves the SDK): the settings manager that runs initialisation once and tells the
// listeners queued in initListeners when it completes.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class MobileAdsSettingManager {
    private static MobileAdsSettingManager instance;

    public final Object lock = new Object();
    public boolean isInitializing;
    public boolean isInitialized;
    /** Listeners waiting for the end of initialisation. */
    public final List<OnInitializationCompleteListener> initListeners = new ArrayList<>();
    public MobileAdsSettingService service;
    public final Object requestConfiguration = new Object();
    public InitializationStatus initializationStatus;

    public static synchronized MobileAdsSettingManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsSettingManager();
        }
        return instance;
    }

    public InitializationStatus getInitializationStatus() {
        return initializationStatus;
    }

    public String getVersionString() {
        return "0";
    }

    /** Gets the SDK service for the context. */
    public void connectService(Context context) {
        if (service == null) {
            service = new MobileAdsSettingService();
        }
    }

    /** Told by the service when initialisation completes. */
    public class InitializationCompleteCallback {
        public InitializationCompleteCallback(Object unused) {
        }

        public void onInitializationComplete() {
            List<OnInitializationCompleteListener> listeners;
            synchronized (lock) {
                isInitializing = false;
                isInitialized = true;
                initializationStatus = new InitializationStatusImpl(MobileAdsSettingManager.this);
                listeners = new ArrayList<>(initListeners);
                initListeners.clear();
            }
            for (OnInitializationCompleteListener listener : listeners) {
                listener.onInitializationComplete(initializationStatus);
            }
        }
    }
}
