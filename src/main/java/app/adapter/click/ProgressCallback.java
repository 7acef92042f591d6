/*
 * Shows download progress by rewriting the shared Utils.progressDialog message with the completed
 * percentage on each onProgress call.
 */
package app.adapter.click;

import app.DownloadCallback;
import com.dream.allvideodownload.statussaver.instagram_module.Utils;

public final class ProgressCallback implements DownloadCallback {

    public static final ProgressCallback INSTANCE = new ProgressCallback();

    @Override
    public final void onProgress(long currentBytes, long totalBytes) {
        String str = Utils.FilePath;
        // Integer division truncates toward zero: with 50 of 200 bytes the message shows 25%.
        long percent = (currentBytes * 100L) / totalBytes;
        // Utils.progressDialog must already be set before progress arrives, since it is
        // dereferenced here.
        Utils.progressDialog.setMessage("Please wait..." + percent + "%");
    }
}
