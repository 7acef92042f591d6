package e.g.a.d;

import com.google.ads.mediation.AbstractAdViewAdapter;

/**
 * Keeps the adapter it was built with and holds no other state.
 */
public final class h_2 implements e.g.b.b.a.e0.b {

    public final AbstractAdViewAdapter a;

    public h_2(AbstractAdViewAdapter adapter) {
        this.a = adapter;
    }
}
