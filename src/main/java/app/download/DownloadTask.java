/*
 * Represents one file download, from the request to its removal from the shared registry. The
 * constructor takes the url, folder and file name and fixes the timeouts from the shared
 * DownloadConfig. enqueue then derives an int key from those three values, stores the task in
 * DownloadRegistry under it, numbers it from the registry's counter and submits a DownloadRunnable
 * to the download executor. fail and cancel are the two exits, and both end in release. release
 * clears every listener field and drops the registry entry. The public fields are the state the
 * runnable and the callbacks share with this task.
 */
package app.download;

import app.DownloadCallback;
import app.DownloadError;
import app.DownloadListener;
import app.DownloadStatus;
import app.RequestCallback;
import app.StartListener;
import app.core.DownloadConfig;
import app.core.DownloadRegistry;
import app.core.DownloadRunnable;
import app.executor.ExecutorHolder;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Future;

public class DownloadTask {

    public DownloadCallback callback;
    public DownloadListener listener;
    public Future future;
    public long startTime;
    public long endTime;
    public StartListener onStartOrResumeListener;
    public DownloadStatus state;
    public RequestCallback onPauseListener;
    public int sequence;
    public int taskKey;
    public String url;
    public String dirPath;
    public String fileName;
    public int connectTimeout;
    public int readTimeout;
    public String errorMessage;

    /**
     * Copies the shared timeouts into the task, so a later change to DownloadConfig does not touch
     * a task that already exists.
     */
    public DownloadTask(DownloadParams params) {
        this.url = params.url;
        this.dirPath = params.dirPath;
        this.fileName = params.fileName;
        DownloadConfig config = DownloadConfig.instance;
        // Unset timeouts default to 20 seconds
        if (config.connectTimeout == 0) {
            // Double-checked: the unlocked test skips the lock once a value is set, and the second
            // test under the class lock lets only one thread write the default.
            synchronized (DownloadConfig.class) {
                if (config.connectTimeout == 0) {
                    config.connectTimeout = 20000;
                }
            }
        }
        this.connectTimeout = config.connectTimeout;
        if (config.readTimeout == 0) {
            synchronized (DownloadConfig.class) {
                if (config.readTimeout == 0) {
                    config.readTimeout = 20000;
                }
            }
        }
        this.readTimeout = config.readTimeout;
        this.errorMessage = null;
    }

    /**
     * Nulls every listener so no more callbacks reach the caller and the task holds no reference
     * to them, then removes the task from the registry.
     */
    public static void release(DownloadTask task) {
        task.callback = null;
        task.listener = null;
        task.onStartOrResumeListener = null;
        task.onPauseListener = null;
        DownloadRegistry registry = DownloadRegistry.getInstance();

        // Uses the key computed in enqueue; for a task never enqueued, taskKey is still 0.
        registry.tasks.remove(Integer.valueOf(task.taskKey));
    }

    /**
     * Does nothing once the task is cancelled, so a cancelled task never reports an error.
     * Otherwise the state becomes FAILED at once, and the listener is told later on the callback
     * executor.
     */
    public void fail(final DownloadError error) {
        if (this.state == DownloadStatus.CANCELLED) {
            return;
        }
        this.state = DownloadStatus.FAILED;
        // The listener is read inside the runnable, when it runs, so the null check covers a
        // release that happened in the meantime.
        ExecutorHolder.getInstance().executorSupplier.callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(error);
                }
                // Release comes after onError, so the listener is still set when the error is
                // delivered.
                DownloadTask.release(DownloadTask.this);
            }
        });
    }

    /**
     * Marks the task cancelled, cancels its future (a queued task then never runs) and releases
     * it, so no later event reaches its listeners.
     */
    public void cancel() {
        if (this.state == DownloadStatus.CANCELLED) {
            return;
        }
        this.state = DownloadStatus.CANCELLED;
        if (this.future != null) {
            this.future.cancel(true);
        }
        DownloadTask.release(this);
    }

    public DownloadTask setOnStartOrResumeListener(StartListener onStartOrResumeListener) {
        this.onStartOrResumeListener = onStartOrResumeListener;
        return this;
    }

    public DownloadTask setOnPauseListener(RequestCallback onPauseListener) {
        this.onPauseListener = onPauseListener;
        return this;
    }

    public DownloadTask setOnProgressListener(DownloadCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Returns the registry key, which the caller can use to find or drop this task. Calling
     * enqueue also overwrites the listener that fail reports to.
     */
    public int enqueue(DownloadListener listener) {
        this.listener = listener;
        // The same url, folder and file name always give the same key, so a second
        // enqueue replaces the first in the registry.
        String key = this.url + File.separator + this.dirPath + File.separator + this.fileName;
        try {
            // The digest is 16 bytes, which become a 32-character lowercase hex string. The
            // string's int hashCode then serves as the key.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] digest = messageDigest.digest(key.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(2 * digest.length);
            for (byte digestByte : digest) {
                // Masking turns a signed byte into 0 to 255, for example -1 becomes 255, which is
                // written as "ff". Values below 16 get a leading zero, so 10 is written as "0a"
                // and not "a", and every byte takes two characters.
                int value = digestByte & 0xFF;
                if (value < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(value));
            }
            this.taskKey = sb.toString().hashCode();
            DownloadRegistry registry = DownloadRegistry.getInstance();
            // The task is registered and marked QUEUED before it is submitted, so the runnable can
            // already find it by key when it starts.
            registry.tasks.put(this.taskKey, this);
            this.state = DownloadStatus.QUEUED;
            // Each enqueue takes the next number from the shared counter, so tasks enqueued later
            // get higher sequence values.
            this.sequence = registry.sequenceCounter.incrementAndGet();
            // The future is kept so that cancel can stop the job, whether it is queued or running.
            this.future = ExecutorHolder.getInstance().executorSupplier.downloadExecutor.submit(new DownloadRunnable(this));
            return this.taskKey;
        } catch (NoSuchAlgorithmException e) {
            // The Java platform guarantees both MD5 and UTF-8, so both catch blocks only turn the
            // checked exceptions into unchecked ones.
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e2) {
            throw new RuntimeException("UnsupportedEncodingException", e2);
        }
    }
}
