// Stand-in for the Google Mobile Ads SDK's AdRequest and AdRequest.Builder (no registry serves the
// SDK).
package com.google.android.gms.ads;

import e.g.b.b.h.a.ln2;
import e.g.b.b.h.a.mn2;

public class AdRequest {
    public final mn2 a;

    public AdRequest(Builder builder) {
        this.a = new mn2(builder);
    }

    public static class Builder extends ln2 {
    }
}
