/*
 * Eagerly created singleton, so every caller gets the same DefaultExecutorSupplier and therefore
 * the same thread pool.
 */
package app.executor;

public class ExecutorHolder {

    private static final ExecutorHolder INSTANCE = new ExecutorHolder();

    public final DefaultExecutorSupplier executorSupplier = new DefaultExecutorSupplier();

    public static ExecutorHolder getInstance() {
        return INSTANCE;
    }
}
