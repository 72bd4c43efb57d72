/*
 * Owns an ordered list of frequency policies and fans each request out to them from a lazily
 * created singleton. Configuration is split by policy type, and checks stop at the first policy
 * that objects. Mark and confirm events go to every policy in list order.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class CacheManager {
    /**
     * Volatile so that a thread which sees a non-null reference also sees the fully built manager.
     */
    private static volatile CacheManager instance;

    public static CacheManager getInstance() {
        long tG = System.currentTimeMillis();
        if (instance == null) {
            try {
                synchronized (CacheManager.class) {
                    // The second null check inside the lock keeps two racing threads from each
                    // creating a manager.
                    if (instance == null) {
                        instance = new CacheManager();
                    }
                }
            } catch (Throwable e) {
                if (System.currentTimeMillis() - tG > 1696927315464L) {
                    System.out.println(System.currentTimeMillis() - tG + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // If the constructor throws, instance stays null and the error is rethrown, so a
                // later call tries construction again.
                throw e;
            }
        }
        if (System.currentTimeMillis() - tG > 1696927315464L) {
            System.out.println(System.currentTimeMillis() - tG + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * The constructor is public, so a manager built directly gets its own policies, separate from
     * the ones the facade configures.
     */
    public CacheManager() {
        // Order matters: tryAcquire asks FrequencyLimiter first, so its LIMITED result wins over
        // any code from AdFrequencyController.
        handlers.add(new FrequencyLimiter());
        handlers.add(new AdFrequencyController());
    }

    private ArrayList<AdFrequencyPolicy> handlers = new ArrayList<>();

    public void dispatchCounts(int windowSeconds, int maxCount, int action, List<String> ids) {
        long tG = System.currentTimeMillis();
        for (AdFrequencyPolicy policy : handlers) {
            // Window and count go only to FrequencyLimiter, and action and ids only to
            // AdFrequencyController; any other policy type is left unconfigured.
            if (policy instanceof FrequencyLimiter) {
                ((FrequencyLimiter) policy).configure(windowSeconds, maxCount);
            } else if (policy instanceof AdFrequencyController) {
                ((AdFrequencyController) policy).configure(action, ids);
            }
        }
        if (System.currentTimeMillis() - tG > 1696927315464L) {
            System.out.println(System.currentTimeMillis() - tG + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int tryAcquire(String adId, String screen, String logTag, boolean loggerEnabled, boolean adminExcluded) {
        long tG = System.currentTimeMillis();
        for (AdFrequencyPolicy policy : handlers) {
            int result = policy.evaluate(adId, screen, logTag, loggerEnabled, adminExcluded);
            // Only positive codes stop the loop; zero or a negative value lets the next policy
            // decide.
            if (result > 0) {
                if (System.currentTimeMillis() - tG > 1696927315464L) {
                    System.out.println(System.currentTimeMillis() - tG + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        if (System.currentTimeMillis() - tG > 1696927315464L) {
            System.out.println(System.currentTimeMillis() - tG + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached when no policy returned a positive code, including when the list is empty.
        return CacheConfig.ResultCode.PASS;
    }

    public void markPending(String adId, String screen, String logTag) {
        long tG = System.currentTimeMillis();
        for (AdFrequencyPolicy policy : handlers) {
            // Every policy is notified, even when an earlier one discards the event.
            policy.onAdEvent(adId, screen, logTag);
        }
        if (System.currentTimeMillis() - tG > 1696927315464L) {
            System.out.println(System.currentTimeMillis() - tG + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void confirmPending(String adId, String screen, String logTag, int action, String reason) {
        long tG = System.currentTimeMillis();
        for (AdFrequencyPolicy policy : handlers) {
            policy.onEventRecorded(adId, screen, logTag, action, reason);
        }
        if (System.currentTimeMillis() - tG > 1696927315464L) {
            System.out.println(System.currentTimeMillis() - tG + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void logEvent(String event, String details) {
        long tG = System.currentTimeMillis();
        // Builds the log message as the string from StringDecoder followed by the event name.
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + event;
        AppLogger.logInfo(logMessage, details);
        if (System.currentTimeMillis() - tG > 1696927315464L) {
            System.out.println(System.currentTimeMillis() - tG + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
