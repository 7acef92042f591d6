// Stand-in for the Google Mobile Ads SDK's LoadAdError, shortened name e.g.b.b.a.o (no registry
// serves the SDK).
package e.g.b.b.a;

public class o {
}
