// Stand-in for part of the Google Mobile Ads SDK under its shortened name e.g.b.b.h.a.qk2 (no
// registry serves the SDK): the ad client factory.
package e.g.b.b.h.a;

public class qk2 {
}
