package app.listeners.fragment;

import com.dream.allvideodownload.statussaver.fragment.FB_Data_Fragment;

import e.e.g_2;

/**
 * Turns a progress callback into a percentage by integer division, which truncates.
 */
public final class FbDownloadProgressListener implements e.e.d_2 {
    public final FB_Data_Fragment fragment;

    @Override
    public final void a(g_2 getDownloadProgress) {
        FB_Data_Fragment fragment = this.fragment;

        // For example, 250 * 100 / 1000 = 25. A zero divisor throws ArithmeticException.
        long progress = getDownloadProgress.b * 100L / getDownloadProgress.c;

        fragment.progressDialog.setMessage("Downloading.... " + progress + "%");
    }

    public FbDownloadProgressListener(FB_Data_Fragment fragment) {
        this.fragment = fragment;
    }
}
