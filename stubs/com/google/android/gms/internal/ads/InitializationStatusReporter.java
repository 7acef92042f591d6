// Stand-in for part of the Google Mobile Ads SDK, an internal class without a public name (no
// registry serves the SDK): tells one initialisation listener the current status.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class InitializationStatusReporter implements Runnable {
    private final MobileAdsSettingManager settings;
    private final OnInitializationCompleteListener listener;

    public InitializationStatusReporter(MobileAdsSettingManager settings, OnInitializationCompleteListener listener) {
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(settings.getInitializationStatus());
    }
}
