// Stand-in for the Google Mobile Ads SDK's AdView (no registry serves the SDK): only its delegate,
// as the mediation adapter reads it.
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.AdViewDelegate;

public class AdView {
    public AdViewDelegate delegate;
}
