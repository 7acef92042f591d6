// Stand-in for part of the Google Mobile Ads SDK, an internal class without a public name (no
// registry serves the SDK): the initialisation status.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;

public class InitializationStatusImpl implements InitializationStatus {
    public InitializationStatusImpl(MobileAdsSettingManager settings) {
    }
}
