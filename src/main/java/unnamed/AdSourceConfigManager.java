/*
 * Holds one process-wide map from ID strings to AdSourceIDConfig, filled from AdSourceConfigCache.
 * init or loadConfig must run before getInstance, which throws IllegalStateException while no
 * instance exists. loadConfig creates the singleton on first use and, on every call, replaces its
 * map with whatever the cache returns. reset clears the current map and then reloads it through
 * init. Lookups go through getConfigs and getConfig, which treat a null map as empty or missing
 * rather than throwing.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.loader.cache.AdSourceConfigCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigManager {
    /**
     * Assigned only in loadConfig; it stays null until init or loadConfig has run.
     */
    private static AdSourceConfigManager instance;
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Replaced wholesale by each loadConfig call, so it can become null if the cache returns null,
     * which both getters check for.
     */
    private Map<String, AdSourceIDConfig> configs = new HashMap<>();

    private AdSourceConfigManager() {
    }

    public static AdSourceConfigManager getInstance() {
        long startTime = System.currentTimeMillis();
        AdSourceConfigManager current = instance;
        // getInstance does not create the instance lazily, so a caller that reaches it before init
        // gets an exception instead.
        if (current == null) {
            IllegalStateException exception = new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315462L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw exception;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return current;
    }

    public static void init() {
        long startTime = System.currentTimeMillis();
        // loadConfig never reads its Context argument, so null is passed.
        loadConfig((Context) null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Deprecated
    public static void loadConfig(Context context) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdSourceConfigManager();
        }
        // The previous map is dropped and the cache's result becomes the instance's map. The debug
        // log on the next line prints its toString.
        instance.configs = AdSourceConfigCache.getAllConfigs();
        AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + instance.configs.toString());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reset() {
        long startTime = System.currentTimeMillis();
        AdSourceConfigManager current = instance;
        if (current != null) {
            // The clear runs before init, so the old entries are emptied even before reloading. If
            // reset is the first call, init creates the instance.
            current.configs.clear();
        }
        init();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Map<String, AdSourceIDConfig> getConfigs() {
        long startTime = System.currentTimeMillis();
        Map<String, AdSourceIDConfig> current = this.configs;
        // Returns a fresh empty map instead of null so callers can iterate without checking.
        // Entries added to it are not kept.
        if (current == null) {
            HashMap<String, AdSourceIDConfig> empty = new HashMap<>();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315462L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return empty;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return current;
    }

    public AdSourceIDConfig getConfig(String id) {
        long startTime = System.currentTimeMillis();
        Map<String, AdSourceIDConfig> current = this.configs;
        if (current == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315462L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // A missing ID and a null map both give null. An ID that is present but mapped to null
        // also returns null.
        if (!current.containsKey(id)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315462L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Reads the field again rather than the local copy; the two refer to the same map unless
        // loadConfig swaps it in between.
        AdSourceIDConfig config = this.configs.get(id);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }
}
