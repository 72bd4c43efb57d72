/*
 * Gives callers static entry points that each forward their arguments unchanged to the
 * CacheManager singleton and, for tryAcquire, return its result. A caller sets limits with
 * dispatchCounts, asks tryAcquire before a show, then calls markPending and later confirmPending
 * for that show. The frequency limiter counts a show only when both of those calls arrive with the
 * same ad and screen values.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class CacheFacade {
    public static void dispatchCounts(int windowSeconds, int maxCount, int actionCode, List<String> ids) {
        long t = System.currentTimeMillis();
        CacheManager.getInstance().dispatchCounts(windowSeconds, maxCount, actionCode, ids);
        if (System.currentTimeMillis() - t > 1696927315464L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns PASS (0) when every policy allows the show, or else the first positive code a policy
     * returns.
     */
    public static int tryAcquire(String adId, String screen, String logTag, boolean loggerEnabled, boolean adminExcluded) {
        long t = System.currentTimeMillis();
        int r = CacheManager.getInstance().tryAcquire(adId, screen, logTag, loggerEnabled, adminExcluded);
        if (System.currentTimeMillis() - t > 1696927315464L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public static void markPending(String adId, String screen, String logTag) {
        long t = System.currentTimeMillis();
        CacheManager.getInstance().markPending(adId, screen, logTag);
        if (System.currentTimeMillis() - t > 1696927315464L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Must follow markPending for the same adId and screen, otherwise the limiter records nothing.
     */
    public static void confirmPending(String adId, String screen, String logTag, int action, String reason) {
        long t = System.currentTimeMillis();
        CacheManager.getInstance().confirmPending(adId, screen, logTag, action, reason);
        if (System.currentTimeMillis() - t > 1696927315464L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
