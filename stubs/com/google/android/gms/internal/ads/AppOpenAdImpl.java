// Stand-in for part of the Google Mobile Ads SDK, an internal class without a public name (no
// registry serves the SDK): a loaded app-open ad (remoteAd, its show call) with its full-screen callback holder;
// none is ever served.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.dynamic.ObjectWrapper;

public abstract class AppOpenAdImpl extends AppOpenAd {
    public RemoteAppOpenAd remoteAd;
    public FullScreenContentCallbackHolder callbackHolder;

    public interface RemoteAppOpenAd {
        void show(ObjectWrapper<?> activity, FullScreenContentCallbackHolder callbackHolder) throws RemoteException;
    }

    public static class FullScreenContentCallbackHolder {
        public FullScreenContentCallback callback;
    }
}
