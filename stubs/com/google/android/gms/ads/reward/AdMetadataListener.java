// Stand-in for the Google Mobile Ads SDK's AdMetadataListener of rewarded video ads (no registry
// serves the SDK).
package com.google.android.gms.ads.reward;

public abstract class AdMetadataListener {
    public void onAdMetadataChanged() {
    }
}
