/*
 * Handles a tap on an album's delete control. It opens a confirmation dialog that cannot be
 * cancelled, and only its Yes button hands the adapter and position to DeleteAlbumListener, which
 * does the deletion.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.dream.allvideodownload.statussaver.activity.Creation_Activity;

import java.util.Objects;

public final class AlbumDeleteClickListener implements View.OnClickListener {

    public final Creation_Activity.MyAlbumAdapter adapter;

    public final int position;

    @Override
    public final void onClick(View v) {
        Creation_Activity.MyAlbumAdapter adapter = this.adapter;
        int position = this.position;
        // Fails fast with NullPointerException before any dialog is built.
        Objects.requireNonNull(adapter);
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
            builder.setMessage("Are you sure want to delete this album?");
            // The position is the one captured when this listener was created, not one looked up
            // at the time of the tap.
            builder.setPositiveButton("Yes", new DeleteAlbumListener(adapter, position));
            builder.setNegativeButton("No", DismissDialogListener.INSTANCE);
            // The dialog cannot be closed with back or an outside tap, so the user must press Yes
            // or No.
            builder.setCancelable(false);
            builder.show();
    }

    public AlbumDeleteClickListener(Creation_Activity.MyAlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
