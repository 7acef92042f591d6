/*
 * Completion callback for media scans that ignores its result; the shared instance avoids a new
 * object per scan request.
 */
package app.listeners.adapter;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
     public static final MediaScanListener instance = new MediaScanListener();

     @Override
     public final void onScanCompleted(String str, Uri uri) {
     }
}
