// Stand-in for part of the Google Mobile Ads SDK, an internal class without a public name (no
// registry serves the SDK): the native-ad loader: build() builds it (itself), and loadAd reports failure to the
// AdListener on the main thread, since no ad is ever served.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class NativeAdLoader {
    private UnifiedNativeAdLoadedListenerHolder loadedListener;
    private AdListenerHolder adListener;

    public void setUnifiedNativeAdLoadedListener(UnifiedNativeAdLoadedListenerHolder listener) throws RemoteException {
        this.loadedListener = listener;
    }

    public void setAdListener(AdListenerHolder listener) throws RemoteException {
        this.adListener = listener;
    }

    public NativeAdLoader build() throws RemoteException {
        return this;
    }

    public void loadAd(AdRequestParcel request) throws RemoteException {
        AdListenerHolder listener = adListener;
        if (listener != null) {
            // 3: no fill
            UiThread.handler.post(() -> listener.listener.onAdFailedToLoad(3));
        }
    }
}
