/*
 * Static wrappers that pass a Runnable straight to ThreadUtils2 and add no queueing or state of
 * their own. Which thread a task runs on is decided by the matching ThreadUtils2 method each
 * wrapper calls. The delayed variants pass delayMillis through unchanged.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public final class ExecutorHelper {

    /**
     * Forwards to ThreadUtils2.runOnMain.
     */
    public static void execute(Runnable runnable) {
        long s = System.currentTimeMillis();
        ThreadUtils2.runOnMain(runnable);
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322022L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to ThreadUtils2.runOnMainDelayed with the same delay.
     */
    public static void executeDelayed(Runnable runnable, long delayMillis) {
        long s = System.currentTimeMillis();
        ThreadUtils2.runOnMainDelayed(runnable, delayMillis);
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322022L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to ThreadUtils2.runInBackground.
     */
    public static void executeOnMainThread(Runnable runnable) {
        long s = System.currentTimeMillis();
        ThreadUtils2.runInBackground(runnable);
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322022L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to ThreadUtils2.runInBackgroundDelayed with the same delay.
     */
    public static void executeOnMainThreadDelayed(Runnable runnable, long delayMillis) {
        long s = System.currentTimeMillis();
        ThreadUtils2.runInBackgroundDelayed(runnable, delayMillis);
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322022L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
