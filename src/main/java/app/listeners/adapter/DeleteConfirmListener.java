/*
 * Carries out a confirmed delete for one row of the download list. The file is deleted if present,
 * the adapter is told the path through callBroadCast, the row is removed and the list redraws, and
 * a short Snackbar reports the delete.
 */
package app.listeners.adapter;

import android.content.DialogInterface;
import android.view.View;

import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.adapter.Insta_Download_Adapter;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final Insta_Download_Adapter adapter;
    public final int position;
    public final View view;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Insta_Download_Adapter adapter = this.adapter;
        int position = this.position;
        View view = this.view;

        // The adapter's strings list holds full file paths; the entry at position names the file
        // to delete.
        File file = new File(adapter.strings.get(position));

        if (file.exists()) {
            file.delete();
            adapter.callBroadCast(String.valueOf(file));
        }
        // The row is removed even when the file was already gone, so the list never keeps an entry
        // for a missing file.
        adapter.strings.remove(position);
        // A full refresh is used because removing one entry shifts the index of every later row.
        adapter.notifyDataSetChanged();
        // -1 is Snackbar.LENGTH_SHORT.
        Snackbar.make(view, adapter.context.getString(R.string.photo_delete), -1).show();
    }

    public DeleteConfirmListener(Insta_Download_Adapter adapter, int position, View view) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
    }
}
