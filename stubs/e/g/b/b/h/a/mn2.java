// Stand-in for part of the Google Mobile Ads SDK under its shortened name e.g.b.b.h.a.mn2 (no
// registry serves the SDK): an ad request built from its builder.
package e.g.b.b.h.a;

public class mn2 {
    public final ln2 a;

    public mn2(ln2 builder) {
        this.a = builder;
    }
}
