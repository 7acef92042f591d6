/*
 * Starts FB_Main_Activity from MainActivity when the attached view is clicked, with no extras on
 * the intent.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dream.allvideodownload.statussaver.activity.FB_Main_Activity;
import com.dream.allvideodownload.statussaver.activity.MainActivity;

import java.util.Objects;

public final class OpenFbListener implements View.OnClickListener {

    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        MainActivity activity = this.activity;

            // Throws NullPointerException right away if the activity is null, before any intent is
            // built.
            Objects.requireNonNull(activity);
            activity.startActivity(new Intent(activity, FB_Main_Activity.class));
    }

    public OpenFbListener(MainActivity activity) {
        this.activity = activity;
    }
}
