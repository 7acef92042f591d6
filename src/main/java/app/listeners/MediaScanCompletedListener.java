package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.dream.allvideodownload.statussaver.activity.MyPhotoCreationActivity;

public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanCompletedListener INSTANCE = new MediaScanCompletedListener();

    /**
     * Shared stateless instance. The scan path and uri are ignored.
     */
    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String str, Uri uri) {
        // reading the field makes sure the adapter class is initialised
        int marker = MyPhotoCreationActivity.MyPhotosAdapter.initMarker;
    }
}
