// Stand-in for part of the Google Mobile Ads SDK, an internal class without a public name (no
// registry serves the SDK): an ad request made ready for a loader.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class AdRequestParcel {
    public final AdRequestData request;

    private AdRequestParcel(AdRequestData request) {
        this.request = request;
    }

    public static AdRequestParcel create(Context context, AdRequestData request) {
        return new AdRequestParcel(request);
    }
}
