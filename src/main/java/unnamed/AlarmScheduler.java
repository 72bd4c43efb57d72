/*
 * Wraps the system AlarmManager so callers can set one-shot or repeating alarms by integer ID and
 * get a Listener callback when one fires. Each instance registers one BroadcastReceiver for its
 * own action string when it is constructed. schedule and scheduleRepeating send a broadcast
 * PendingIntent that carries the ID as an extra, and they record an AlarmEntry in a SparseArray
 * keyed by that ID. When the broadcast arrives, the receiver looks the ID up in that map, drops
 * one-shot entries or re-arms repeating ones, then calls the listener; cancel, cancelAll and
 * isScheduled work on the same map.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * 封装了AlarmManager 提供简化的闹钟接口，可通过{@link AlarmSchedulerHub#getScheduler(String)} 获得实例
 *
 */
public class AlarmScheduler {

    /**
     * 无效的闹钟ID，接收到的广播中没有闹钟ID时使用这个值
     */
    public static final int INVALID_ID = -1;

    /**
     * Extra key under which schedule and scheduleRepeating put the alarm ID into each broadcast
     * intent.
     */
    private static final String ALARM_ID_EXTRA = StringDecoder.decode(new byte[]{}, new byte[]{});

    private AlarmManager alarmManager = null;
    private Context context;
    private AlarmReceiver receiver = null;
    /**
     * Live alarms keyed by ID. Scheduling an ID that is already present overwrites its entry, and
     * because the PendingIntent request code is that same ID, the system alarm is replaced as
     * well.
     */
    private SparseArray<AlarmEntry> entries = new SparseArray<AlarmEntry>();
    /**
     * Action shared by the receiver's filter and by every intent this instance sends, so the
     * receiver only reacts to this scheduler's own alarms.
     */
    private String action;

    public AlarmScheduler(Context context, String action) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        receiver = new AlarmReceiver();
        this.action = action;
        // Registration happens in the constructor, so a scheduler is already listening before its
        // first alarm can be set.
        registerReceiver();
    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
        long timeInMillis = System.currentTimeMillis();
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(action);
            // The receiver is registered at runtime on the given context, so it gets broadcasts
            // only while it is registered in this running process.
            context.registerReceiver(receiver, filter);
        } finally {
            long costTimeInMillis = System.currentTimeMillis() - timeInMillis;
            if (costTimeInMillis > 1696927315664L) {
                System.out.println(costTimeInMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 取消所有的闹钟
     */
    public void cancelAll() {
        long timeInMillis = System.currentTimeMillis();
        try {
            // Each stored PendingIntent is cancelled with the system before the map is cleared, so
            // a broadcast already in flight finds no entry and is ignored by the receiver.
            for (int i = 0, n = entries.size(); i < n; i++) {
                AlarmEntry entry = entries.valueAt(i);
                alarmManager.cancel(entry.pendingIntent);
            }
            entries.clear();
        } finally {
            long cost = System.currentTimeMillis() - timeInMillis;
            if (cost > 1696927315664L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 设置一个闹钟，执行后不再提醒
     *
     * @param alarmId       ID
     * @param delayMillis   延时，单位：ms
     * @param wakeUpDevice  是否唤醒设备强制提醒
     * @param listener      提醒监听器
     */
    public void schedule(int alarmId, final long delayMillis, boolean wakeUpDevice, final Listener listener) {
        long timeInMillis = System.currentTimeMillis();
        try {
            // A null listener is rejected here, outside the inner catch, so the exception reaches
            // the caller; the receiver calls entry.listener without a null check.
            if (listener == null) throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Intent intent = new Intent(action);
                intent.putExtra(ALARM_ID_EXTRA, alarmId);
                // The alarm ID doubles as the request code. Distinct IDs give distinct
                // PendingIntents, and a repeated ID reuses the existing one, with
                // FLAG_UPDATE_CURRENT refreshing its extras.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                // The delay becomes an absolute wall-clock time for the RTC types. For example,
                // now = 1,000,000 and delay = 300,000 gives 1,300,000, so changing the device
                // clock shifts when the alarm fires.
                long triggerAtMillis = System.currentTimeMillis() + delayMillis;
                int alarmType = wakeUpDevice ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
                alarmManager.set(alarmType, triggerAtMillis, pendingIntent);
                // The entry is stored only after the system call returns; if that call throws, the
                // catch skips the put, and the map never tracks an alarm that was not set.
                entries.put(alarmId, new AlarmEntry(pendingIntent, listener, false, 0, 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            long cost = System.currentTimeMillis() - timeInMillis;
            if (cost > 1696927315664L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 设置一个重复执行的闹钟
     *
     * @param alarmId           ID
     * @param delayMillis       延时，单位：ms
     * @param intervalMillis    间隔，重复的周期
     * @param wakeUpDevice      是否唤醒设备，只记录在闹钟信息中，设置时总是使用RTC_WAKEUP
     * @param listener          提醒监听器
     */
    public void scheduleRepeating(int alarmId, final long delayMillis, final long intervalMillis, boolean wakeUpDevice, final Listener listener) {
        long timeInMillis = System.currentTimeMillis();
        try {
            if (listener == null) throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Intent intent = new Intent(action);
                intent.putExtra(ALARM_ID_EXTRA, alarmId);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                long triggerAtMillis = System.currentTimeMillis() + delayMillis;
                int alarmType = wakeUpDevice ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
                // Android API >= 23 使用 setExactAndAllowWhileIdle
                if (Build.VERSION.SDK_INT >= 23) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
                }
                // Android API >= 19 使用 setWindow
                else if (Build.VERSION.SDK_INT >= 19) {
                    alarmManager.setWindow(AlarmManager.RTC_WAKEUP, triggerAtMillis, intervalMillis, pendingIntent);
                } else {
                    // Android API < 19 使用 setRepeating
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, intervalMillis, pendingIntent);
                }
                entries.put(alarmId, new AlarmEntry(pendingIntent, listener, true, alarmType, intervalMillis));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            long cost = System.currentTimeMillis() - timeInMillis;
            if (cost > 1696927315664L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 根据ID取消一个已经设置了的闹钟
     * @param alarmId ID
     */
    public void cancel(int alarmId) {
        long timeInMillis = System.currentTimeMillis();
        try {
            // An unknown ID does nothing, so calling cancel twice, or on an ID that has already
            // fired once, has no effect.
            AlarmEntry entry = entries.get(alarmId);
            if (entry != null) {
                alarmManager.cancel(entry.pendingIntent);
                entries.remove(alarmId);
            }
        } finally {
            long cost = System.currentTimeMillis() - timeInMillis;
            if (cost > 1696927315664L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 是否有相应ID事件的闹钟
     * @param alarmId ID
     * @return true - 注册了相应事件的闹钟
     */
    public boolean isScheduled(int alarmId) {
        long timeInMillis = System.currentTimeMillis();
        try {
            AlarmEntry entry = entries.get(alarmId);
            // A one-shot alarm stops counting as scheduled as soon as it fires. A repeating alarm
            // keeps counting until cancel or cancelAll.
            return entry != null;
        } finally {
            long cost = System.currentTimeMillis() - timeInMillis;
            if (cost > 1696927315664L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * 接收Android系统发出的闹铃广播
     */
    private class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            long timeInMillis = System.currentTimeMillis();
            try {

                String action = intent.getAction();
                // Filters on the scheduler's own action, so a broadcast with any other action is
                // ignored.
                if (AlarmScheduler.this.action.equals(action)) {
                    // A missing extra yields INVALID_ID, which matches an entry only if a caller
                    // scheduled with ID -1.
                    int alarmId = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), INVALID_ID);

                    AlarmEntry entry = entries.get(alarmId);
                    if (entry != null) {
                        // The one-shot entry is removed before the listener runs, so inside the
                        // callback isScheduled is false and the listener can schedule the same ID
                        // again.
                        if (!entry.repeating) {
                            entries.remove(alarmId);
                        } else {
                            // The next trigger is measured from this delivery. For example, a
                            // delivery at 2,000,000 with interval 1,500,000 re-arms for 3,500,000,
                            // so any delivery lateness carries forward. Exceptions are swallowed
                            // so that the listener is still called.
                            try {
                                // 重复闹钟在 API >= 19 上需要重新设置下一次提醒
                                if (Build.VERSION.SDK_INT >= 23) {
                                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + entry.intervalMillis, entry.pendingIntent);
                                } else if (Build.VERSION.SDK_INT >= 19) {
                                    alarmManager.setWindow(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + entry.intervalMillis, entry.intervalMillis, entry.pendingIntent);
                                }
                            } catch (Throwable ignore) {

                            }
                        }
                        // Called for both one-shot and repeating alarms, on the thread that
                        // delivers the broadcast, which for this kind of registration is the main
                        // thread.
                        entry.listener.onAlarm(alarmId);
                    }
                }
            } finally {
                long cost = System.currentTimeMillis() - timeInMillis;
                if (cost > 1696927315664L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * Holds the state for one ID: the PendingIntent needed to cancel it, the callback, and for
     * repeating alarms the interval the receiver uses to re-arm.
     */
    private class AlarmEntry {

        AlarmEntry(PendingIntent pendingIntent, Listener listener, boolean repeating, int alarmType, long intervalMillis) {
            this.pendingIntent = pendingIntent;
            this.listener = listener;
            this.repeating = repeating;
            this.alarmType = alarmType;
            this.intervalMillis = intervalMillis;
        }

        PendingIntent pendingIntent;
        Listener listener;
        boolean repeating;
        int alarmType;
        long intervalMillis;
    }

    /**
     * 监听闹铃事件
     */
    public interface Listener {

        /**
         * 闹铃触发
         * @param alarmId 闹铃ID
         */
        void onAlarm(int alarmId);
    }
}
