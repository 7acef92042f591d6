/*
 * Forwards a click on the main screen to MainActivity.RateingDialog; the listener holds no state
 * besides that activity.
 */
package app.listeners;

import android.view.View;

import com.dream.allvideodownload.statussaver.activity.MainActivity;

public final class MainRateClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainRateClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.RateingDialog();
    }
}
