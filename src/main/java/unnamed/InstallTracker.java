/*
 * Waits for apps whose ads were clicked to become installed, then reports each install.
 * recordClick adds a PendingAppRecord keyed by package name to the pending map and wakes a single
 * background HandlerThread. Each checkInstalled pass there drops entries older than three days,
 * reports and drops installed ones, persists the rest through MMKV and repeats every minute while
 * any remain. The map is shared by caller threads, the check thread and the persist task, so every
 * access happens in the constructor or under the tracker's lock. The constructor reloads saved
 * entries, and startChecking resumes polling for them.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 跟踪广告点击后应用的安装情况，安装后上报
 */
public class InstallTracker {

    private static final String LOG_TAG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String CACHE_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String STORE_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The tracker, including its storage load, is built on the first getInstance call, and the
     * JVM's class initialization makes that happen once.
     */
    private static class Holder {
        private static final InstallTracker INSTANCE = new InstallTracker();
    }

    public static InstallTracker getInstance() {
        long _st = System.currentTimeMillis();
        InstallTracker _r = Holder.INSTANCE; long _el = System.currentTimeMillis()-_st; if (_el>1696927315463L) System.out.println(_el+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _r;
    }

    /**
     * Created lazily by scheduleCheck and never replaced, so one check thread serves the tracker
     * for its lifetime.
     */
    private CheckThread worker;

    /** app.packageName -> PendingAppRecord */
    private final Map<String, PendingAppRecord> pending = new HashMap<>();

    private final MMKV store;

    private InstallTracker() {
        // Restores the map saved by persist; an empty stored value or a null parse result leaves
        // it empty. Restored entries are not polled until startChecking or a new click schedules a
        // check.
        this.store = MmkvHelper.getMmkv(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        String data = this.store.decodeString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(data)) {
            Map<String, PendingAppRecord> map = GsonUtils.fromJson(data, new TypeToken<Map<String, PendingAppRecord>>(){}.getType());
            if (map != null) {
                pending.putAll(map);
            }
        }
    }

    /** 启动跟踪检测 */
    public synchronized void startChecking(){
        // Resumes polling for entries restored from storage: it does nothing when ad core is
        // disabled or nothing is pending, and otherwise runs a check right away.
        long _st = System.currentTimeMillis();
        if (!AdCoreConfig.getInstance().isEnabled()) {
            AppLogger.logInfo(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long _el = System.currentTimeMillis()-_st; if (_el>1696927315463L) System.out.println(_el+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (pending.isEmpty()) {
            AppLogger.logInfo(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long _el = System.currentTimeMillis()-_st; if (_el>1696927315463L) System.out.println(_el+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        scheduleCheck();
        long _el = System.currentTimeMillis()-_st; if (_el>1696927315463L) System.out.println(_el+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** 跟踪记录 */
    public void track(ClickRecord record) {
        long _st = System.currentTimeMillis();
        // Clicks are dropped while ad core is disabled, as are the null records that
        // ClickRecord.create returns for unusable beans.
        if (!AdCoreConfig.getInstance().isEnabled()) {
            AppLogger.logInfo(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long _el = System.currentTimeMillis()-_st; if (_el>1696927315463L) System.out.println(_el+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (record == null) {long _el = System.currentTimeMillis()-_st; if (_el>1696927315463L) System.out.println(_el+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));return;}
        recordClick(record);
        long _el = System.currentTimeMillis()-_st; if (_el>1696927315463L) System.out.println(_el+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private synchronized void recordClick(ClickRecord record) {
        long _st = System.currentTimeMillis();
        PendingAppRecord item = new PendingAppRecord();
        String packageName = record.getPackageName();
        // An app already installed at click time is never queued, so only installs that happen
        // after the click reach the report.
        if (AppUtils.isAppInstalled(packageName)) {
            AppLogger.logInfo(LOG_TAG, packageName + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long _el = System.currentTimeMillis()-_st; if (_el>1696927315463L) System.out.println(_el+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        item.setPackageName(packageName);
        item.setClickTime(record.getClickTime());
        item.setBeanJson(GsonUtils.toJson(record.bean));
        // A second click on the same package replaces the earlier entry, restarting its three-day
        // window with the new time and bean. The entry is not stored yet; it reaches MMKV when the
        // scheduled check persists.
        pending.put(packageName, item);
        scheduleCheck();
        long _el = System.currentTimeMillis()-_st; if (_el>1696927315463L) System.out.println(_el+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** 调度检查任务 */
    private void scheduleCheck() {
        long _st = System.currentTimeMillis();
        // Both callers hold the tracker's lock, so the worker is created once.
        if (worker == null) {
            // 创建工作线程
            InstallTracker tracker = this;
            worker = new CheckThread(() -> {
                tracker.checkInstalled();
            });
            // This must run before any scheduleDelayed call, because the handler is only built
            // inside startLooper.
            worker.startLooper();
        }
        // 仅在有待检测对象时调度检测任务
        if (!pending.isEmpty()) {
            AppLogger.logInfo(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A zero delay also replaces any queued 60-second tick, so a fresh click is checked at
            // once.
            worker.scheduleDelayed(0L);
        }
        long _el = System.currentTimeMillis()-_st; if (_el>1696927315463L) System.out.println(_el+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** 检测任务 */
    private synchronized void checkInstalled() {
        long _st = System.currentTimeMillis();
        if (pending.isEmpty()) {
            AppLogger.logInfo(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long _el = System.currentTimeMillis()-_st; if (_el>1696927315463L) System.out.println(_el+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AppLogger.logInfo(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (AdCoreConfig.isDebug()) {
            AppLogger.logInfo(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + pending);
        }
        // Finished packages are collected and removed after the loop, because removing from the
        // map while its key iterator is live would throw ConcurrentModificationException.
        Iterator<String> iterator = pending.keySet().iterator();
        List<String> completed = new ArrayList<>();
        while (iterator.hasNext()) {
            String pkg = iterator.next();
            // Expired entries are dropped without a report. For example, a click at time T still
            // pending at T + 3 days is removed here, even if the app installs later.
            if(pending.get(pkg).isExpired()){
                AppLogger.logInfo(LOG_TAG, pkg + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                completed.add(pkg);
                continue;
            }

            if (AppUtils.isAppInstalled(pkg)) {
                AppLogger.logInfo(LOG_TAG, pkg + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                String beanJson = pending.get(pkg).getBeanJson();
                // The stored bean is rebuilt from JSON and flagged as an install before reporting.
                // An entry with no bean JSON is still removed, just not reported.
                if (beanJson != null) {
                    StatisticsAdBean bean = GsonUtils.fromJson(beanJson, StatisticsAdBean.class);
                    // 增加标识
                    bean.setInstall(true);
                    AdStatisticsReporter.reportUnitRequestSimple(bean);
                }
                // 已安装，从缓存中删除
                completed.add(pkg);
            }
            else {
                AppLogger.logInfo(LOG_TAG, pkg + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // 若completed不为空，则表明有变化
        for (String pkg : completed) {
            pending.remove(pkg);
        }
        // Persisting runs after every pass, even one that changed nothing, so storage follows
        // expiries and removals.
        persistAsync();

        // 检测完一轮后，若还有未安装应用，则继续tick进行循环检查（1mins）
        if (!pending.isEmpty()) {
            AppLogger.logInfo(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Polls again after one minute while entries remain; an empty map ends the loop until
            // the next click or startChecking.
            worker.scheduleDelayed(60 * 1000L);
        }
        else {
            AppLogger.logInfo(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long _el = System.currentTimeMillis()-_st; if (_el>1696927315463L) System.out.println(_el+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Writes run on CachedTaskRunner rather than the check thread. The map is serialized when the
     * task runs, not when it is queued, so the newest state is saved.
     */
    private void persistAsync(){
        long _st = System.currentTimeMillis();
        InstallTracker tracker = this;
        CachedTaskRunner.getInstance().enqueue(()->{
            tracker.persist();
        });
        long _el = System.currentTimeMillis()-_st; if (_el>1696927315463L) System.out.println(_el+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Synchronized so that no check or click changes the map while Gson serializes it.
     */
    private synchronized void persist(){
        long _st = System.currentTimeMillis();
        store.encode(STORE_KEY, GsonUtils.toJson(pending));
        long _el = System.currentTimeMillis()-_st; if (_el>1696927315463L) System.out.println(_el+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** 检测线程 */
    private static class CheckThread extends HandlerThread {
        /**
         * Bound to this thread's looper in startLooper, so mTask always runs on the check thread;
         * it stays null until then.
         */
        private Handler mHandler;
        private final Runnable mTask;

        public CheckThread(Runnable r) {
            super(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            mTask = r;
        }

        private void startLooper() {
            long _st = System.currentTimeMillis();
            // getLooper blocks until the started thread has prepared its looper, so the handler is
            // ready when this method returns.
            start();
            if (mHandler == null) {
                mHandler = new Handler(getLooper());
            }
            long _el = System.currentTimeMillis()-_st; if (_el>1696927315463L) System.out.println(_el+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        private void scheduleDelayed(long delayMills) {
            long _st = System.currentTimeMillis();
            // Clearing every queued callback first leaves at most one pending check, so repeated
            // scheduling never stacks duplicate passes.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(mTask, delayMills);
            long _el = System.currentTimeMillis()-_st; if (_el>1696927315463L) System.out.println(_el+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
