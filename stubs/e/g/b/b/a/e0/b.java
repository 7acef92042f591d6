// Stand-in for the Google Mobile Ads SDK's rewarded-ad listener type, shortened name e.g.b.b.a.e0.b
// (no registry serves the SDK).
package e.g.b.b.a.e0;

public interface b {
}
