/*
 * Forwards a click to Instagram_Main_Activity.InstaSliderDialog; the listener holds only the
 * activity reference and does no work of its own.
 */
package app.listeners;

import android.view.View;

import com.dream.allvideodownload.statussaver.activity.Instagram_Main_Activity;

public final class SliderDialogClickListener implements View.OnClickListener {
    public final Instagram_Main_Activity activity;

    public SliderDialogClickListener(Instagram_Main_Activity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.InstaSliderDialog();
    }
}
