package e.g.a.d;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Keeps the adapter it was built with and holds no other state.
 */
public final class h_2 implements RewardedVideoAdListener {

    public final AbstractAdViewAdapter a;

    public h_2(AbstractAdViewAdapter adapter) {
        this.a = adapter;
    }
}
