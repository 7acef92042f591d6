/*
 * Starts the download flow of Insta_App_FullViewActivity. It first sets the activity's mode to
 * "Download", then either asks for permissions first or downloads at once.
 */
package app.listeners;

import android.os.Build;
import android.view.View;

import com.dream.allvideodownload.statussaver.activity.Insta_App_FullViewActivity;

public final class DownloadClickListener implements View.OnClickListener {

    public final Insta_App_FullViewActivity activity;

    @Override
    public final void onClick(View v) {
        Insta_App_FullViewActivity activity = this.activity;
        // The activity reads this mode later, which lets Download and Share share one path.
        activity.ShareRepostDownload = "Download";

        // From API 23, permissions are granted at runtime, so the check with request code 100 runs
        // first. Older versions grant them at install time, so the download can start directly.
        if (Build.VERSION.SDK_INT >= 23) {
            activity.checkPermissions(100);
        } else {
            activity.Download();
        }
    }

    public DownloadClickListener(Insta_App_FullViewActivity activity) {
        this.activity = activity;
    }
}
