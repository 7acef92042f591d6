// Stand-in for part of the Google Mobile Ads SDK under its shortened name e.g.b.b.h.a.lk2 (no
// registry serves the SDK): the app-open orientation.
package e.g.b.b.h.a;

public class lk2 {
    public final int a;

    public lk2(int orientation) {
        this.a = orientation;
    }
}
