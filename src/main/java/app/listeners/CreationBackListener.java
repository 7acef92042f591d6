/*
 * Forwards a click to the Creation_Activity's onBackPressed, so the view acts like the back
 * button.
 */
package app.listeners;

import android.view.View;

import com.dream.allvideodownload.statussaver.activity.Creation_Activity;

public final class CreationBackListener implements View.OnClickListener {

    public final Creation_Activity activity;

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

    public CreationBackListener(Creation_Activity activity) {
        this.activity = activity;
    }
}
