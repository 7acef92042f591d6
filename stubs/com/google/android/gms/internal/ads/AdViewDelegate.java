// Stand-in for part of the Google Mobile Ads SDK, an internal class without a public name (no
// registry serves the SDK): an ad view's delegate, with its ad manager (or null).
package com.google.android.gms.internal.ads;

public class AdViewDelegate {
    public AdManager adManager;
}
