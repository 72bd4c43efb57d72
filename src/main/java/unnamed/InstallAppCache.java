/*
 * Lazily created singleton that caches InstallAppData by string key in static ConcurrentHashMap
 * fields. Because the maps are static, their contents belong to the class rather than to the
 * single instance. cacheAppData is the only method shown that writes to them: it stores non-null
 * data under a non-empty key and replaces any earlier entry for that key.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.installReminder.data.InstallAppData;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallAppCache {

    // cache for install app data.
    private static Map<String, InstallAppData> appDataMap = new ConcurrentHashMap<>();

    // cache for pending app data.
    private static Map<String, InstallAppData> pendingAppDataMap = new ConcurrentHashMap<>();

    // InstallAppCache单例的实例
    private volatile static InstallAppCache instance;

    /**
     * Double-checked locking on the class object with the volatile field, so only one instance is
     * ever created.
     */
    public static InstallAppCache getInstance() {
        
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (InstallAppCache.class) {
                if (instance == null) {
                    instance = new InstallAppCache();
                }
            }
        }
        
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315601L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    private InstallAppCache() {     //防止外部实例化
    }

    /**
     * Null data, or a null or empty key, is ignored without error, because TextUtils.isEmpty
     * treats null as empty.
     */
    public void cacheAppData(String key, InstallAppData data) {
        
        long currentTimeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(key) && data != null) {
            // ConcurrentHashMap lets callers on different threads store entries without external
            // locking.
            appDataMap.put(key, data);
        }
        
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315601L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void notifyAppData(InstallAppData data) {
        
        long currentTimeMillis = System.currentTimeMillis();
        
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315601L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void discardAppData(String key) {
        
        long currentTimeMillis = System.currentTimeMillis();
        
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315601L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
