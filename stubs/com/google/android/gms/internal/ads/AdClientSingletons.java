// Stand-in for part of the Google Mobile Ads SDK, an internal class without a public name (no
// registry serves the SDK): the SDK's singletons: its flags and its client factory.
package com.google.android.gms.internal.ads;

public class AdClientSingletons {
    public static final AdClientSingletons INSTANCE = new AdClientSingletons();

    public final AdFlags flags = new AdFlags();
    public final AdClientFactory clientFactory = new AdClientFactory();
}
