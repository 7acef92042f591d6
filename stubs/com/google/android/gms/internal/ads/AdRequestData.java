// Stand-in for part of the Google Mobile Ads SDK, an internal class without a public name (no
// registry serves the SDK): an ad request built from its builder's data.
package com.google.android.gms.internal.ads;

public class AdRequestData {
    public final AdRequestDataBuilder builder;

    public AdRequestData(AdRequestDataBuilder builder) {
        this.builder = builder;
    }
}
