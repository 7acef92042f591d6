// Stand-in for part of the Google Mobile Ads SDK under its shortened name e.g.b.b.h.a.un2 (no
// registry serves the SDK): the initialisation status.
package e.g.b.b.h.a;

public class un2 implements e.g.b.b.a.z.b {
    public un2(pn2 settings) {
    }
}
