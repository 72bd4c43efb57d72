package unnamed;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils2 {

    private static Handler mainHandler;
    private static HandlerPool workerThread;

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
        ThreadUtils2.ensureMainHandler();
        mainHandler.removeCallbacks(runnable);
    }

    private static synchronized void ensureMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static void runOnWorker(Runnable runnable) {
        runOnWorkerMaybeNow(runnable, true);
    }

    public static void runOnWorkerMaybeNow(Runnable runnable, boolean alwaysPost) {
        if (runnable == null) return;
        ThreadUtils2.ensureWorker();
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

    private static synchronized void ensureWorker() {
        if (workerThread == null) {
            workerThread = new HandlerPool();
            workerThread.start();
        }
    }

    public static void runInBackground(Runnable command) {
        AsyncExecutor.getInstance().execute(command);
    }
}
