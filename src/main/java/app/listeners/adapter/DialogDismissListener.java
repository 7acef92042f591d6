/*
 * Closes a dialog from any button it is attached to; one shared stateless instance serves every
 * dialog.
 */
package app.listeners.adapter;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener instance = new DialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
