// Stand-in for the Google Mobile Ads SDK's rewarded-ad callback base, shortened name e.g.b.b.a.e0.a
// (no registry serves the SDK): r() is the ad-metadata-changed event.
package e.g.b.b.a.e0;

public abstract class a {
    public void r() {
    }
}
