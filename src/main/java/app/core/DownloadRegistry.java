/*
 * Singleton holding the live download tasks keyed by integer, plus an atomic counter for handing
 * out new keys. ConcurrentHashMap and AtomicInteger let worker threads and the main thread use
 * both at the same time.
 */
package app.core;

import app.download.DownloadTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The tasks from enqueue until release, by key, and the counter that numbers them.
 */
public class DownloadRegistry {

    private static final DownloadRegistry INSTANCE = new DownloadRegistry();

    public final Map<Integer, DownloadTask> tasks = new ConcurrentHashMap<>();
    public final AtomicInteger sequenceCounter = new AtomicInteger();

    public static DownloadRegistry getInstance() {
        return INSTANCE;
    }
}
