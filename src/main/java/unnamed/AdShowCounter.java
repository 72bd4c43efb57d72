/*
 * Counts fetch calls made for users attributed within the last 24 hours and reports each new count
 * through the callback. The count is restored from MMKV at construction and written back after
 * every increment. report ignores the loader entirely, so counting is driven only by the
 * dispatcher's fetchAll.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdShowCounter implements AdStrategy {

    /**
     * Tag used for every debug log line in this class.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String showCountKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The write lock makes the increment, the callback and the save one exclusive step.
     */
    private final ReadWriteLock lock;
    private final MMKV store;
    private int showCount;


    public AdShowCounter() {
        this.lock = new ReentrantReadWriteLock();
        this.store = com.telmeno.core.base.utils.MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Starts from the stored count, or 0 when nothing is stored.
        this.showCount = this.store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public void report(AdLoader loader, ResultCallback callback) {
        long startTime = System.currentTimeMillis();
        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315590L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void fetch(ResultCallback callback) {
        long startTime = System.currentTimeMillis();
        // Without a user service the attribution check is skipped and the call is counted.
        IUserService userService = com.telmeno.core.base.services.ServiceLocator.getService(IUserService.class);
        if (userService != null) {
            long attributionTime = userService.getUserAttributionTime();
            // Only users attributed within the last day are counted
            if (System.currentTimeMillis() - attributionTime > 86400000) {
                AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                var elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927315590L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        this.lock.writeLock().lock();
        try {
            // Because the lock is held, two concurrent fetches starting from a count of 4 report 5
            // and 6, never 5 twice.
            this.showCount++;
            AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.showCount);
            // The callback is not null-checked, so callers must pass one. The dispatcher always
            // does.
            callback.onResult(String.valueOf(this.showCount));
            // Written after the callback returns, under countKey.
            this.store.encode(countKey, this.showCount);
        } finally {
            this.lock.writeLock().unlock();
            var elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315590L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public int getTypeId() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315590L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Tags this strategy's results, which the dispatcher forwards with reportActivityEvent.
        return AdCodes.ID_AD_SHOW_COUNT;
    }
}
