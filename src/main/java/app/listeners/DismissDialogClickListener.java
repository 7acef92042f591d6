package app.listeners;

import android.view.View;

import com.dream.allvideodownload.statussaver.activity.MainActivity;

import androidx.appcompat.app.AlertDialog;

/**
 * Closes the given dialog on click; the dialog must not be null.
 */
public final class DismissDialogClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    @Override
    public final void onClick(View v) {
        MainActivity activity = MainActivity.activity;
        dialog.dismiss();
    }

    public DismissDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
