/*
 * Tracks ad eCPM values for the current day, derives an ARPU figure from their running total, and
 * stores the totals in MMKV so they survive restarts. A single lazily built instance restores its
 * counters from stored JSON. Each report call passes the loader's eCPM through toDecimal into
 * updateStats. Under a write lock, updateStats clears the counters when the stored day differs
 * from today, adds the new value, recomputes ARPU and saves the record. It calls back with the new
 * ARPU only when the value changed and today matches the first date ever recorded.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

// 广告ECPM统计器，负责数据埋点、计算及持久化存储
public class AdEcpmTracker implements AdStrategy {
    // 配置 TAG
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 未使用的 MMKV key
    private static final String legacyKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 配置 MMKV 保存首次记录日期的 key
    private static final String lastShowDateKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 配置 MMKV 保存统计数据的 key
    private static final String statsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Turns the current time into the date string that isSameDay, isFirstShowToday and the saved
     * record compare. In the code shown it is only used while the write lock is held.
     */
    private final SimpleDateFormat dateFormat;
    // 读写锁保证并发安全
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV storage;
    // 当前广告展示次数
    private int adShowCount;
    // 累计 ECPM
    private BigDecimal accumulatedEcpm;
    // 累计 ARPU
    private BigDecimal arpu;
    // 上次更新日期
    private String cacheDay;

    // 私有构造函数，初始化存储与日期格式化工具
    private AdEcpmTracker() {
        // Days are compared as formatted strings, so two times count as the same day only if this
        // pattern formats them to equal text.
        dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
        storage = com.telmeno.core.base.utils.MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adShowCount = 0;
        // 读取存储数据
        String json = storage.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        // A missing or empty stored string leaves the counters at zero and cacheDay null, which
        // makes the first updateStats reset everything.
        if (!TextUtils.isEmpty(json)) {
            // 解析 JSON
            StatsRecord rec = JSON.parseObject(json, StatsRecord.class);
            // 记录非空判断
            if (rec != null) {
                // 恢复展示次数
                adShowCount = rec.showCount;
                // 恢复累计 ECPM
                accumulatedEcpm = new BigDecimal(rec.accumulativeEcpm);
                // 恢复累计 ARPU
                arpu = new BigDecimal(rec.accumulativeArpu);
                // 恢复上次更新日期
                cacheDay = rec.cacheDayArpu;
            }
        }
        // 初始化默认值
        if (accumulatedEcpm == null) {
            // Defaults apply when nothing was stored or parsing gave null, so accumulatedEcpm and
            // arpu are never null after construction.
            accumulatedEcpm = new BigDecimal(0);
        }
        if (arpu == null) {
            arpu = new BigDecimal(0);
        }
    }

    // 单例模式获取实例
    public static AdEcpmTracker getInstance() {
        // InstanceHolder builds the instance the first time this reads it, and Java class
        // initialization runs that constructor only once, even across threads.
        long startTime = System.currentTimeMillis();
        AdEcpmTracker tracker = InstanceHolder.INSTANCE;
        long timeCost = System.currentTimeMillis() - startTime;
        // The elapsed milliseconds are printed only when they exceed a fixed threshold; the same
        // check recurs in the other methods.
        if (timeCost > 1696927315587L) System.out.println(timeCost +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tracker;
    }

    /**
     * Does nothing and never invokes the callback.
     */
    @Override
    public void fetch(AdStrategy.ResultCallback r) {
        // 空实现
        long startTime = System.currentTimeMillis();
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1696927315587L) System.out.println(timeCost +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void report(AdLoader loader, AdStrategy.ResultCallback cb) {
        // 上报广告ECPM数据
        long startTime = System.currentTimeMillis();
        // A null loader returns without recording anything and without calling the callback.
        if (loader == null) {
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1696927315587L) System.out.println(timeCost +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // 记录埋点数据
        recordEcpm(loader.getPositionId(), loader.getEcpm(), cb);
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1696927315587L) System.out.println(timeCost +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns a fixed type id with no other effect.
     */
    @Override
    public int getTypeId() {
        long startTime = System.currentTimeMillis();
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1696927315587L) System.out.println(timeCost +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 10;
    }

    // 记录ECPM数据并更新统计信息
    private void recordEcpm(String positionId, double ecpm, AdStrategy.ResultCallback cb) {
        // toDecimal calls its callback synchronously, so updateStats finishes on this thread
        // before recordEcpm returns.
        long startTime = System.currentTimeMillis();
        // 将 double 转为 BigDecimal
        toDecimal(ecpm, decimalEcpm -> updateStats(positionId, cb, decimalEcpm));
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1696927315587L) System.out.println(timeCost +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 更新统计信息
    private void updateStats(String positionId, AdStrategy.ResultCallback cb, BigDecimal decimalEcpm) {
        long startTime = System.currentTimeMillis();
        // The write lock serializes the whole read, change and persist sequence, so two concurrent
        // reports cannot both add onto the same old total.
        lock.writeLock().lock();
        try {
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + decimalEcpm);
            // 判断是否为当天展示
            if (!isSameDay(cacheDay)) {
                // 重置当天的 ECPM 收入及展示次数
                adShowCount = 0;
                // Runs when cacheDay is empty or from an earlier date. Until the next report,
                // stored values from a previous day stay visible through getArpu.
                accumulatedEcpm = new BigDecimal(0);
                arpu = new BigDecimal(0);
            }
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adShowCount);
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedEcpm.toString());
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());
            // 更新展示次数 + ECPM
            adShowCount++;
            // Each report adds exactly one to the count and the full eCPM to the total.
            accumulatedEcpm = accumulatedEcpm.add(decimalEcpm);
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adShowCount);
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedEcpm.toString());
            // 重新计算 ARPU，保留 3 位小数并向上取整
            BigDecimal newArpu = accumulatedEcpm
                    .multiply(BigDecimal.valueOf(100L))
                    .divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);
            // newArpu is the total times 100 divided by 1000, kept to 3 decimals and rounded away
            // from zero. For example, totals of 5 and 7.5 give 12.5, so 1250 / 1000 = 1.250. A
            // total of 12.3456 gives 1.23456, which rounds up to 1.235.
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + newArpu.toString());
            // 仅在当前日期与首次记录的日期相同时，且实时数据和缓存数据有差异才回调上层
            if (isFirstShowToday()) {
                AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // arpu still holds the previous value here. After a day reset it is zero, so any
                // nonzero eCPM counts as a change.
                boolean hasChanged = (newArpu.compareTo(arpu) != 0);
                if (hasChanged) {
                    AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // 实时数据与缓存数据有差异，回调最新 ARPU
                    if (cb != null) {
                        // The callback may be null; the statistics are still updated and saved
                        // either way.
                        cb.onResult(newArpu.toString());
                    }
                }
            } else {
                // 非首次记录的日期，仅统计，不回调
                AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 更新内存缓存
            arpu = newArpu;
            // Stamping today's date here keeps the next report on the same day from resetting the
            // counters.
            cacheDay = dateFormat.format(System.currentTimeMillis());
            // 持久化到 MMKV
            String json = StatsRecord.toJson(adShowCount, accumulatedEcpm.toString(), arpu.toString(), cacheDay);
            // The whole record is rewritten on every report, and this happens inside the lock so
            // the stored copy matches memory.
            storage.putString(statsKey, json);
        } finally {
            // Unlocking in finally releases the lock even if logging, formatting or MMKV throws.
            lock.writeLock().unlock();
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1696927315587L) System.out.println(timeCost +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // double 转 BigDecimal，并通过回调返回结果
    public void toDecimal(double value, DecimalCallback callback) {
        long startTime = System.currentTimeMillis();
        // BigDecimal.valueOf uses the double's shortest decimal string, so 0.1 becomes exactly 0.1
        // rather than its long binary expansion.
        callback.result(BigDecimal.valueOf(value));
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1696927315587L) System.out.println(timeCost +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * 结果回调接口，用于接收转换后的 BigDecimal
     */
    public interface DecimalCallback {
        /**
         * Receives the converted value once per toDecimal call.
         */
        void result(BigDecimal bigDecimal);
    }

    // 获取当前ARPU
    public BigDecimal getArpu() {
        long startTime = System.currentTimeMillis();
        // Reads the field without taking the lock and returns the last computed ARPU.
        BigDecimal arpuValue = arpu;
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1696927315587L) System.out.println(timeCost +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return arpuValue;
    }

    /**
     * 判断当前日期是否与首次记录的日期相同（首次调用时记录当天日期）
     * @return true-是，false-否
     */
    private boolean isFirstShowToday() {
        long startTime = System.currentTimeMillis();
        // 从 MMKV 读取首次记录的日期
        String lastShowDay = storage.getString(lastShowDateKey, null);
        // On the very first call this stores today's date and returns true. Nothing in this class
        // rewrites that date afterwards, so later calls return true only on that same date.
        if (TextUtils.isEmpty(lastShowDay)) {
            // 首次初始化，保存当天日期，判定为第一次
            storage.putString(lastShowDateKey, dateFormat.format(System.currentTimeMillis()));
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1696927315587L) System.out.println(timeCost +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }

        // 不为空：判断记录的日期和当前日期是否相同
        boolean isFirst = lastShowDay.equals(dateFormat.format(System.currentTimeMillis()));
        // The stored and current dates are compared as formatted strings.
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1696927315587L) System.out.println(timeCost +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return isFirst;
    }

    // 辅助方法：判断是否同一天
    private boolean isSameDay(String cacheDay) {
        long startTime = System.currentTimeMillis();
        // A null or empty date always counts as a different day, which forces a reset in
        // updateStats.
        if (TextUtils.isEmpty(cacheDay)) {
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1696927315587L) System.out.println(timeCost +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        String today = dateFormat.format(System.currentTimeMillis());
        boolean isSameDay = cacheDay.equals(today);
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1696927315587L) System.out.println(timeCost +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return isSameDay;
    }

    // 单例持有者
    private static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which happens on the first getInstance
         * call.
         */
        private static final AdEcpmTracker INSTANCE = new AdEcpmTracker();
    }

    // 统计数据记录类，用于 MMKV 序列化
    private static class StatsRecord {
        /**
         * JSONField maps each field to the stored JSON key, so renaming a Java field does not
         * change the saved format.
         */
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        /**
         * The eCPM and ARPU values arrive as strings, so they are stored as decimal text and the
         * constructor rebuilds them with new BigDecimal.
         */
        public static String toJson(int count, String ecpm, String arpu, String cacheDay) {
            long startTime = System.currentTimeMillis();
            StatsRecord r = new StatsRecord();
            r.showCount = count;
            r.accumulativeEcpm = ecpm;
            r.accumulativeArpu = arpu;
            r.cacheDayArpu = cacheDay;
            String json = JSON.toJSONString(r);
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1696927315587L) System.out.println(timeCost +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return json;
        }
    }
}
