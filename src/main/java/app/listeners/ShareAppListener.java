/*
 * Runs the share-app action of MainActivity when the attached view is clicked.
 */
package app.listeners;

import android.view.View;

import com.dream.allvideodownload.statussaver.activity.MainActivity;

public final class ShareAppListener implements View.OnClickListener {

    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        activity.shareapp();
    }

    public ShareAppListener(MainActivity activity) {
        this.activity = activity;
    }
}
