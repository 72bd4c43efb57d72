/*
 * Holds back Runnables while any blocker key is present and runs them once the last blocker is
 * removed. Separately, it broadcasts an enabled flag to registered callbacks. Every task and
 * blocker change goes through ThreadUtils2.runOnUiThreadMaybeNow. The single instance comes from a
 * holder class that is initialized lazily.
 */
package unnamed;

import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GateController {
    private final List<Runnable> pendingTasks;
    private final List<String> blockers;
    private final List<ResultCallback<Boolean>> callbacks;
    private boolean enabled;

    private GateController() {
        this.pendingTasks = new CopyOnWriteArrayList<>();
        this.blockers = new CopyOnWriteArrayList<>();
        this.callbacks = new CopyOnWriteArrayList<>();
    }

    public static GateController getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void runWhenUnblocked(String key, Runnable runnable) {
        ThreadUtils2.runOnUiThreadMaybeNow(() -> runOrQueue(key, runnable), false);
    }

    // Runs at once unless another key is blocking; queued tasks run when the last blocker is removed
    private void runOrQueue(String key, Runnable runnable) {
        // A key that is itself blocking is let through. With blockers [a], a task for key a runs
        // at once, and a task for key b waits until a is removed.
        if (blockers.isEmpty() || blockers.contains(key)) {
            runnable.run();
        } else {
            LogUtils.log(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0],
                    new byte[0]) + key);
            pendingTasks.add(runnable);
        }
    }

    public void addBlocker(String key) {
        ThreadUtils2.runOnUiThreadMaybeNow(() -> addBlockerKey(key), false);
    }

    private void addBlockerKey(String key) {
        if (key == null) return;
        // Duplicates are ignored, so one removeBlocker call clears a key however many times it was
        // added.
        if (blockers.contains(key)) {
            return;
        }
        blockers.add(key);
    }

    public void removeBlocker(String key) {
        ThreadUtils2.runOnUiThreadMaybeNow(() -> removeBlockerKey(key), false);
    }

    private void removeBlockerKey(String key) {
        blockers.remove(key);
        // Removing a key that was never added still flushes the queue if no blockers remain.
        // Queued tasks run in the order they were added.
        if (blockers.isEmpty()) {
            for (Runnable runnable : pendingTasks) {
                LogUtils.log(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                runnable.run();
            }
            pendingTasks.clear();
        }
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Callbacks run synchronously on the caller's thread on every call, even when the value
        // does not change.
        for (ResultCallback<Boolean> callback : callbacks) {
            callback.onResult(this.enabled);
        }
    }

    public void addCallback(ResultCallback<Boolean> callback) {
        if (callback != null) {
            // Duplicates are kept, so a callback added twice is notified twice and needs two
            // removals.
            this.callbacks.add(callback);
        }
    }

    public void removeCallback(ResultCallback<Boolean> callback) {
        if (callback != null) {
            this.callbacks.remove(callback);
        }
    }

    private static class InstanceHolder {
        private static final GateController INSTANCE;

        static {
            INSTANCE = new GateController();
        }
    }
}
