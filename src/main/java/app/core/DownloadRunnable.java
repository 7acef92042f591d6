/*
 * Performs one HTTP GET on a worker thread and streams the body to disk. Every listener call is
 * posted through the shared callback executor, so listeners run on the main looper, while the read
 * loop itself only checks task.state to notice a cancel. Success ends in a posted block that calls
 * the complete listener and then DownloadTask.release. A bad status or any IOException ends in
 * task.fail instead.
 */
package app.core;

import app.DownloadError;
import app.DownloadStatus;
import app.download.DownloadTask;
import app.executor.ExecutorHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;

/**
 * Runs one task on the download executor: a GET of its url into dirPath/fileName.
 * Start, progress and completion are posted to the callback executor; a non-2xx status or an
 * I/O failure leaves no file and ends in task.fail.
 */
public class DownloadRunnable implements Runnable {

    public final DownloadTask task;

    public DownloadRunnable(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        final DownloadTask task = this.task;
        Executor callbackExecutor = ExecutorHolder.getInstance().executorSupplier.callbackExecutor;
        // A cancelled task is released, so its start listener is gone by then.
        callbackExecutor.execute(() -> {
            if (task.onStartOrResumeListener != null) {
                task.onStartOrResumeListener.onStart();
            }
        });
        File file = new File(task.dirPath, task.fileName);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(task.url).openConnection();
            // Both timeouts come from the task. getResponseCode blocks until the status line
            // arrives or a timeout expires, and a timeout throws an IOException that the catch
            // below handles.
            connection.setConnectTimeout(task.connectTimeout);
            connection.setReadTimeout(task.readTimeout);
            int code = connection.getResponseCode();
            // Any status outside 200 to 299, such as 304 or 404, fails before the file is opened
            // for writing, so no delete is needed on this path.
            if (code < 200 || code > 299) {
                task.fail(new DownloadError("HTTP " + code));
                return;
            }
            // This is -1 when the server sends no Content-Length, and it is passed unchanged to
            // onProgress as totalBytes.
            final long total = connection.getContentLengthLong();
            // Creates any missing parent folders. The return value is ignored, so if this fails,
            // the error shows up as an IOException from FileOutputStream.
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // A cancel stops the download; the catch drops the unfinished file.
                    if (task.state == DownloadStatus.CANCELLED) {
                        throw new IOException("cancelled");
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    // An effectively final copy, so each posted lambda reports the count at the
                    // moment it was queued, for example 8192 and then 16384.
                    final long current = done;
                    callbackExecutor.execute(() -> {
                        if (task.callback != null) {
                            task.callback.onProgress(current, total);
                        }
                    });
                }
            }
            // Runs only after try-with-resources has closed both streams, so the file is complete
            // on disk when the listener hears of it.
            callbackExecutor.execute(() -> {
                if (task.listener != null) {
                    task.listener.onDownloadComplete();
                }
                DownloadTask.release(task);
            });
        } catch (IOException e) {
            file.delete();
            task.fail(new DownloadError(String.valueOf(e)));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
