// Stand-in for part of the Google Mobile Ads SDK under its shortened name e.g.b.b.h.a.ln2 (no
// registry serves the SDK): the request builder, d being its test-device ids.
package e.g.b.b.h.a;

import java.util.HashSet;
import java.util.Set;

public class ln2 {
    public final Set<String> d = new HashSet<>();
}
