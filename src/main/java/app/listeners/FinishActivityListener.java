/*
 * Closes Video_View_Activity with finish when the view is clicked, without running its back
 * handling.
 */
package app.listeners;

import android.view.View;

import com.dream.allvideodownload.statussaver.activity.Video_View_Activity;

public final class FinishActivityListener implements View.OnClickListener {

    public final Video_View_Activity activity;

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    public FinishActivityListener(Video_View_Activity activity) {
        this.activity = activity;
    }
}
