/*
 * Batches recorded stat events through a StatEventQueue and runs a delayed upload on a handler
 * thread of its own. Recording an event passes it to the queue, calls uploadBatch with BATCH_SIZE,
 * and arms a 15-second timer. The timer's run(), and also flush(), end in queue.scheduleUpload().
 * The scheduled flag is the shared state: it is set when the timer is posted and cleared when
 * run() fires, so a trigger that comes while a timer is pending posts no second one.
 */
package unnamed;

import android.os.Handler;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class DelayedStatFlusher implements StatRecorder, FlushTrigger, Runnable {

    /**
     * Counted from the first trigger. Triggers that come inside this window return early, so they
     * do not push run() later.
     */
    private static final long FLUSH_DELAY_MS = TimeUnit.SECONDS.toMillis(15);
    private static final int BATCH_SIZE = 20;

    private final StatEventQueue queue;
    private Handler handler;
    /**
     * Volatile so a trigger on a caller's thread sees the reset that run() makes on the handler
     * thread.
     */
    private volatile boolean scheduled;

    public DelayedStatFlusher(PayloadListener listener) {
        this.queue = new StatEventQueue(listener, this);
        // Creates and starts a new HandlerThread; the delayed run() executes there, not on the
        // caller's thread.
        this.handler = StatHelper.newHandler(StringDecoder.decode(new byte[]{}, new byte[]{}));
        queue.requestFlush();
        queue.uploadBatch(1);
        // The startup trigger arms the first timer, so run() and scheduleUpload() follow about 15
        // seconds after construction even if no event is recorded.
        onFlushTrigger(REASON_STARTUP);
    }

    @Override
    public void recordEvent(String eventName, JSONObject content) {
        long j2;
                                                                                                                                                                  long j = System.currentTimeMillis();
        queue.recordEvent(eventName, content);
        queue.uploadBatch(BATCH_SIZE);
        // Every recorded event arms the timer, but while one is pending this call only logs and
        // returns.
        onFlushTrigger(REASON_TIMEOUT);

              if ((j2 = System.currentTimeMillis() - j) > 1696927316216L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }}

    @Override
    public void flush() {
        long j2;
        									                                              	     long j = System.currentTimeMillis();
        // Acts immediately and leaves both the timer and the scheduled flag alone.
        queue.scheduleUpload();

              if ((j2 = System.currentTimeMillis() - j) > 1696927316216L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }}

    @Override
    public void run() {
        long j2;
                                                                                                                                                                  long j = System.currentTimeMillis();
        // Cleared before the upload call, so a trigger that arrives during or after it can post a
        // new timer.
        scheduled = false;
        queue.scheduleUpload();

              if ((j2 = System.currentTimeMillis() - j) > 1696927316216L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }}

    @Override
    public void onFlushTrigger(int reason) {
        long j2;
                                                                                                                                                                  long j = System.currentTimeMillis();
        StatHelper.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
        // A timer is already pending, so the reason is only logged and then dropped.
        if (scheduled) {
              if ((j2 = System.currentTimeMillis() - j) > 1696927316216L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }       return;
        }
        scheduled = true;
        StatHelper.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
        handler.postDelayed(this, FLUSH_DELAY_MS);

              if ((j2 = System.currentTimeMillis() - j) > 1696927316216L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }}

    public void enqueue(JSONObject payload) {
        long j2;
                                                                                                                                                                  long j = System.currentTimeMillis();
        // Hands the payload straight to the queue without arming the timer.
        queue.enqueue(payload);

              if ((j2 = System.currentTimeMillis() - j) > 1696927316216L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }}

    public void cancelPending() {
        long j2;
                                                                                                                                                                  long j = System.currentTimeMillis();
        // Only a pending timer is removed. scheduled stays true, so later onFlushTrigger calls
        // return early and never reach the nulled handler.
        if (scheduled && handler != null) {
            handler.removeCallbacks(this);
            handler = null;
        }

              if ((j2 = System.currentTimeMillis() - j) > 1696927316216L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }}
}
