/*
 * Supplies two executors. A fixed pool of three threads caps how many downloads run at once, and a
 * method reference to a main-looper Handler's post makes every callback run on the UI thread.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads run on a small thread pool; callbacks are posted to the main thread.
 */
public class DefaultExecutorSupplier {

    public final ExecutorService downloadExecutor = Executors.newFixedThreadPool(3);
    public final Executor callbackExecutor = new Handler(Looper.getMainLooper())::post;
}
