/*
 * Progress callback that DownloadRunnable fires after every buffer it writes to disk.
 */
package app;

/**
 * Called on the main thread as bytes arrive; totalBytes is -1 when the server sends no length.
 */
public interface DownloadCallback {

    void onProgress(long currentBytes, long totalBytes);
}
