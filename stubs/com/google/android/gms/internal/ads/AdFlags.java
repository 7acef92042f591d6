// Stand-in for part of the Google Mobile Ads SDK, an internal class without a public name (no
// registry serves the SDK): the SDK's flags: initialize(Context) loads them, INITIALIZATION_ENABLED says whether
// initialisation works (it does here), and get(flag) reads one.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class AdFlags {
    public static final Flag<Boolean> INITIALIZATION_ENABLED = new Flag<>(true);

    public static void initialize(Context context) {
    }

    public <T> T get(Flag<T> flag) {
        return flag.value;
    }
}
