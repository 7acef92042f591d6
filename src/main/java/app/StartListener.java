/*
 * Start callback; DownloadRunnable posts onStart before it opens the connection.
 */
package app;

/**
 * Called on the main thread when a download starts.
 */
public interface StartListener {

    void onStart();
}
