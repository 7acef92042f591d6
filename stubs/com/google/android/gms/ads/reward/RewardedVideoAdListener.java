// Stand-in for the Google Mobile Ads SDK's RewardedVideoAdListener (no registry serves the SDK).
package com.google.android.gms.ads.reward;

/**
 * Declares none of the SDK's callbacks, such as onRewarded.
 */
public interface RewardedVideoAdListener {
}
