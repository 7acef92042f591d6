/*
 * Failure value with a text message, built by DownloadRunnable and passed to task.fail.
 */
package app;

/**
 * Why a download failed: a non-2xx status or an I/O failure.
 */
public class DownloadError {

    public final String message;

    public DownloadError(String message) {
        this.message = message;
    }
}
