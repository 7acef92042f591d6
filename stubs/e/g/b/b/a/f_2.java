// Stand-in for the Google Mobile Ads SDK's AdRequest and AdRequest.Builder, shortened names
// e.g.b.b.a.f_2 and f_2.a (no registry serves the SDK).
package e.g.b.b.a;

import e.g.b.b.h.a.ln2;
import e.g.b.b.h.a.mn2;

public class f_2 {
    public final mn2 a;

    public f_2(a builder) {
        this.a = new mn2(builder);
    }

    public static class a extends ln2 {
    }
}
