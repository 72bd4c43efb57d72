/*
 * Provides one process-wide manager that lazily builds a single shared task pool and hands it out.
 * getInstance creates the manager with double-checked locking, and getPool creates the
 * ThreadPoolWrapper under a private lock. The wrapper builds its ThreadPoolExecutor only on the
 * first execute. Threads come from one shared factory that names them with a decoded prefix and a
 * rising counter.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {
    /**
     * Volatile, so the unlocked read in getInstance sees a fully built manager that another thread
     * has published.
     */
    private static volatile ThreadPoolManager instance;
    private static final ThreadFactory threadFactory;
    private volatile ThreadPoolWrapper pool;
    /**
     * A zero-length array that serves only as the monitor for pool creation, kept separate from
     * the class lock used for the instance.
     */
    private final Byte[] lock;

    static {
        threadFactory = new ThreadFactory() {
            // The counter starts at 1 and is shared by every pool, because the factory is static,
            // so thread names run 1, 2, 3 across the process.
            private final AtomicInteger counter = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable runnable) {
                long startTime = System.currentTimeMillis();
                Thread thread = new Thread(runnable, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.counter.getAndIncrement());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927316296L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return thread;
            }
        };
    }

    private ThreadPoolManager() {
        this.lock = new Byte[0];
    }

    public static ThreadPoolManager getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized(ThreadPoolManager.class) {
                // This second check inside the lock stops two racing threads from each creating a
                // manager.
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }

        ThreadPoolManager result = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316297L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public ThreadPoolManager.ThreadPoolWrapper getPool() {
        long startTime = System.currentTimeMillis();
        if (this.pool == null) {
            Byte[] lockRef = this.lock;
            synchronized(lockRef) {
                if (this.pool == null) {
                    int cpuCount = DeviceInfo.getCpuCount();
                    // Core size is the CPU count from DeviceInfo plus one, and the maximum is
                    // twice that count plus one; idle extra threads end after 30 seconds. With 4
                    // CPUs this gives 5 core threads and 9 maximum threads.
                    this.pool = new ThreadPoolManager.ThreadPoolWrapper(cpuCount + 1, cpuCount * 2 + 1, 30000L);
                }
            }
        }

        ThreadPoolManager.ThreadPoolWrapper result = this.pool;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316297L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static class ThreadPoolWrapper {
        private volatile ThreadPoolExecutor executor;
        private int coreSize;
        private int maxSize;
        private long keepAliveMillis;

        ThreadPoolWrapper(int coreSize, int maxSize, long keepAliveMillis) {
            this.coreSize = coreSize;
            this.maxSize = maxSize;
            this.keepAliveMillis = keepAliveMillis;
        }

        public synchronized void execute(Runnable runnable) {
            long startTime = System.currentTimeMillis();
            if (this.executor == null) {
                // The queue holds 128 waiting tasks. Once the core threads are busy, new tasks
                // queue, and extra threads up to the maximum start only when the queue is full.
                // When both are full, the oldest queued task is dropped to admit the new one.
                this.executor = new ThreadPoolExecutor(this.coreSize, this.maxSize, this.keepAliveMillis, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(128), ThreadPoolManager.threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
            }

            this.executor.execute(runnable);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927316296L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        /**
         * Does nothing for a null task, before the first execute, or once the executor is shut
         * down or terminated; otherwise it removes the task only if it is still queued.
         */
        public synchronized void remove(Runnable runnable) {
            long startTime = System.currentTimeMillis();
            if (runnable != null && this.executor != null && !this.executor.isShutdown() && !this.executor.isTerminated()) {
                this.executor.remove(runnable);
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927316296L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }
}
