// Stand-in for part of the Google Mobile Ads SDK, an internal class without a public name (no
// registry serves the SDK): the SDK service that initialises; here it completes at once, on the main thread.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

public class MobileAdsSettingService {
    private MobileAdsSettingManager.InitializationCompleteCallback initCallback;

    public void setInitializationCompleteCallback(MobileAdsSettingManager.InitializationCompleteCallback callback) throws RemoteException {
        this.initCallback = callback;
    }

    public void setAdapterCreator(MediationAdapterCreator adapterCreator) throws RemoteException {
    }

    public void initialize() throws RemoteException {
        MobileAdsSettingManager.InitializationCompleteCallback callback = initCallback;
        UiThread.handler.post(callback::onInitializationComplete);
    }

    public void submitInitializationTask(String appId, ObjectWrapper<?> task) throws RemoteException {
    }
}
