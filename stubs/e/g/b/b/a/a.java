// Stand-in for the Google Mobile Ads SDK's AdError, under the shortened name e.g.b.b.a.a (no
// registry serves the SDK).
package e.g.b.b.a;

public class a {
}
