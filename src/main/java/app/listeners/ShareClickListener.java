/*
 * Starts the share flow of Insta_App_FullViewActivity. It sets the mode to "Share", then reuses
 * the download path, which reads that mode.
 */
package app.listeners;

import android.os.Build;
import android.view.View;

import com.dream.allvideodownload.statussaver.activity.Insta_App_FullViewActivity;

public final class ShareClickListener implements View.OnClickListener {

    public final Insta_App_FullViewActivity activity;

    @Override
    public final void onClick(View v) {
        Insta_App_FullViewActivity activity = this.activity;
        activity.ShareRepostDownload = "Share";
        // From API 23, the runtime permission check with request code 100 runs first. Older
        // versions grant permissions at install time, so Download runs directly.
        if (Build.VERSION.SDK_INT >= 23) {
            activity.checkPermissions(100);
        } else {
            activity.Download();
        }
    }

    public ShareClickListener(Insta_App_FullViewActivity activity) {
        this.activity = activity;
    }
}
