/*
 * Gives the rest of the program one shared entry point for cached ad data. The single instance
 * forwards lookups to ValidCacheFinder, and additions and removals to the ValidCacheRegistry
 * singleton. It passes back whatever those calls return. Each method times its own body and prints
 * the elapsed milliseconds, with a decoded suffix, only when that time exceeds a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.cache.ValidCache;
import com.telmeno.core.adcore.ad.loader.ValidCacheFinder;
import com.telmeno.core.adcore.ad.loader.ValidCacheRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取缓存广告数据、添加缓存广告
 */
public class ValidCacheManager {
    private final List<CacheEntry<ValidCache>> cacheList = new ArrayList<>();

    /**
     * The JVM initialises this holder class only on first access to INSTANCE, so the manager is
     * created lazily and only once. Every getInstance call returns that same object.
     */
    private static final class SingletonHolder {
        private static final ValidCacheManager INSTANCE = new ValidCacheManager();
    }

    public static ValidCacheManager getInstance() {
        long startTime = System.currentTimeMillis();
        ValidCacheManager result = SingletonHolder.INSTANCE;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315592L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public List<ValidCache> getValidCaches(String typeName, int num) {
        long startTime = System.currentTimeMillis();
        // The list from the finder for this type name and count is returned as is, with no further
        // filtering here.
        List<ValidCache> result = ValidCacheFinder.find(typeName, num);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315592L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void addCache(CacheEntry<ValidCache> cacheEntry) {
        long startTime = System.currentTimeMillis();
        ValidCacheRegistry.getInstance().add(cacheEntry);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315592L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean removeCache(CacheEntry<ValidCache> cacheEntry) {
        long startTime = System.currentTimeMillis();
        boolean result = ValidCacheRegistry.getInstance().remove(cacheEntry);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315592L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
