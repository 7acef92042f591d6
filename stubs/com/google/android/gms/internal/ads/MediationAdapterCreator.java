// Stand-in for part of the Google Mobile Ads SDK, an internal class without a public name (no
// registry serves the SDK): the mediation adapter creator handed to ad loaders.
package com.google.android.gms.internal.ads;

public class MediationAdapterCreator {
}
