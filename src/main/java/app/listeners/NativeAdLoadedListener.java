/*
 * Receives a loaded native ad for Whatsapp_Main_Activity. It destroys the ad shown before,
 * inflates the small ad layout, fills it and puts it in the activity's ad container in place of
 * anything already there.
 */
package app.listeners;

import android.view.LayoutInflater;

import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.activity.Whatsapp_Main_Activity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public final class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final Whatsapp_Main_Activity activity;

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        Whatsapp_Main_Activity activity = this.activity;

            // The previous ad is released before its reference is replaced, because nothing else
            // holds it after that.
            if (activity.nativeAd != null) {
                activity.nativeAd.destroy();
            }
            // Kept so that the next ad or the activity's onDestroy destroys it.
            activity.nativeAd = ad;


            // Inflated with no parent, because it is added to the container by hand below.
            UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(activity).inflate(R.layout.small_native, null);

            Whatsapp_Main_Activity.populateUnifiedNativeAdView(ad, adView);


            // Clearing the container first leaves exactly one ad view in it.
            activity.frmlayad.removeAllViews();

            activity.frmlayad.addView(adView);

    }

    public NativeAdLoadedListener(Whatsapp_Main_Activity activity) {
        this.activity = activity;
    }
}
