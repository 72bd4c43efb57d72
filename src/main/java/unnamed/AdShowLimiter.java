/*
 * Counts how often one target activity is shown per day and measures how long sessions last, then
 * reports both. The count and its day-of-year are read from SharedPrefs in the constructor and
 * written back after each change. The first onActivityStart for the target activity creates an
 * AdRefreshTimer holding a ReportTask. After that, starts and stops of any activity open or
 * measure a session through startTime. ReportTask sends the duration and daily count through
 * CachedTaskRunner, then posts timeoutTask to the main thread, which resets the session.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.common.DurationReportTask;

import java.util.Calendar;

public class AdShowLimiter {
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String prefsFileName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String prefsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String[] skipActivityNames = new String[0];
    private static final int THREE_MINUTES_MS = 180000;
    private static final int ONE_MINUTE_MS = 60000;

    /**
     * Compared with getCanonicalName(), so it must be a fully qualified class name.
     */
    private final String targetActivityName;
    private final Runnable timeoutTask;
    /**
     * Shows counted on the day held in dayOfYear; it is only meaningful together with that day.
     */
    private int dayShowCount;
    private SharedPrefs prefs;
    private int dayOfYear;
    /**
     * Wall-clock millis when the current session began; 0 means no session is running.
     */
    private long startTime;
    private long sessionDuration;
    private AdRefreshTimer timer;
    /**
     * Set by onActivityStop so that the next resetSession clears the session instead of restarting
     * the clock.
     */
    private boolean skipNextReset;

    public AdShowLimiter(String activityName) {
        this.targetActivityName = activityName;
        this.timeoutTask = () -> onTimeout();
        startTime = 0;
        sessionDuration = 0;
        skipNextReset = false;
        // This runs last, so prefs and today's count are ready before any callback arrives.
        loadDayState();
    }

    private void onTimeout() {
        long startTime = System.currentTimeMillis();
        AppLogger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The main-thread end of ReportTask, which clears or restarts the session after a report.
        resetSession();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1696927315387l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Loads the stored count and day; if the stored day differs from today, the count starts again
     * at 0. The reset stays in memory until the next saveState.
     */
    private void loadDayState() {
        long startTime = System.currentTimeMillis();
        prefs = new SharedPrefs(AdCoreConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        dayShowCount = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dayOfYear = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int currentDayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (dayOfYear != currentDayOfYear) {
            dayShowCount = 0;
            dayOfYear = currentDayOfYear;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1696927315387l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the target activity counts. Each show adds one to today's total and saves it right
     * away, so the count survives a restart.
     */
    public void onActivityShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (!isTargetActivity(activity)) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1696927315387l) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        updateDayCount(true);
        saveState();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1696927315387l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * On a new day the count becomes 1 even when shouldIncrement is false. For example, stored day
     * 100, today 101, called from reportDuration: the count is set to 1 and the day to 101.
     */
    private void updateDayCount(boolean shouldIncrement) {
        long startTime = System.currentTimeMillis();
        int currentDayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        boolean isSameDay = dayOfYear == currentDayOfYear;
        if (isSameDay) {
            if (shouldIncrement) {
                dayShowCount++;
            }
        } else {
            dayShowCount = 1;
            dayOfYear = currentDayOfYear;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1696927315387l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the count and the day together, so a later load can tell whether the count belongs to
     * today.
     */
    private void saveState() {
        long startTime = System.currentTimeMillis();
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dayShowCount);
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dayOfYear);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1696927315387l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean hasTimer() {
        long startTime = System.currentTimeMillis();
        boolean isTimerLoaded = timer != null;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1696927315387l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isTimerLoaded;
    }

    /**
     * The timer is created once, and only when the target activity starts. After that, every
     * activity start passes through here. A running session (startTime not 0) only refreshes
     * sessionDuration. Otherwise, any activity not matched by isSkippedActivity starts the clock
     * and calls timer.start(). The loadTimeoutMs argument is not read.
     */
    public void onActivityStart(Activity activity, int loadTimeoutMs) {
        long startTime = System.currentTimeMillis();
        if (timer == null && isTargetActivity(activity)) {
            timer = new AdRefreshTimer();
            // Passes the report task with one-minute and three-minute values.
            timer.schedule(new ReportTask(), ONE_MINUTE_MS, THREE_MINUTES_MS);
            AppLogger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (hasTimer()) {
            AppLogger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (this.startTime != 0) {
                sessionDuration = getElapsedMillis();
                AppLogger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getDurationSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                String activityClassName = activity.getClass().getSimpleName();
                if (isSkippedActivity(activityClassName)) {
                    AppLogger.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + activityClassName);
                } else {
                    this.startTime = System.currentTimeMillis();
                    if (timer != null) {
                        timer.start();
                    }
                    AppLogger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1696927315387l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing until onActivityStart has created the timer. A beforeAdLoadTime of 0 from an
     * activity not matched by isSkippedActivity sets skipNextReset and calls timer.fire(). Any
     * other value only records the elapsed time.
     */
    public void onActivityStop(Activity activity, int beforeAdLoadTime) {
        long startTime = System.currentTimeMillis();
        if (!hasTimer()) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1696927315387l) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        sessionDuration = getElapsedMillis();
        if (beforeAdLoadTime == 0) {
            if (isSkippedActivity(activity.getClass().getSimpleName())) {
                AppLogger.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getSimpleName());
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1696927315387l) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            AppLogger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            skipNextReset = true;
            timer.fire();
        }
        AppLogger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getDurationSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1696927315387l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Matching is by substring, so a listed name matches any class name that contains it.
     */
    private boolean isSkippedActivity(String activityClassName) {
        long startTime = System.currentTimeMillis();
        for (String skippedActivityName : skipActivityNames) {
            if (activityClassName.contains(skippedActivityName)) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1696927315387l) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1696927315387l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Refreshes the duration and rolls the day count without adding to it, saves, then hands both
     * values to DurationReportTask on CachedTaskRunner.
     */
    private void reportDuration() {
        long startTime = System.currentTimeMillis();
        sessionDuration = getElapsedMillis();
        updateDayCount(false);
        saveState();
        CachedTaskRunner.execute(new DurationReportTask(sessionDuration, dayShowCount));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1696927315387l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isTargetActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        boolean isMatched = activity.getClass().getCanonicalName().equals(targetActivityName);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1696927315387l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isMatched;
    }

    /**
     * With skipNextReset set, the session ends (startTime 0) and the flag is cleared, so the next
     * onActivityStart opens a new session. Otherwise the clock restarts at now. Either way the
     * measured duration goes back to 0.
     */
    private void resetSession() {
        long startTime = System.currentTimeMillis();
        if (skipNextReset) {
            skipNextReset = false;
            this.startTime = 0;
        } else {
            this.startTime = System.currentTimeMillis();
        }
        sessionDuration = 0;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1696927315387l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private int getDurationSeconds() {
        long startTime = System.currentTimeMillis();
        // Integer division truncates; 90500 ms gives 90.
        int duration = (int) (sessionDuration / 1000);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1696927315387l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    private long getElapsedMillis() {
        long startTime = System.currentTimeMillis();
        // If no session is running, startTime is 0 and the result is the current epoch time in
        // millis, not a session length.
        long elapsedMillis = System.currentTimeMillis() - this.startTime;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1696927315387l) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return elapsedMillis;
    }

	// Reports the session duration, then resets the session on the main thread.
	private class ReportTask implements Runnable {
		@Override
		public void run() {
			long startTime = System.currentTimeMillis();
			// The report runs on whatever thread runs this task. Only the session reset is moved
			// to the main thread, where the activity callbacks also touch startTime.
			reportDuration();
			ThreadUtils2.runOnMain(timeoutTask);
			long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1696927315387l) {
				System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
	}
}
