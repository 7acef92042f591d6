/*
 * Runs when the user confirms deleting an album. It empties the album's folder on disk, removes
 * the entry from the adapter's list and redraws the list. When the list becomes empty it shows the
 * no-data text, and in every case it confirms with a short snackbar.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.activity.Creation_Activity;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.Objects;

public final class DeleteAlbumListener implements DialogInterface.OnClickListener {

    public final Creation_Activity.MyAlbumAdapter adapter;

    public final int position;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Creation_Activity.MyAlbumAdapter adapter = this.adapter;
        int position = this.position;
        Objects.requireNonNull(adapter);
            // The folder path comes from the list entry at the position captured at construction.
            File file = new File(adapter.list.get(position).getFolderPath());
            if (file.exists()) {
                // Only the folder's direct entries are deleted one by one, and the folder itself
                // stays.
                String[] fileNames = file.list();
                for (int i = 0; i < fileNames.length; i++) {
                    new File(file, fileNames[i]).delete();
                }
            }
            // The entry is removed from the list even when the folder did not exist.
            adapter.list.remove(position);
            adapter.notifyDataSetChanged();
            // Removing the last album shows the empty-state text.
            if (adapter.list.size() == 0) {
                ((Creation_Activity) adapter.activity).tv_no_data.setVisibility(View.VISIBLE);
            }
            // -1 is Snackbar.LENGTH_SHORT.
            Snackbar.make(adapter.activity.findViewById(android.R.id.content), adapter.activity.getString(R.string.album_delete), -1).show();

        }

    public DeleteAlbumListener(Creation_Activity.MyAlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
