// Stand-in for the Google Mobile Ads SDK's InitializationStatus, shortened name e.g.b.b.a.z.b (no
// registry serves the SDK).
package e.g.b.b.a.z;

public interface b {
}
