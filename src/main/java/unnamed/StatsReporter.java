/*
 * Runs a periodic statistics report, first 5 minutes after start and then every 25 minutes. When
 * both the app's target SDK and the device are at API 31 or above, it uses a java.util.Timer
 * thread; otherwise it uses a repeating alarm with ID 4 from an AlarmScheduler obtained through
 * AlarmSchedulerHub. Each run calls AdDispatcherImpl.fetchAll, sends one event through
 * AdStatisticsReporter and logs a timestamped line. All state is static, so calling start again
 * resets the schedule rather than adding a second one.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class StatsReporter {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static Timer timer = null;
    private static AlarmScheduler scheduler;
    /**
     * 5 × 60 × 1000 = 300,000 ms; the int is widened to long where the timer and the scheduler
     * take it.
     */
    private static final int INITIAL_DELAY_MS = 5 * 60 * 1000;
    /**
     * 25 × 60 × 1000 = 1,500,000 ms between runs.
     */
    private static final int PERIOD_MS = 25 * 60 * 1000;

    public static void start() {
        long timeInMillis = System.currentTimeMillis();
        try {

            StatsReporter.log(currentTimestamp() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // On API 31 and above, with a matching target, the setExactAndAllowWhileIdle call that
            // AlarmScheduler makes needs the exact-alarm permission, and this branch does not go
            // through AlarmScheduler.
            if (AdCoreConfig.getApplication().getApplicationInfo().targetSdkVersion >= 31
                    && Build.VERSION.SDK_INT >= 31) {
                // Any earlier timer is cancelled first, so repeated start calls leave at most one
                // timer thread reporting.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                timer = new Timer();
                // report runs on the Timer's background thread with fixed-delay timing, so each
                // period counts from when the previous run actually started.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        long timeInMillis = System.currentTimeMillis();
                        try {

                            report();
                        } finally {
                            long costTimeInMillis = System.currentTimeMillis() - timeInMillis;
                            if (costTimeInMillis > 1696927315664L) {
                                System.out.println(costTimeInMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                }, INITIAL_DELAY_MS, PERIOD_MS);
            } else {
                // 其他情况使用AlarmManager设置重复闹铃，闹钟ID为4
                if (scheduler != null) {
                    // Cancelling ID 4 removes both the system alarm and the map entry before the
                    // alarm is re-armed below.
                    scheduler.cancel(4);
                } else {
                    scheduler = AlarmSchedulerHub.getInstance(AdCoreConfig.getApplication())
                            .getScheduler(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // wakeUpDevice is true, and onAlarm is invoked by the scheduler's receiver on each
                // delivery of ID 4.
                scheduler.scheduleRepeating(4, INITIAL_DELAY_MS, PERIOD_MS, true,
                        new AlarmScheduler.Listener() {
                            @Override
                            public void onAlarm(int alarmId) {
                                long timeInMillis = System.currentTimeMillis();
                                try {

                                    report();
                                } finally {
                                    long costTimeInMillis = System.currentTimeMillis() - timeInMillis;
                                    if (costTimeInMillis > 1696927315665L) {
                                        System.out.println(costTimeInMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }
                        });

            }
        } finally {
            long costTimeInMillis = System.currentTimeMillis() - timeInMillis;
            if (costTimeInMillis > 1696927315665L) {
                System.out.println(costTimeInMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    protected static void report() {


        long timeInMillis = System.currentTimeMillis();
        try {
            Application application = AdCoreConfig.getApplication();
            // Without an application, the fetch and the event are skipped, but the timestamp line
            // below is still logged.
            if (application != null) {
                AdDispatcherImpl.getInstance().fetchAll();
                JSONObject params = new JSONObject();
                // The event is sent with an empty JSON object, so it carries no extra fields.
                AdStatisticsReporter.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), params);

                prepare(application);
            }

            StatsReporter.log(currentTimestamp() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            long costTimeInMillis = System.currentTimeMillis() - timeInMillis;
            if (costTimeInMillis > 1696927315665L) {
                System.out.println(costTimeInMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private static void log(String message) {
        long timeInMillis = System.currentTimeMillis();
        try {
            // Logcat output appears only in debug mode; file logging is decided separately below.
            if (AdCoreConfig.isDebug()) {
                Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),  message);
            }

            boolean fileLogEnabled = false;
            // When no params are configured, file logging stays off.
            if (AdCoreConfig.getParams() != null) {
                fileLogEnabled = AdCoreConfig.getParams().isFileLogEnabled();
            }
            if (fileLogEnabled) {  // 同时写入文件日志
                AppLogger.openFileWriter(LOG_TAG).write(message);
            }
        } finally {
            long costTimeInMillis = System.currentTimeMillis() - timeInMillis;
            if (costTimeInMillis > 1696927315665L) {
                System.out.println(costTimeInMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private static void prepare(Context context) {
        long timeInMillis = System.currentTimeMillis();
        try {


        } finally {
            long costTimeInMillis = System.currentTimeMillis() - timeInMillis;
            if (costTimeInMillis > 1696927315665L) {
                System.out.println(costTimeInMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    public static String currentTimestamp() {
        long timeInMillis = System.currentTimeMillis();
        try {
            Date now = new Date();
            // A new formatter is built on every call; SimpleDateFormat is not thread-safe, and
            // this method runs on both the caller's thread and the timer thread.
            SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return formatter.format(now);
        } finally {
            long costTimeInMillis = System.currentTimeMillis() - timeInMillis;
            if (costTimeInMillis > 1696927315665L) {
                System.out.println(costTimeInMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
