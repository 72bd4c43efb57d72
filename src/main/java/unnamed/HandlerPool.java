/*
 * Spreads Runnables over two HandlerThreads and sends each new task to the handler with the fewest
 * undelivered messages. start must be called before any other method, because the handler slots
 * stay null until then. Each LooperHandler counts messages as they are queued and as they are
 * dispatched, and leastBusyHandler compares these counts to choose a thread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;

public class HandlerPool {
    private static final int THREAD_COUNT = 2;
    private static final String threadNamePrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final LooperHandler[] handlers = new LooperHandler[THREAD_COUNT];

    /**
     * Initialize the handler pool.
     */
    public void start() {
        for (int i = 0; i < THREAD_COUNT; i++) {
            HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{},
                    new byte[]{}) + i);
            thread.start();
            // getLooper waits until the new thread has prepared its looper, so the handler is
            // bound to a live queue.
            handlers[i] = new LooperHandler(thread.getLooper());
        }
    }

    public void post(Runnable runnable) {
        postOrRun(runnable, false);
    }

    public void postOrRun(Runnable runnable, boolean alwaysPost) {
        if (runnable == null) return;
        Handler handler = leastBusyHandler();
        if (handler != null) {
            // Runs the task inline when the caller is already on the chosen thread, which skips a
            // trip through the queue; alwaysPost forces queuing even then.
            if (Looper.myLooper() == handler.getLooper() && !alwaysPost) {
                runnable.run();
            } else {
                handler.post(runnable);
            }
        }
    }

    public void postDelayed(Runnable runnable, long delay) {
        if (runnable == null) return;
        LooperHandler handler = leastBusyHandler();
        if (handler != null) {
            handler.postDelayed(runnable, delay);
        }
    }

    public void removeCallbacks(Runnable runnable) {
        if (runnable == null) return;
        for (LooperHandler handler : handlers) {
            handler.removeCallbacks(runnable);
        }
    }

    private LooperHandler leastBusyHandler() {
        if (handlers.length > 0) {
            LooperHandler bestHandler = handlers[0];
            for (LooperHandler handler : handlers) {
                // Strict less-than keeps the earlier handler on ties: counts [2,2] choose index 0,
                // and [3,1] choose index 1.
                if (handler.pendingCount < bestHandler.pendingCount) {
                    bestHandler = handler;
                }
            }
            return bestHandler;
        }
        return null;
    }

    private static class LooperHandler extends Handler {
        private int pendingCount = 0;

        LooperHandler(Looper looper) {
            super(looper);
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            // post and postDelayed both arrive here, so every queued Runnable raises the count
            // until dispatchMessage has run it.
            pendingCount++;
            return super.sendMessageAtTime(msg, uptimeMillis);
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            pendingCount--;
        }
    }
}
