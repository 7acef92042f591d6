/*
 * Built per list item with the adapter and the item's position. A tap opens a yes/no dialog. Yes
 * hands off to PhotoDeleteDialogListener for the actual delete, and no only dismisses.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.activity.MyPhotoCreationActivity;

public final class PhotoDeleteClickListener implements View.OnClickListener {
    public final MyPhotoCreationActivity.MyPhotosAdapter adapter;
    /**
     * Fixed at construction and used later to index adapter.list at the time of the tap.
     */
    public final int position;

    public PhotoDeleteClickListener(MyPhotoCreationActivity.MyPhotosAdapter myPhotosAdapter, int i) {
        this.adapter = myPhotosAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MyPhotoCreationActivity.MyPhotosAdapter photosAdapter = this.adapter;
        int itemPosition = this.position;
        // confirmation dialog before deleting the file
        AlertDialog.Builder builder = new AlertDialog.Builder(photosAdapter.activity);
        builder.setMessage(R.string.collage_lib_delete_message);
        PhotoDeleteDialogListener yesListener = new PhotoDeleteDialogListener(photosAdapter, itemPosition);
        builder.setPositiveButton(R.string.yes, yesListener);
        DialogDismissListener noListener = DialogDismissListener.INSTANCE;
        builder.setNegativeButton(R.string.no, noListener);
        // With this, back presses and outside taps cannot close the dialog, so the user must pick
        // yes or no.
        builder.setCancelable(false);
        builder.create().show();
    }
}
