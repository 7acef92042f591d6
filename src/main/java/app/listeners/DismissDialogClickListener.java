/*
 * Closes the dialog it holds when the attached view is clicked.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissDialogClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    public DismissDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
