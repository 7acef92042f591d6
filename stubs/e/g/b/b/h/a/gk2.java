// Stand-in for part of the Google Mobile Ads SDK under its shortened name e.g.b.b.h.a.gk2 (no
// registry serves the SDK): the ad size, x() being the app-open one.
package e.g.b.b.h.a;

public class gk2 {
    public static gk2 x() {
        return new gk2();
    }
}
