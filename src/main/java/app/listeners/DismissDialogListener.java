package app.listeners;

import android.content.DialogInterface;

import com.dream.allvideodownload.statussaver.activity.Creation_Activity;

/**
 * Shared stateless handler for the No button. It only closes the dialog.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            int VIEW_TYPE = Creation_Activity.MyAlbumAdapter.DEFAULT_VIEW_TYPE;
            dialog.dismiss();
        }

}
