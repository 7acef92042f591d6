// Stand-in for part of the Google Mobile Ads SDK, an internal class without a public name (no
// registry serves the SDK): the app-open orientation.
package com.google.android.gms.internal.ads;

public class AppOpenOrientationParcel {
    public final int orientation;

    public AppOpenOrientationParcel(int orientation) {
        this.orientation = orientation;
    }
}
