/*
 * Counts report calls for reward-video and full-video ad loaders and passes the running total, as
 * a string, to the caller's callback. The counter is a field seeded from an MMKV store when the
 * object is built, so it carries over between runs. Each increment is written back to the store
 * while the write lock is held. A null loader, any other position type, fetch and getTypeId leave
 * the count untouched; getTypeId always answers 5.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CountingLoadStrategy implements AdStrategy {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CACHE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String COUNT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Serialises changes to count so that concurrent report calls cannot lose an increment; only
     * the write lock is ever taken.
     */
    private final ReadWriteLock reentrantReadWriteLock = new ReentrantReadWriteLock();
    private final MMKV store = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Starts from the stored value, or from 0 when the store has none, as soon as the instance is
     * created.
     */
    private int count = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    @Override
    public void report(AdLoader adLoader, ResultCallback resultCallback) {
        long startTime = System.currentTimeMillis();
        if (adLoader == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1696927315591L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int positionType = adLoader.getPositionType();
        if (positionType == AdSourceType.POSITION_TYPE_REWARD_VIDEO || positionType == AdSourceType.POSITION_TYPE_FULL_VIDEO) {
            reentrantReadWriteLock.writeLock().lock();
            try {
                // Example: with 3 stored, the first qualifying report raises count to 4, passes
                // "4" to the callback and then stores 4.
                count = count + 1;
                String adPositionName = adLoader.getPositionId();
                AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionName);
                AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
                // The callback runs before the store write. If it throws, the in-memory count
                // keeps its increment but the store keeps the old value.
                resultCallback.onResult(String.valueOf(count));
                store.encode(COUNT_KEY, count);
            } catch (Throwable throwable) {
                // release the lock before rethrowing
                reentrantReadWriteLock.writeLock().unlock();
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1696927315591L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // The lock is already released here, so the original failure reaches the caller
                // without leaving other report calls blocked.
                throw throwable;
            }
            reentrantReadWriteLock.writeLock().unlock();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315591L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void fetch(ResultCallback resultCallback) {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315591L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getTypeId() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315591L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 5;
    }
}
