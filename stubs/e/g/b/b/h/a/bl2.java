// Stand-in for part of the Google Mobile Ads SDK under its shortened name e.g.b.b.h.a.bl2 (no
// registry serves the SDK): the SDK's singletons: its flag reader f and its client factory b.
package e.g.b.b.h.a;

public class bl2 {
    public static final bl2 j = new bl2();

    public final l0 f = new l0();
    public final qk2 b = new qk2();
}
