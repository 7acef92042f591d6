/*
 * Opens the slider dialog of FB_Main_Activity when the attached view is clicked.
 */
package app.listeners;

import android.view.View;

import com.dream.allvideodownload.statussaver.activity.FB_Main_Activity;

public final class FbSliderListener implements View.OnClickListener {

    public final FB_Main_Activity activity;

    @Override
    public final void onClick(View v) {
        activity.FbSliderDialog();
    }

    public FbSliderListener(FB_Main_Activity activity) {
        this.activity = activity;
    }
}
