/*
 * Forwards a click to the Insata_App_MainActivity's onBackPressed, so the view acts like the back
 * button.
 */
package app.listeners;

import android.view.View;

import com.dream.allvideodownload.statussaver.activity.Insata_App_MainActivity;

public final class InstaBackListener implements View.OnClickListener {

    public final Insata_App_MainActivity activity;

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

    public InstaBackListener(Insata_App_MainActivity activity) {
        this.activity = activity;
    }
}
