// Stand-in for part of the Google Mobile Ads SDK, an internal class without a public name (no
// registry serves the SDK): the app-open ad manager: loadAd logs and reports failure to the load callback on the
// main thread, since no ad is ever served; getAdMetadata gives the ad metadata (none).
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;

public class AdManager {
    private AppOpenAdLoadCallbackHolder loadCallback;

    public void setAppOpenOrientation(AppOpenOrientationParcel orientation) throws RemoteException {
    }

    public void setAppOpenAdLoadCallback(AppOpenAdLoadCallbackHolder callback) throws RemoteException {
        this.loadCallback = callback;
    }

    public void loadAd(AdRequestParcel request) throws RemoteException {
        AppOpenAdLoadCallbackHolder callback = loadCallback;
        if (callback != null) {
            AdSdkUtil.logInfo("App-open ad " + callback.adUnitId + " failed to load: no ad is served.");
            UiThread.handler.post(() -> callback.callback.onAppOpenAdFailedToLoad(new LoadAdError()));
        }
    }

    public Bundle getAdMetadata() throws RemoteException {
        return new Bundle();
    }
}
