/*
 * Implements RewardedVideoAdListener without overriding anything; it only exposes the adapter
 * through a public final field set once.
 */
package com.google.ads.mediation;

import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Keeps the adapter it was built with and holds no other state.
 */
public final class AdapterRewardedVideoAdListener implements RewardedVideoAdListener {

    public final AbstractAdViewAdapter adapter;

    public AdapterRewardedVideoAdListener(AbstractAdViewAdapter adapter) {
        this.adapter = adapter;
    }
}
