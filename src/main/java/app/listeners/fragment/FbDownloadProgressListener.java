/*
 * Turns download byte counts into a whole percent shown in the fragment's progress dialog.
 */
package app.listeners.fragment;

import com.dream.allvideodownload.statussaver.fragment.FB_Data_Fragment;

import app.DownloadCallback;

public final class FbDownloadProgressListener implements DownloadCallback {
    public final FB_Data_Fragment fragment;

    @Override
    public final void onProgress(long currentBytes, long totalBytes) {
        FB_Data_Fragment fragment = this.fragment;

        // Long division truncates: 512 of 2048 bytes gives 25; totalBytes must not be zero.
        long progress = currentBytes * 100L / totalBytes;

        fragment.progressDialog.setMessage("Downloading.... " + progress + "%");
    }

    public FbDownloadProgressListener(FB_Data_Fragment fragment) {
        this.fragment = fragment;
    }
}
