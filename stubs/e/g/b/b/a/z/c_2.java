// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener, shortened name
// e.g.b.b.a.z.c_2 (no registry serves the SDK).
package e.g.b.b.a.z;

public interface c_2 {
    void a(b status);
}
