/*
 * Shared wrapper around a cached thread pool: getInstance returns one lazily built instance, and
 * each task runs on an idle pooled thread or on a new one.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncExecutor {
    private ExecutorService executor;

    public AsyncExecutor() {
        executor = Executors.newCachedThreadPool();
    }

    public static AsyncExecutor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void execute(Runnable command) {
        executor.execute(command);
    }

    private static class InstanceHolder {
        private final static AsyncExecutor INSTANCE = new AsyncExecutor();
    }
}
