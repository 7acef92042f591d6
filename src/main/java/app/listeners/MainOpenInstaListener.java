/*
 * Main-screen click handler that opens the Instagram screen, then shows the interstitial ad if one
 * is loaded. It also marks on the shared app-open manager that an interstitial was shown.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dream.allvideodownload.statussaver.MyApplication;
import com.dream.allvideodownload.statussaver.activity.Instagram_Main_Activity;
import com.dream.allvideodownload.statussaver.activity.MainActivity;
import com.google.android.gms.ads.InterstitialAd;

public final class MainOpenInstaListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainOpenInstaListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        // Launched before the ad check, so navigation happens even when no ad is loaded or the ad
        // code throws.
        mainActivity.startActivity(new Intent(mainActivity, Instagram_Main_Activity.class));
        try {
            InterstitialAd interstitialAd = mainActivity.interstitialAd;
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                mainActivity.interstitialAd.show();
            }
            // Set whether or not an ad was actually shown; any exception here is only logged.
            MyApplication.appOpenManager.isInterstrialShow = Boolean.TRUE;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
