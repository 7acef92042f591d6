package app.listeners;

import android.view.View;

import com.dream.allvideodownload.statussaver.activity.MainActivity;

import d.b.c.h_2;

/**
 * Closes the given dialog on click; the dialog must not be null.
 */
public final class DismissDialogClickListener implements View.OnClickListener {

    public final h_2 dialog;

    @Override
    public final void onClick(View v) {
        MainActivity activity = MainActivity.activity;
        dialog.dismiss();
    }

    public DismissDialogClickListener(h_2 dialog) {
        this.dialog = dialog;
    }
}
