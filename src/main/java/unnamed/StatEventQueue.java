/*
 * Serializes the statistics cache work onto one Handler. The public methods only build a value and
 * post a message: flush, delete named events, upload, or save one Stat. handleMessage then runs
 * them one at a time against StatStore. Before each dispatch it tries, until it succeeds, to wrap
 * a Runnable held by Room's InvalidationTracker so exceptions thrown there are logged and not
 * rethrown. An upload reads and removes the stored rows in one transaction through call() and
 * passes them to StatBatchUploader. A locked database makes the message be resent later; a full
 * disk or a disk IO error is printed and the message dropped.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetJsonHelper;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatStore;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * 统计事件队列，通过 Handler 串行处理缓存与上传。
 */
final class StatEventQueue implements Handler.Callback, Callable {

    /**
     * Message codes read by dispatchMessage; any other code falls to the default branch and does
     * nothing.
     */
    private static final int MSG_FLUSH = 101;
    private static final int MSG_ENQUEUE = 102;
    private static final int MSG_UPLOAD = 103;
    private static final int MSG_SAVE = 104;

    /**
     * Created with this object as its callback, so every message posted here reaches
     * handleMessage.
     */
    private final Handler handler;
    private final StatBatchUploader batchUploader;
    /**
     * May be null; the upload branch checks it before use.
     */
    private final FlushTrigger listener;
    /**
     * Becomes true only after the tracker field has been replaced, so a failed lookup or a null
     * runnable makes the next message try again.
     */
    private volatile boolean hooked = false;

    StatEventQueue(PayloadListener uploader, FlushTrigger listener) {
        batchUploader = new StatBatchUploader(uploader);
        this.listener = listener;
        handler = StatHelper.newHandlerWithCallback(StringDecoder.decode(new byte[]{}, new byte[]{}), this);
    }

    void requestFlush() {
        long startMillis = System.currentTimeMillis();
        // The flush itself runs later on the handler: dao reset, then prune.
        Message msg = handler.obtainMessage(MSG_FLUSH);
        handler.sendMessage(msg);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1696927316217L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void enqueue(JSONObject payload) {
        long startMillis = System.currentTimeMillis();
        // Normalizing happens on the caller's thread; the handler later reads event names from the
        // result and deletes those events.
        JSONObject normalized = NetJsonHelper.normalize(payload);
        Message msg = handler.obtainMessage(MSG_ENQUEUE, normalized);
        handler.sendMessage(msg);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1696927316217L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void scheduleUpload() {
        long startMillis = System.currentTimeMillis();
        // An attempt of 0 sets no minimum row count, so the upload runs whenever at least one row
        // is stored.
        uploadBatch(0);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1696927316217L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void uploadBatch(int attempt) {
        long startMillis = System.currentTimeMillis();
        // The int is boxed into msg.obj and used by dispatch as the minimum row count. For
        // example, uploadBatch(50) with 30 rows stored only notifies the listener; with 50 or more
        // rows stored, all of them are uploaded.
        Message msg = handler.obtainMessage(MSG_UPLOAD, attempt);
        handler.sendMessage(msg);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1696927316217L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void recordEvent(String eventName, JSONObject payload) {
        long startMillis = System.currentTimeMillis();
        // The Stat is built on the caller's thread; only the insert runs on the handler.
        Stat stat = StatHelper.createStat(eventName, payload);
        Message msg = handler.obtainMessage(MSG_SAVE, stat);
        handler.sendMessage(msg);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1696927316217L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        long startMillis = System.currentTimeMillis();
        if (msg == null) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1696927316217L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Runs before every dispatch; once hooked is true it returns at once.
        hookInvalidationTracker();
        try {
            dispatchMessage(msg);
        } catch (SQLiteDatabaseLockedException lockedException) {
            // The handler's message is recycled after handleMessage returns and cannot be sent
            // again while it is being handled, so a copy from Message.obtain is passed to the
            // retry instead.
            retryMessage(Message.obtain(msg), lockedException);
        } catch (SQLiteFullException fullException) {
            // Full-disk and disk IO errors are only printed and the message is not retried. Other
            // runtime exceptions leave handleMessage uncaught.
            fullException.printStackTrace();
        } catch (SQLiteDiskIOException diskException) {
            diskException.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1696927316217L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returning false means the Handler also runs its own handleMessage after this callback.
        return false;
    }

    @Override
    public List<Stat> call() throws Exception {
        long startMillis = System.currentTimeMillis();
        // Runs inside runInTransaction from the upload branch. It prunes first, then reads every
        // row, then deletes by the session ids it read, so the read and the delete happen in one
        // transaction.
        StatStore.dao().prune();
        List<Stat> stats;
        try {
            stats = StatStore.dao().queryAll();
        } catch (Exception e) {
            // A failed query is logged and treated as no rows, so nothing is deleted or uploaded.
            stats = new ArrayList<>();
            AppLogger.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        List<String> sessions = new ArrayList<>();
        if (stats.isEmpty()) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1696927316217L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stats;
        }
        for (Stat stat : stats) {
            // Duplicates are kept. For example, rows with session ids a, a and b give the list [a,
            // a, b], and every row with those ids is removed.
            sessions.add(stat.sessionId);
        }
        // The rows are removed before the upload happens, so the returned list is the only copy
        // the caller gets.
        StatStore.dao().removeBySessionIds(sessions);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1696927316217L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stats;
    }

    // 替换 InvalidationTracker 中的 Runnable 字段，包装后捕获并记录其运行时异常
    private void hookInvalidationTracker() {
        long startMillis = System.currentTimeMillis();
        // Without this check the Runnable would be wrapped again on every message, stacking
        // wrappers.
        if (hooked) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1696927316217L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            InvalidationTracker tracker = StatStore.database().getInvalidationTracker();
            Class<?> trackerClass = tracker.getClass();
            // The field name is decoded at run time. If no such field exists, the exception is
            // caught below and logged, hooked stays false, and the lookup is repeated on the next
            // message.
            Field runnableField = trackerClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            runnableField.setAccessible(true);
            final Runnable original = (Runnable) runnableField.get(tracker);
            // Returns without setting hooked, so the hook is attempted again on a later message.
            if (original == null) {
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1696927316217L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Runnable hook = new Runnable() {
                @Override
                public void run() {
                    long runStartMillis = System.currentTimeMillis();
                    // Only Exception is caught, so an Error thrown by the original Runnable still
                    // propagates.
                    try {
                        original.run();
                    } catch (Exception e) {
                        AppLogger.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    }
                    long runElapsed = System.currentTimeMillis() - runStartMillis;
                    if (runElapsed > 1696927316216L) {
                        System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            };
            // The field is replaced before hooked is set, so if set throws, the flag stays false
            // and the hook is tried again.
            runnableField.set(tracker, hook);
            hooked = true;
        } catch (Exception e) {
            AppLogger.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1696927316217L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchMessage(Message msg) {
        long startMillis = System.currentTimeMillis();
        // For a message resent after a lock, obj is a MessagePayload wrapping the original value;
        // each case unwraps it.
        Object payload = msg.obj;
        switch (msg.what) {
            case MSG_FLUSH:
                StatStore.dao().reset();
                StatStore.dao().prune();
                StatHelper.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case MSG_ENQUEUE:
                JSONObject json = payload instanceof MessagePayload ? (JSONObject) ((MessagePayload) payload).payload : (JSONObject) payload;
                List<String> names = StatHelper.parseEventNames(json);
                // A null or empty name list skips the delete and the debug log.
                if (names != null && !names.isEmpty()) {
                    StatStore.dao().deleteEvents(names);
                    StatHelper.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + names);
                }
                break;
            case MSG_UPLOAD:
                StatHelper.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int attempt = payload instanceof MessagePayload ? (int) ((MessagePayload) payload).payload : (int) payload;
                int flushCount;
                try {
                    // A failed count is logged and treated as 0, which ends the upload branch.
                    flushCount = StatStore.dao().count();
                } catch (Exception e) {
                    flushCount = 0;
                    AppLogger.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
                // Fires with 2 whenever rows exist. It runs before the minimum-count and Android
                // ID checks, so it can fire even when nothing is uploaded.
                if (listener != null && flushCount != 0) {
                    listener.onFlushTrigger(2);
                }
                if (flushCount == 0) {
                    break;
                }
                // Too few rows means no upload yet; for example, 3 rows stored with attempt 5
                // breaks here.
                if (flushCount < attempt) {
                    break;
                }
                // When the ad service reports Android ID as disabled, the rows stay stored and
                // nothing is uploaded.
                if (ServiceLocator.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
                    StatHelper.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                }
                try {
                    // Passing this makes Room run call() inside a transaction and return its list.
                    List<Stat> collected = (List<Stat>) StatStore.database().runInTransaction(this);
                    batchUploader.uploadStats(collected);
                    StatHelper.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + collected);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                break;
            case MSG_SAVE:
                Stat stat = payload instanceof MessagePayload ? (Stat) ((MessagePayload) payload).payload : (Stat) payload;
                try {
                    // On a full disk the Stat is not stored, but the debug log below still runs.
                    StatStore.dao().insert(stat);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                StatHelper.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + stat);
                break;
            default:
                break;
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1696927316217L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 数据库被锁时延迟重发：首次包装消息后 3 秒重发，之后结束事务并 5 秒后重发
    private void retryMessage(Message msg, SQLiteDatabaseLockedException e) {
        long startMillis = System.currentTimeMillis();
        Object payload = msg.obj;
        // msg is the copy made in handleMessage, so obj is the same value the failed message
        // carried.
        if (payload instanceof MessagePayload) {
            // A wrapped message whose attempt is 1 ends the open transaction and is sent again
            // after 5 seconds, still wrapped; the attempt value is not changed here.
            if (((MessagePayload) payload).attempt != 1){
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1696927316217L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            StatStore.database().endTransaction();
            AppLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(msg, 5000);
        } else {
            // On the first lock the original obj is wrapped with attempt 1 and the message is
            // resent after 3 seconds; dispatch unwraps it.
            MessagePayload wrapper = new MessagePayload();
            wrapper.attempt = 1;
            wrapper.payload = payload;
            msg.obj = wrapper;
            AppLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(msg, 3000);
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1696927316217L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Carries a message's original obj together with a retry marker, so retryMessage can tell a
     * first failure from a repeated one.
     */
    private static class MessagePayload {
        Object payload;
        int attempt;
    }
}
