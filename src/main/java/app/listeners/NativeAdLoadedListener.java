package app.listeners;

import android.view.LayoutInflater;

import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.activity.Whatsapp_Main_Activity;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import e.g.b.b.a.x.k_2;

/**
 * Shows each loaded ad in the activity's ad frame.
 */
public final class NativeAdLoadedListener implements k_2.a {

    public final Whatsapp_Main_Activity activity;

    @Override
    public final void e(k_2 ad) {
        Whatsapp_Main_Activity activity = this.activity;

            if (activity.nativeAd != null) {
                activity.nativeAd.a();
            }
            // Kept so that the next ad or the activity's onDestroy destroys it.
            activity.nativeAd = ad;


            // Inflated without a parent; it is attached below, after the frame is emptied.
            UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(activity).inflate(R.layout.small_native, null);

            Whatsapp_Main_Activity.populateUnifiedNativeAdView(ad, adView);


            // The frame is cleared first so it only ever holds the newest ad view.
            activity.frmlayad.removeAllViews();

            activity.frmlayad.addView(adView);

    }

    public NativeAdLoadedListener(Whatsapp_Main_Activity activity) {
        this.activity = activity;
    }
}
