// Stand-in for the Google Mobile Ads SDK's AdRequest and AdRequest.Builder (no registry serves the
// SDK).
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.AdRequestData;
import com.google.android.gms.internal.ads.AdRequestDataBuilder;

public class AdRequest {
    public final AdRequestData data;

    public AdRequest(Builder builder) {
        this.data = new AdRequestData(builder);
    }

    public static class Builder extends AdRequestDataBuilder {
    }
}
