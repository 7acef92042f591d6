// Stand-in for the Google Mobile Ads SDK's native-ad MediaView (no registry serves the SDK): an
// empty frame that layouts can hold.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
