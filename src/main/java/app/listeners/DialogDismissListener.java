package app.listeners;

import android.content.DialogInterface;

import com.dream.allvideodownload.statussaver.activity.MyPhotoCreationActivity;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // reading the field makes sure the adapter class is initialised
        int marker = MyPhotoCreationActivity.MyPhotosAdapter.initMarker;
        dialogInterface.dismiss();
    }
}
