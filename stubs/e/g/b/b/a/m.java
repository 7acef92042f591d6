// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback, shortened name e.g.b.b.a.m
// (no registry serves the SDK).
package e.g.b.b.a;

public abstract class m {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(a adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
