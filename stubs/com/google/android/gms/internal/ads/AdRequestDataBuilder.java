// Stand-in for part of the Google Mobile Ads SDK, an internal class without a public name (no
// registry serves the SDK): the request builder's data, with its test-device ids.
package com.google.android.gms.internal.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequestDataBuilder {
    public final Set<String> testDevices = new HashSet<>();
}
