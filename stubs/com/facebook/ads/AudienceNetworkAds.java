// Stand-in for Facebook Audience Network's AudienceNetworkAds (no registry serves the SDK): there
// is nothing to initialise.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
