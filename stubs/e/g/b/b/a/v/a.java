// Stand-in for the Google Mobile Ads SDK's AppOpenAd and its load callback, shortened names
// e.g.b.b.a.v.a and a.a_2 (no registry serves the SDK); no app-open ad is ever served.
package e.g.b.b.a.v;

import e.g.b.b.a.o;

public abstract class a {
    public abstract static class a_2 {
        public abstract void onAppOpenAdLoaded(a ad);

        public abstract void onAppOpenAdFailedToLoad(o loadAdError);
    }
}
