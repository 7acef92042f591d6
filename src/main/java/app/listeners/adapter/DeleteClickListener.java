package app.listeners.adapter;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.adapter.Insta_Download_Adapter;

/**
 * Asks for confirmation before deleting the item at the captured position; nothing is deleted
 * until the dialog is answered.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final Insta_Download_Adapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        DeleteConfirmListener deleteConfirmListener;
        CharSequence negativeTextId;
        DialogDismissListener deleteDialogListener;
        Insta_Download_Adapter adapter = this.adapter;
        int position = this.position;

        d.b.c.h_2.a builder = new d.b.c.h_2.a(adapter.context);
        AlertController.b params = builder.a;
        // Dialog text is read through the builder's own context.
        CharSequence message = params.a.getText(R.string.collage_lib_delete_message);

        params.f = message;

        // Carries the clicked view so the confirmation can anchor its Snackbar to it.
        deleteConfirmListener = new DeleteConfirmListener(adapter, position, view);

        negativeTextId = builder.a.a.getText(R.string.yes);

        AlertController.b params1 = builder.a;
        // The "yes" label is stored together with the delete listener; "no" below is paired with a
        // plain dismiss.
        params1.g = negativeTextId;

        params1.h = deleteConfirmListener;


        deleteDialogListener = DialogDismissListener.instance;

        negativeTextId = builder.a.a.getText(R.string.no);

        AlertController.b params2 = builder.a;
        params2.i = negativeTextId;

        params2.j = deleteDialogListener;
        params2.k = false;
        // Builds and shows a new dialog on every click.
        d.b.c.h_2 alertDialog = builder.a();
        alertDialog.show();
    }

    public DeleteClickListener(Insta_Download_Adapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
