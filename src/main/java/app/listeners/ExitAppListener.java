/*
 * Closes the exit dialog and finishes MainActivity when the confirm view is clicked.
 */
package app.listeners;

import android.view.View;

import com.dream.allvideodownload.statussaver.activity.MainActivity;

import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

public final class ExitAppListener implements View.OnClickListener {

    public final MainActivity activity;

    public final AlertDialog dialog;

    @Override
    public final void onClick(View v) {
        AlertDialog dialog = this.dialog;

        Objects.requireNonNull(activity);
            try {
                // Dismissal is guarded and any exception from it is only printed, so finish always
                // runs.
                if (!activity.isFinishing() && dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Finishes only this activity; other activities in the task stay.
            activity.finish();

    }

    public ExitAppListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
