// Stand-in for part of the Google Mobile Ads SDK under its shortened name e.g.b.b.h.a.qn2 (no
// registry serves the SDK): an ad view's delegate, e_4 being its ad loader (or null).
package e.g.b.b.h.a;

public class qn2 {
    public sl2 e_4;
}
