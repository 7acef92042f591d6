/*
 * Handles the yes button of the delete confirmation. It deletes the file at the stored position
 * and removes its path from the adapter's list, then refreshes the list. It shows the empty view
 * when nothing is left and confirms with a snackbar.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.activity.MyPhotoCreationActivity;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;

public final class PhotoDeleteDialogListener implements DialogInterface.OnClickListener {
    public final MyPhotoCreationActivity.MyPhotosAdapter adapter;
    public final int position;

    public PhotoDeleteDialogListener(MyPhotoCreationActivity.MyPhotosAdapter myPhotosAdapter, int i) {
        this.adapter = myPhotosAdapter;
        this.position = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MyPhotoCreationActivity.MyPhotosAdapter photosAdapter = this.adapter;
        int itemPosition = this.position;
        // list holds file paths, and get throws if the position is no longer in range.
        File file = new File(photosAdapter.list.get(itemPosition));
        if (file.exists()) {
            file.delete();
            // Reached only when the file existed, and receives that file's path.
            photosAdapter.callBroadCast(String.valueOf(file));
        }
        // Removed even when the file was already missing, so the list drops paths with no file
        // behind them.
        photosAdapter.list.remove(itemPosition);
        photosAdapter.notifyDataSetChanged();
        if (photosAdapter.list.size() == 0) {
            photosAdapter.owner.no_data.setVisibility(View.VISIBLE);
        }
        Snackbar.make(photosAdapter.owner.findViewById(android.R.id.content),
                photosAdapter.activity.getString(R.string.photo_delete), Snackbar.LENGTH_SHORT).show();
    }
}
