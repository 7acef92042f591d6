/*
 * Click handler for the Instagram button. A stored login flag decides whether it opens the in-app
 * Instagram screen or hands the Instagram package name to Utils.OpenApp. The flag is read fresh on
 * every click, so a login or logout takes effect on the next tap.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dream.allvideodownload.statussaver.activity.Insata_App_MainActivity;
import com.dream.allvideodownload.statussaver.activity.Instagram_Main_Activity;
import com.dream.allvideodownload.statussaver.util.SharePrefs;
import com.dream.allvideodownload.statussaver.util.Utils;

public final class OpenInstagramListener implements View.OnClickListener {
    public final Instagram_Main_Activity activity;

    public OpenInstagramListener(Instagram_Main_Activity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Typed as Activity because only its context role and startActivity are needed here.
        Activity instagramActivity = this.activity;
        // The saved login flag picks the target. When it is set, the in-app screen opens.
        // Otherwise, the app with the package below is launched through Utils.OpenApp.
        if (SharePrefs.getInstance(instagramActivity).getBoolean(SharePrefs.ISINSTALOGIN)) {
            // An explicit intent started from the activity itself, so it needs no new-task flag.
            instagramActivity.startActivity(new Intent(instagramActivity, Insata_App_MainActivity.class));
        } else {
            Utils.OpenApp(instagramActivity, "com.instagram.android");
        }
    }
}
