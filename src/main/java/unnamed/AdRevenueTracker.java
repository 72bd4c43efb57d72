/*
 * Tracks ad revenue for users attributed within the last 24 hours and emits a rounded ARPU
 * whenever it changes. The constructor restores a show count, the summed eCPM and the last ARPU
 * from an MMKV-stored JSON record. report checks attribution, then converts the loader's eCPM
 * through AdEcpmTracker.toDecimal. The resulting BigDecimal goes to accumulate, which updates the
 * totals under a write lock, may invoke the callback, and re-saves the record. fetch is a no-op,
 * so only report drives this strategy.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdRevenueTracker implements AdStrategy {


    /**
     * Tag used for every debug log line in this class.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Key under which accumulate saves the serialized RevenueRecord.
     */
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Only the write lock is used. It makes each accumulate call's read-modify-write of the count
     * and both totals exclusive.
     */
    private final ReadWriteLock lock;
    private final MMKV store;
    private int showCount;
    /**
     * Sum of every converted eCPM added by accumulate. It is never null once the constructor
     * finishes.
     */
    private BigDecimal accumulativeEcpm;
    /**
     * ARPU from the previous accumulate call, kept so the next call can detect a change.
     */
    private BigDecimal accumulativeArpu;


    public AdRevenueTracker() {
        this.lock = new ReentrantReadWriteLock();
        this.store = com.telmeno.core.base.utils.MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.showCount = 0;

        // An absent or empty stored value leaves the count at 0 and both totals for the zero
        // defaults below.
        var json = this.store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(json)) {
            var record = JSON.parseObject(json, RevenueRecord.class);
            if (record != null) {
                this.showCount = record.adShowCount;
                this.accumulativeEcpm = new BigDecimal(record.accumulativeEcpm);
                this.accumulativeArpu = new BigDecimal(record.accumulativeArpu);
            }
        }
        // Zero defaults let accumulate call add and compareTo without null checks.
        if (this.accumulativeEcpm == null) {
            this.accumulativeEcpm = new BigDecimal(0);
        }
        if (this.accumulativeArpu == null) {
            this.accumulativeArpu = new BigDecimal(0);
        }
    }

    @Override
    public void report(AdLoader loader, ResultCallback callback) {
        long startTime = System.currentTimeMillis();
        // The loader must be non-null here. The dispatcher filters null before calling.
        this.recordEcpm(loader.getPositionId(), loader.getEcpm(), callback);
        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315589L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void fetch(ResultCallback callback) {
        // No callback is ever made, so fetchAll produces no event of this type.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315589L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void recordEcpm(String positionId, double ecpm, ResultCallback callback) {
        long startTime = System.currentTimeMillis();
        // Without a user service the attribution check is skipped and the eCPM is still
        // accumulated, but accumulate then never invokes the callback.
        IUserService userService = com.telmeno.core.base.services.ServiceLocator.getService(IUserService.class);
        if (userService != null) {
            long attributionTime = userService.getUserAttributionTime();
            // Only users attributed within the last day are tracked
            if (System.currentTimeMillis() - attributionTime > 86400000) {
                AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                var elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927315589L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        AdEcpmTracker ecpmTracker = AdEcpmTracker.getInstance();
        // The totals change only inside this lambda, using whatever BigDecimal toDecimal passes to
        // it.
        ecpmTracker.toDecimal(ecpm, decimal -> accumulate(positionId, userService, callback, decimal));
        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315589L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * While holding the write lock, this bumps the count, adds the eCPM and recomputes ARPU. It
     * calls back only for a user still inside the 24-hour window whose ARPU differs from the last
     * one. It then stores the new ARPU and saves the record whether or not it called back.
     */
    private void accumulate(String positionId, IUserService userService, ResultCallback callback, BigDecimal ecpmValue) {
        long startTime = System.currentTimeMillis();
        this.lock.writeLock().lock();
        try {
            AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmValue);
            AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.showCount);
            AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.accumulativeEcpm.toString());
            AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.accumulativeArpu.toString());
            this.showCount++;
            this.accumulativeEcpm = this.accumulativeEcpm.add(ecpmValue);
            AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.showCount);
            AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.accumulativeEcpm.toString());
            // ARPU: accumulated eCPM * 100 / 1000, three decimals, rounded up
            var arpu = this.accumulativeEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());
            if (userService != null) {
                long attributionTime = userService.getUserAttributionTime();
                // Time has passed since recordEcpm checked. A user who crosses the 24-hour mark in
                // between still has the values accumulated and saved, but gets no callback.
                if (System.currentTimeMillis() - attributionTime > 86400000) {
                    AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // compareTo ignores scale, so a restored "1.23" matches a computed 1.230 and
                    // does not trigger a report.
                    if (arpu.compareTo(this.accumulativeArpu) != 0) {
                        AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (callback != null) {
                            // The callback runs while the write lock is held, so a slow receiver
                            // delays other accumulate calls.
                            callback.onResult(arpu.toString());
                        }
                    }
                }
            }
            AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Updated even when nothing was reported, so the next comparison is always made
            // against the latest computed value.
            this.accumulativeArpu = arpu;

            // Saving inside the lock keeps the stored record in step with the in-memory totals
            // across concurrent calls.
            var json = RevenueRecord.serialize(this.showCount, this.accumulativeEcpm.toString(), this.accumulativeArpu.toString());
            this.store.encode(cacheKey, json);
        } finally {
            // Unlocking in finally releases the lock even if the callback or the store throws.
            this.lock.writeLock().unlock();
            var elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315589L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public int getTypeId() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315589L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Tags this strategy's results, which the dispatcher forwards with reportActivityEvent.
        return AdCodes.ID_AD_REVENUE;
    }

    /**
     * JSON shape of the saved state. The amounts stay strings, so BigDecimal values round-trip
     * without binary rounding.
     */
    private static class RevenueRecord {

        @JSONField(name = "currentAdShowCount")
        public int adShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        public static String serialize(int adShowCount, String accumulativeEcpm, String accumulativeArpu) {
            long startTime = System.currentTimeMillis();
            var record = new RevenueRecord();
            record.adShowCount = adShowCount;
            record.accumulativeEcpm = accumulativeEcpm;
            record.accumulativeArpu = accumulativeArpu;
            var json = JSON.toJSONString(record);
            var elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315589L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return json;
        }

    }
}
