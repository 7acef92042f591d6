// Stand-in for part of the Google Mobile Ads SDK under its shortened name e.g.b.b.h.a.bb (no
// registry serves the SDK): the mediation adapter creator handed to ad loaders.
package e.g.b.b.h.a;

public class bb {
}
