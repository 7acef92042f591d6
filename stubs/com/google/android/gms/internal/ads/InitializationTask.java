// Stand-in for part of the Google Mobile Ads SDK, an internal class without a public name (no
// registry serves the SDK): the initialisation task for a context.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class InitializationTask {
    public InitializationTask(MobileAdsSettingManager settings, Context context) {
    }
}
