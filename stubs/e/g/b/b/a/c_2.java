// Stand-in for the Google Mobile Ads SDK's AdListener under its shortened name e.g.b.b.a.c_2 (no
// registry serves the SDK).
package e.g.b.b.a;

import com.google.android.gms.ads.AdListener;

public abstract class c_2 extends AdListener {
}
