/*
 * Completion and error callbacks for one download, both reached through the callback executor.
 */
package app;

/**
 * The outcome of a download, called on the main thread.
 */
public interface DownloadListener {

    void onDownloadComplete();

    void onError(DownloadError error);
}
