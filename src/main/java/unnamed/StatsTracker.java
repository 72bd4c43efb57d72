/*
 * Adds up the uptime that passes between startTiming and stopTiming into a running total saved in
 * SharedPrefs. While timing runs, a callback on a dedicated HandlerThread fires each minute,
 * credits one full minute and schedules itself again, and stopTiming credits only the part of a
 * minute left over. A startTime of 0 marks the stopped state, and pauseTiming and resumeTiming
 * simply call stopTiming and startTiming.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.SharedPrefs;
import com.syvetor.vipgift.StringDecoder;

/************************************************************************
 *                                                                      *
 *                         STATS TRACKER                                *
 *                                                                      *
 ***********************************************************************/

public class StatsTracker implements Runnable, UsageTimerControl {

    private final static String totalTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static class TimerHandler extends Handler {

        public TimerHandler(Looper looper) {
            super(looper);
        }
    }

    /**
     * Serves both as the save interval and as the cap on the partial interval that stopTiming
     * credits.
     */
    private static final int        ONE_MINUTE_MS = 1 * 60000;

    private long                    startTime;
    private long                    totalTime;
    private TimerHandler            timerHandler;

    /************************************************************************
     * Singleton Implementation                                             *
     ***********************************************************************/

    private static class InstanceHolder {
        private final static StatsTracker INSTANCE = new StatsTracker();
    }

    /**
     * Seeds the in-memory total once from preferences and starts the thread that runs the minute
     * callback.
     */
    private StatsTracker() {
        totalTime     = SharedPrefs.getInstance(AppContext.getContext())
                .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        HandlerThread saveThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        saveThread.start();
        timerHandler = new TimerHandler(saveThread.getLooper());
    }

    public static StatsTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /************************************************************************
     * Public Methods                                                       *
     ***********************************************************************/

    /**
     * Returns the saved total time plus the running interval, in ms.
     */
    public long getTotalTime() {
        // Reads the saved total rather than the totalTime field, then adds the interval not yet
        // saved; e.g. a saved 120000 with timing started 15000 ms ago returns 135000.
        long tt = SharedPrefs.getInstance(AppContext.getContext()).getLong(totalTimeKey, 0L);
        if (startTime != 0) {
            tt += (SystemClock.uptimeMillis() - startTime);
        }
        return tt;
    }

    /*******************
     * Timing Routines *
     *******************/
    @Override

    public void resumeTiming() {
        startTiming();
    }

    @Override
    public void startTiming() {
        // uptimeMillis does not advance while the device is in deep sleep, so that time is not
        // counted.
        startTime = SystemClock.uptimeMillis();
        timerHandler.postDelayed(this, ONE_MINUTE_MS);
    }

    @Override
    public void pauseTiming() {
        stopTiming();
    }

    @Override
    public void stopTiming() {
        if (startTime != 0) {
            long delta = (SystemClock.uptimeMillis() - startTime);
            startTime = 0;
            // Only a remainder under a minute is credited, because run has already saved each full
            // minute; e.g. a start at 1000000 and a stop at 1025000 add 25000, while a run at
            // 1060000 followed by a stop at 1070000 adds 60000 and then 10000.
            if (delta < ONE_MINUTE_MS) {
                addTime(delta);
            }
        }
        // Cancels the pending minute callback so no more minutes are credited after stopping.
        timerHandler.removeCallbacks(this);
    }

    /**
     * Adds the given time to the total and saves it.
     */
    private void addTime(long delta) {
        SharedPrefs sp = SharedPrefs.getInstance(AppContext.getContext());
        totalTime += delta;
        sp.putLong(totalTimeKey, totalTime);
        sp.apply();
    }

    /************************************************************************
     * Interface Implementations                                            *
     ***********************************************************************/

    /***********************
     * Runnable Interface  *
     **********************/

    @Override
    public void run() {
        // Clearing startTime before crediting counts the minute only once; startTiming then sets a
        // new start and schedules the next minute.
        startTime = 0;  // count a full minute and save it
        totalTime += ONE_MINUTE_MS;
        SharedPrefs sp = SharedPrefs.getInstance(AppContext.getContext());
        sp.putLong(totalTimeKey, totalTime);
        sp.apply();
        startTiming();
    }
}
