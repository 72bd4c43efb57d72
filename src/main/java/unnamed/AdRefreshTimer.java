/*
 * Runs an ad-loading task again and again on the thread that creates the timer: the first run
 * waits initialDelay and later runs wait period. A flag stored in preferences and read in the
 * constructor records whether an ad has been shown once; when it is set, start skips the initial
 * delay and waits a full period instead. schedule stores the task and intervals and then calls
 * start. stop cancels queued ticks, and fire cancels them and runs the task at once without
 * queuing another. Each tick queues the next one, so the cycle goes on until stop removes it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.telmeno.core.adcore.core.AdCoreConfig;

/**
 * 广告自动刷新间隔时间、首次加载延时设置。
 */
class AdRefreshTimer {
    /**
     * Milliseconds before the first tick; it is also copied into that tick's arg1 so the handler
     * can tell the first tick from later ones.
     */
    private long initialDelay;
    /**
     * Milliseconds between ticks, read again each time a tick is queued.
     */
    private long period;
    private Runnable task;

    private static final int MSG_RESTART = 0;
    private static final int MSG_START = 1;
    private static final int MSG_CONTINUE = 2;
    private static final int MSG_TICK = 3;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this timer, so that
     * thread must have a Looper, and every tick and task run happens on it.
     */
    private Handler handler = new TickHandler();
    /**
     * Starts true so the first start queues a message; start queues nothing while this is false,
     * which keeps repeated start calls from opening parallel tick chains.
     */
    private boolean stopped;
    /**
     * Once true, also in a later instance through the stored value, start waits period instead of
     * initialDelay.
     */
    private boolean adLoaded;
    private SharedPrefs store;

    public AdRefreshTimer() {
        store = new SharedPrefs(AdCoreConfig.getContext(), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        adLoaded = store.getBoolean(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), false);
        stopped = true;
    }

    /**
     * 手动停止
     */
    void stop() {
        long processB = System.currentTimeMillis();
        // Removes only queued ticks; a start or continue message that is queued but not yet
        // handled will still queue a tick.
        handler.removeMessages(MSG_TICK);
        AppLogger.logInfo(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        stopped = true;
        long loadTime = System.currentTimeMillis() - processB;
        if (loadTime > 1696927315388L) {
            System.out.println(loadTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 手动启动
     */
    void start() {
        long processB = System.currentTimeMillis();
        // A running timer gets no new message, so calling start twice leaves one tick chain.
        if (stopped) {
            if (!adLoaded) {
                handler.sendEmptyMessage(MSG_START);
            } else {
                handler.sendEmptyMessage(MSG_CONTINUE);
            }
        }
        AppLogger.logInfo(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        stopped = false;
        long loadTime = System.currentTimeMillis() - processB;
        if (loadTime > 1696927315388L) {
            System.out.println(loadTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * task: 广告加载任务
     * initialDelay: 首次加载延时
     * period : 刷新时间间隔
     */
    void schedule(Runnable task, long initialDelay, long period) {
        long processB = System.currentTimeMillis();
        this.task = task;
        this.initialDelay = initialDelay;
        this.period = period;
        // If the timer is already running, start queues nothing; the new task and period take
        // effect at the next tick because both are read from the fields at that time.
        start();
        long loadTime = System.currentTimeMillis() - processB;
        if (loadTime > 1696927315388L) {
            System.out.println(loadTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 停止计时并立即执行一次任务
     */
    void fire() {
        long processB = System.currentTimeMillis();
        stop();
        // Runs synchronously on the caller's thread and throws if schedule never set a task; the
        // timer then stays stopped until start is called again.
        task.run();
        if (!adLoaded) {
            markShown();
        }
        long loadTime = System.currentTimeMillis() - processB;
        if (loadTime > 1696927315388L) {
            System.out.println(loadTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告展示完成标记
     */
    private void markShown() {
        long processB = System.currentTimeMillis();
        adLoaded = true;
        // Stored so a new timer built later reads the flag in its constructor and skips the
        // initial delay.
        store.putBoolean(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), true);
        AppLogger.logInfo(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        long loadTime = System.currentTimeMillis() - processB;
        if (loadTime > 1696927315388L) {
            System.out.println(loadTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 内部处理类，通过handler添加延时任务。
     */
    private class TickHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            long processB = System.currentTimeMillis();
            switch (msg.what) {
                case MSG_START:
                    Message message = Message.obtain();
                    message.what = MSG_TICK;
                    // Empty messages carry arg1 0, so only this message holds the initialDelay
                    // mark.
                    message.arg1 = (int) initialDelay;
                    sendMessageDelayed(message, initialDelay);
                    break;
                case MSG_RESTART:
                    removeMessages(MSG_TICK);
                // MSG_RESTART falls through after clearing ticks, so both cases queue one tick a
                // full period away.
                case MSG_CONTINUE:
                    sendEmptyMessageDelayed(MSG_TICK, period);
                    break;
                case MSG_TICK:
                    task.run();
                    // 首次延时触发的消息带有 initialDelay 标记
                    if (msg.arg1 == initialDelay) {
                        markShown();
                    }
                    // Queuing the next tick here keeps the cycle going until stop removes it.
                    sendEmptyMessageDelayed(MSG_TICK, period);
                    break;
            }
            long loadTime = System.currentTimeMillis() - processB;
            if (loadTime > 1696927315388L) {
                System.out.println(loadTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
        }
    }
}
