/*
 * Opens the search screen when the stored login flag is set. Otherwise it opens the login screen
 * and waits for its result, so the activity can react once the login finishes.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dream.allvideodownload.statussaver.activity.Insata_App_MainActivity;
import com.dream.allvideodownload.statussaver.activity.Insta_LoginActivity;
import com.dream.allvideodownload.statussaver.activity.Insta_SearchActivity;
import com.dream.allvideodownload.statussaver.util.SharePrefs;

import java.util.Objects;

public final class InstaSearchClickListener implements View.OnClickListener {

    public final Insata_App_MainActivity activity;

    @Override
    public final void onClick(View v) {
        Insata_App_MainActivity activity = this.activity;

        Objects.requireNonNull(activity);
        // The flag is read from shared preferences each time, so a login that has just been saved
        // takes effect on the next tap.
        if (SharePrefs.getInstance(activity).getBoolean(SharePrefs.ISINSTALOGIN)) {
            activity.startActivity(new Intent(activity, Insta_SearchActivity.class));
        } else {
            // Request code 100 lets the activity's result handler tell this login apart from other
            // requests.
            activity.startActivityForResult(new Intent(activity, Insta_LoginActivity.class), 100);
        }
    }

    public InstaSearchClickListener(Insata_App_MainActivity activity) {
        this.activity = activity;
    }
}
