/*
 * Asks the user to confirm deleting one downloaded item before anything is removed. A click builds
 * a dialog whose Yes button hands the adapter, the row position and the clicked view to a
 * DeleteConfirmListener, and whose No button uses the shared DialogDismissListener.
 */
package app.listeners.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.adapter.Insta_Download_Adapter;

public final class DeleteClickListener implements View.OnClickListener {
    public final Insta_Download_Adapter adapter;
    /**
     * Row index captured when the listener is created; it is not re-read at click time.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        DeleteConfirmListener deleteConfirmListener;
        CharSequence negativeTextId;
        DialogDismissListener deleteDialogListener;
        Insta_Download_Adapter adapter = this.adapter;
        int position = this.position;

        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        CharSequence message = builder.getContext().getText(R.string.collage_lib_delete_message);

        builder.setMessage(message);

        // The clicked view is passed along so the confirm step can anchor its Snackbar to it.
        deleteConfirmListener = new DeleteConfirmListener(adapter, position, view);

        negativeTextId = builder.getContext().getText(R.string.yes);

        builder.setPositiveButton(negativeTextId, deleteConfirmListener);


        deleteDialogListener = DialogDismissListener.instance;

        negativeTextId = builder.getContext().getText(R.string.no);

        builder.setNegativeButton(negativeTextId, deleteDialogListener);
        // Back presses and touches outside the dialog do not close it, so the user must pick Yes
        // or No.
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public DeleteClickListener(Insta_Download_Adapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
