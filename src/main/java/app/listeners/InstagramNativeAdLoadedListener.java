/*
 * Handles a newly loaded native ad for the Instagram screen. It destroys the ad the activity held
 * before, stores the new one, inflates the small ad layout, and fills it through the activity's
 * static populate method. It then swaps the new view into the activity's static admobsmallads
 * container.
 */
package app.listeners;

import android.view.LayoutInflater;

import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.activity.Instagram_Main_Activity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public final class InstagramNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Instagram_Main_Activity activity;

    public InstagramNativeAdLoadedListener(Instagram_Main_Activity activity) {
        this.activity = activity;
    }

    @Override // UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd loadedAd) {
        Instagram_Main_Activity instagramActivity = this.activity;
        // The activity's earlier nativeAd field is null-checked before it is called into.
        UnifiedNativeAd nativeAd = instagramActivity.nativeAd;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // The ad is stored before it is shown, so the next load destroys this one first.
        instagramActivity.nativeAd = loadedAd;
        // The root of small_native must be a UnifiedNativeAdView, or this cast fails.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(instagramActivity).inflate(R.layout.small_native, null);
        // Binds the ad's assets into the inflated view before the view is attached to the
        // container.
        Instagram_Main_Activity.populateUnifiedNativeAdView(loadedAd, adView);
        // Cleared first, so the container holds only the newest ad view.
        Instagram_Main_Activity.admobsmallads.removeAllViews();
        Instagram_Main_Activity.admobsmallads.addView(adView);
    }
}
