/*
 * Forwards a click to the FB_Main_Activity's onBackPressed, so the view acts like the back button.
 */
package app.listeners;

import android.view.View;

import com.dream.allvideodownload.statussaver.activity.FB_Main_Activity;

public final class FbBackListener implements View.OnClickListener {

    public final FB_Main_Activity activity;

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

    public FbBackListener(FB_Main_Activity activity) {
        this.activity = activity;
    }
}
