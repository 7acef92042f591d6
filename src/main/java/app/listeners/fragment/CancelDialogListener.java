/*
 * Cancels a dialog rather than dismissing it, so any cancel listener on that dialog also fires;
 * one shared instance serves all dialogs.
 */
package app.listeners.fragment;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener instance = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        dialog.cancel();
    }
}
