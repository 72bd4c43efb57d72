/*
 * Dispatches Runnables to the main thread, a lazily started background HandlerThread, a
 * HandlerPool worker, or the cached pool in CachedTaskRunner. All main-thread methods share one
 * Handler on the main Looper, created on first use, so posts and removals from either group of
 * methods act on the same queue. A task can only be cancelled through the Handler it was posted
 * to: removeFromBackground reaches runInBackgroundDelayed tasks, but not runInBackground ones,
 * which go to the executor.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.syvetor.vipgift.StringDecoder;

public class ThreadUtils2 {

    /**
     * Main-looper Handler shared by every main-thread method; it stays null until the first post
     * or ensureMainHandler call.
     */
    private static Handler mainHandler;
    private static Handler backgroundHandler;
    /**
     * Started in ensureBackgroundHandler and left running; its Looper feeds backgroundHandler.
     */
    private static HandlerThread backgroundThread;
    /**
     * Created and started by ensureWorker; every worker method goes through this one instance.
     */
    private static HandlerPool workerThread;

    /**
     * Runs r inline when the caller is already on the main thread and forcePost is false;
     * otherwise it posts r. For example, a call from a background thread with forcePost false
     * still posts r, and r runs later on the main thread.
     */
    public static void runOnMain(final Runnable r, boolean forcePost) {
        long startTime = System.currentTimeMillis();
        if (r == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1696927316296L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (mainHandler == null) {
            synchronized (ThreadUtils2.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }

        // Comparing Loopers detects the main thread. Running inline there avoids waiting behind
        // queued messages, while posting puts r after work already in the queue.
        if (Looper.myLooper() == Looper.getMainLooper() && !forcePost) {
            r.run();
        } else {
            mainHandler.post(r);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316296L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calling this posts the given runnable to be called on the main
     * thread.
     *
     * @param r Runnable to execute on the main thread
     */
    public static void runOnMain(final Runnable r) {
        long startTime = System.currentTimeMillis();
        // Passes true, so r is always posted, even from the main thread, and never runs before
        // this method returns.
        runOnMain(r, true);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316296L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void runOnMainDelayed(final Runnable r, long delay) {
        long startTime = System.currentTimeMillis();
        if (r == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1696927316296L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ensureMainHandler();
        // delay is in milliseconds from now; r runs on the main thread no earlier than that.
        mainHandler.postDelayed(r, delay);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316296L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static synchronized void ensureMainHandler() {
        long startTime = System.currentTimeMillis();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316296L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void runInBackground(final Runnable runnable) {
        long startTime = System.currentTimeMillis();
        if (runnable == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1696927316296L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Goes to the cached pool, not the background HandlerThread, so such tasks may run
        // concurrently and removeFromBackground cannot cancel them.
        CachedTaskRunner.execute(runnable);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316296L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void runInBackgroundDelayed(final Runnable r, long delay) {
        long startTime = System.currentTimeMillis();
        if (r == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1696927316296L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ensureBackgroundHandler();
        backgroundHandler.postDelayed(r, delay);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316296L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void ensureBackgroundHandler() {
        long startTime = System.currentTimeMillis();
        if (backgroundHandler == null) {
            synchronized (ThreadUtils2.class) {
                if (backgroundHandler == null) {
                    // start must come before getLooper. getLooper returns null for a thread that
                    // has not started, and otherwise blocks until the thread's Looper is ready, so
                    // the Handler always receives a live Looper.
                    backgroundThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    backgroundThread.start();
                    backgroundHandler = new Handler(backgroundThread.getLooper());
                }
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316296L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Removes the given runnable from the background thread queue.
     *
     * @param r the runnable to remove
     */
    public static void removeFromBackground(Runnable r) {
        long startTime = System.currentTimeMillis();
        // A null backgroundHandler means nothing was ever posted to it, so the method returns
        // without creating one.
        if (r == null || backgroundHandler == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1696927316296L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Removes every pending post of this same Runnable instance; a run already in progress is
        // not stopped.
        backgroundHandler.removeCallbacks(r);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316296L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Removes the given runnable from the main thread queue.
     *
     * @param r the runnable to remove
     */
    public static void removeFromMain(Runnable r) {
        long startTime = System.currentTimeMillis();
        // A null mainHandler means nothing was ever posted to the main queue through this class,
        // so there is nothing to remove.
        if (r == null || mainHandler == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1696927316296L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        mainHandler.removeCallbacks(r);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316296L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Members joined from ThreadUtils2.2.java (same class, second file).

    /**
     * Run on UI thread.
     */
    public static void runOnUiThread(Runnable runnable) {
        runOnUiThreadMaybeNow(runnable, true);
    }

    /**
     * Run on UI thread now or post to Handler.
     */
    public static void runOnUiThreadMaybeNow(Runnable runnable, boolean alwaysPost) {
        if (runnable == null) return;
        ThreadUtils2.ensureMainHandler();
        // alwaysPost set to true forces a post even on the main thread; runOnUiThread always
        // passes true.
        if (Looper.myLooper() == Looper.getMainLooper() && !alwaysPost) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void postOnUiThreadDelayed(Runnable runnable, long delay) {
        if (runnable == null) return;
        ThreadUtils2.ensureMainHandler();
        mainHandler.postDelayed(runnable, delay);
    }

    public static void removeFromUiThread(Runnable runnable) {
        if (runnable == null) return;
        // Unlike removeFromMain, this creates the main Handler if it is missing before removing.
        ThreadUtils2.ensureMainHandler();
        mainHandler.removeCallbacks(runnable);
    }

    public static void runOnWorker(Runnable runnable) {
        runOnWorkerMaybeNow(runnable, true);
    }

    public static void runOnWorkerMaybeNow(Runnable runnable, boolean alwaysPost) {
        if (runnable == null) return;
        ThreadUtils2.ensureWorker();
        // Whether the task runs now or is queued is left to workerThread.postOrRun, which receives
        // alwaysPost unchanged.
        workerThread.postOrRun(runnable, alwaysPost);
    }

    public static void postOnWorkerDelayed(Runnable runnable, long delay) {
        if (runnable == null) return;
        ThreadUtils2.ensureWorker();
        workerThread.postDelayed(runnable, delay);
    }

    public static synchronized void removeFromWorker(Runnable runnable) {
        if (runnable == null) return;
        ThreadUtils2.ensureWorker();
        workerThread.removeCallbacks(runnable);
    }

    /**
     * Synchronized on the class, so two first callers cannot both create and start a HandlerPool;
     * later calls reuse the one held in workerThread.
     */
    private static synchronized void ensureWorker() {
        if (workerThread == null) {
            workerThread = new HandlerPool();
            workerThread.start();
        }
    }
}
