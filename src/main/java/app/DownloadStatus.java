/*
 * Task states; DownloadRunnable checks for CANCELLED after each buffer read to stop the download.
 */
package app;

public enum DownloadStatus {
    QUEUED,
    CANCELLED,
    FAILED
}
