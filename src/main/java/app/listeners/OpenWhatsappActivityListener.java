/*
 * Opens Whatsapp_Main_Activity from MainActivity. If the interstitial ad has loaded, it is shown
 * over the new screen, and the app-open manager's shared flag is set.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dream.allvideodownload.statussaver.MyApplication;
import com.dream.allvideodownload.statussaver.activity.MainActivity;
import com.dream.allvideodownload.statussaver.activity.Whatsapp_Main_Activity;

import java.util.Objects;

public final class OpenWhatsappActivityListener implements View.OnClickListener {

    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        MainActivity activity = this.activity;

            Objects.requireNonNull(activity);
            // The new activity is started outside the try, so an error in the ad code cannot
            // prevent it.
            activity.startActivity(new Intent(activity, Whatsapp_Main_Activity.class));
            try {
                // The ad is only shown once it exists and has finished loading.
                if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
                    activity.interstitialAd.show();
                }
                // The flag is set whether or not an ad was shown. It is skipped only if showing
                // throws.
                MyApplication.appOpenManager.isInterstrialShow = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public OpenWhatsappActivityListener(MainActivity activity) {
        this.activity = activity;
    }
}
