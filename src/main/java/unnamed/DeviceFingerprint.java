/*
 * Obtains a device token from the FMAgent SDK through two channels, a synchronous FMAgent.onEvent
 * call made on a background thread after init and the asynchronous FMCallback, and hands it to
 * callers of requestDeviceId. Both channels store their result in a static Pair and post
 * deliverResult to the main thread, which drains the waiting callback queue once a non-empty token
 * arrives. requestDeviceId answers at once from an existing channel result, from a locally stored
 * token no older than seven days, or with an empty token when the stored wait count is 0.
 * Otherwise it queues the callback and schedules doAfterSeconds, which flushes the queue with
 * whatever resolveCachedId returns. RESULT_SUC, RESULT_CALLBACK and deviceId are shared by all
 * these paths, and neither channel fills until init has run.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;
import cn.tongdun.android.shell.inter.FMCallback;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.controller.BlackPkgNetController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceFingerprint {

    /** 无结果时 source=-1 */
    public static final int SOURCE_NONE = -1;
    /** 回调获取来源 */
    public static final int SOURCE_CALLBACK = 0;
    /** 同步获取来源 */
    public static final int SOURCE_SYNC     = 1;

    /** 回调通道：结果字符串 -> 来源(sync/callback) */
    public static Pair<String, Integer> callbackResult;
    /** 同步通道 */
    public static Pair<String, Integer> syncResult;

    public static final String TAG_LOG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static long startTime = SystemClock.elapsedRealtime();

    /** 待回调队列（解决取值早于回调，先进待回调，后续回调一次性消费） */
    private static final List<ResultCallback> RESULT_CALLBACK = new CopyOnWriteArrayList<>();
    /** 取值后结果标识 */
    private static final AtomicBoolean RESULT_SUC  = new AtomicBoolean(false);
    /** 初始化上报标识 */
    private static final AtomicBoolean REPORT_INIT = new AtomicBoolean(false);

    /** 设备指纹字符串 */
    private static String deviceId;

    /**
     * 获取设备指纹
     *  1. 同步：后台初始化 SDK 后同步取一次结果
     *  2. 异步：FMCallback 回调
     */
    public static void init(Context context) {
        long startMillis = System.currentTimeMillis();
        AppLogger.logInfo(TAG_LOG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Restarts the clock so that every elapsed time reported afterwards is measured from SDK
        // setup rather than from class loading.
        startTime = SystemClock.elapsedRealtime();

        // Install-package listing and sensor collection are switched off in the SDK options; the
        // callback below is the asynchronous channel, and dispatchResult moves its queue handling
        // onto the main thread whichever thread it fires on.
        TDOption option = new FMAgent.Builder().production(true)
                // 关闭安装列表与传感器
                .disableInstallPackageList()
                .disableSensor()
                .callback(new FMCallback() {
                    @Override
                    public void onEvent(String blackBox) {
                        long callbackStartMillis = System.currentTimeMillis();
                        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - startTime)
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + blackBox);
                        // Stored even when blackBox is empty, and from then on resolveCachedId
                        // returns this value instead of the sync one.
                        callbackResult = new Pair<>(blackBox, SOURCE_CALLBACK);

                        dispatchResult(blackBox, SOURCE_CALLBACK, startTime);

                        // 异步获取到结果，缓存一次
                        if (!TextUtils.isEmpty(blackBox)) {
                            // Only non-empty tokens are persisted, so a failed callback does not
                            // overwrite the stored token that requestDeviceId may reuse within
                            // seven days.
                            PrefsStore.saveToken(blackBox);
                        }

                        // The token is passed on even when it is empty; the other two arguments
                        // are null.
                        new BlackPkgNetController(context).request(blackBox, null, null);

                        long callbackElapsedMillis = System.currentTimeMillis() - callbackStartMillis;
                        if (callbackElapsedMillis > 1696927315674L) {
                            System.out.println(callbackElapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .build();

        // 在后台线程初始化 SDK
        ThreadUtils2.runInBackground(() -> DeviceFingerprint.initSdk(context, option));

        AppLogger.logInfo(TAG_LOG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1696927315675L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on a background thread started by init. If FMAgent.init throws, the failure is logged
     * and onEvent is still called, so syncResult is set whenever this method gets past onEvent,
     * possibly with an empty token.
     */
    private static void initSdk(Context context, TDOption option) {
        long startMillis = System.currentTimeMillis();
        try {
            FMAgent.init(context, option);
        } catch (Exception e) {
            AppLogger.logInfo(TAG_LOG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            e.printStackTrace();
        }
        String blackBox = FMAgent.onEvent(context);
        // 同步获取到结果，记录一次
        AppLogger.logInfo(TAG_LOG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - startTime)
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + blackBox);
        syncResult = new Pair<>(blackBox, SOURCE_SYNC);
        // The field startTime is read now and passed by value, so deliverResult measures from the
        // init that preceded this result.
        dispatchResult(blackBox, SOURCE_SYNC, startTime);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1696927315675L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The value is written through PrefsStore.saveCount, not through a timestamp setter.
     */
    public static void saveTimestamp(long timestamp) {
        long startMillis = System.currentTimeMillis();
        AppLogger.logInfo(TAG_LOG, StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp);
        PrefsStore.saveCount(timestamp);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1696927315675L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posting to the main thread serializes deliverResult with notifyAllCallbacks, which touch the
     * same flag, queue and deviceId; this method returns without waiting.
     */
    private static void dispatchResult(String blackBox, int source, long startTime) {
        long startMillis = System.currentTimeMillis();
        ThreadUtils2.runOnMain(() -> DeviceFingerprint.deliverResult(blackBox, startTime, source));
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1696927315675L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void deliverResult(String blackBox, long startTime, int source) {
        long startMillis = System.currentTimeMillis();
        // 有结果并且有待回调队列,先回调结果，然后清空队列，然后上报
        if (!TextUtils.isEmpty(blackBox) && RESULT_CALLBACK.size() > 0 && !RESULT_SUC.get()) {
            // Only the first non-empty token that finds waiting callbacks is delivered; a later
            // channel result sees RESULT_SUC true and skips this block. An empty token, or one
            // arriving with no callbacks queued, leaves the queue and deviceId unchanged.
            RESULT_SUC.set(true);
            // 缓存token
            deviceId = blackBox;
            for (ResultCallback call : RESULT_CALLBACK) {
                call.onResult(deviceId);
            }
            // 清空待回调的
            RESULT_CALLBACK.clear();
            // 上报查询,如果传过来的token不为空则成功
            StatsReporter2.reportQuery(!TextUtils.isEmpty(blackBox), SOURCE_NONE, SystemClock.elapsedRealtime() - startTime);
            AppLogger.logInfo(TAG_LOG, StringDecoder.decode(new byte[]{}, new byte[]{}) + blackBox
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + source);
        }

        // The duration report is sent once per process: whichever of the sync or callback results
        // reaches here first reports it with its own source, whether or not its token was empty.
        if (REPORT_INIT.get()) {
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1696927315675L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        REPORT_INIT.set(true);
        StatsReporter2.reportDuration(false, SystemClock.elapsedRealtime() - startTime, source);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1696927315675L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 外部主动取设备指纹：优先返回已有结果或本地缓存，否则进入等待逻辑，最终由 notifyAllCallbacks() 收敛 */
    public static void requestDeviceId(ResultCallback callback) {
        long startMillis = System.currentTimeMillis();
        AppLogger.logInfo(TAG_LOG, StringDecoder.decode(new byte[]{}, new byte[]{}) + callback);

        // Each request clears RESULT_SUC first, so isReady reads false until this request is
        // answered and a later channel result can again drain the queue.
        RESULT_SUC.set(false);
        // A null callback only marks the state ready and returns.
        if (callback == null) {
            RESULT_SUC.set(true);
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1696927315675L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 1) 先拿已产生的结果（若此时已返回）
        String tmpDevice = resolveCachedId();
        // resolveCachedId sends its own success report when a channel result exists; only when it
        // yields nothing is the stored token consulted.
        if (TextUtils.isEmpty(tmpDevice)) {
            // The stored token is used only if this stored time is under seven days
            // (7*24*60*60*1000 = 604,800,000 ms, within int range) before now; for example, a
            // value eight days old leaves tmpDevice empty.
            long saveTempToken = PrefsStore.getTimestamp();
            long now = System.currentTimeMillis();
            // 缓存指纹七天有效
            if (now - saveTempToken < 7*24*60 * 60 * 1000) {
                tmpDevice = PrefsStore.getToken();
                AppLogger.logInfo(TAG_LOG, StringDecoder.decode(new byte[]{}, new byte[]{}) + tmpDevice);
            }else{
                AppLogger.logInfo(TAG_LOG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // count is the delay handed to runInBackgroundDelayed below; 0 means the caller is never
        // queued.
        long count = PrefsStore.getCount();
        AppLogger.logInfo(TAG_LOG, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
        // With count 0 and nothing cached, the callback receives an empty string and the query is
        // reported as failed. Example: empty token and count 3000 queue the callback and run
        // doAfterSeconds after that delay; a non-empty token delivered sooner drains the queue
        // first, leaving doAfterSeconds nothing to do.
        if (!TextUtils.isEmpty(tmpDevice) || count == 0) {
            // 2) 已有结果或不进入等待窗口：直接回调
            RESULT_SUC.set(true);
            deviceId = tmpDevice;
            callback.onResult(tmpDevice);
            StatsReporter2.reportQuery(!TextUtils.isEmpty(tmpDevice), SOURCE_NONE, SystemClock.elapsedRealtime() - startTime);
            AppLogger.logInfo(TAG_LOG, StringDecoder.decode(new byte[]{}, new byte[]{}) + tmpDevice);
        } else {
            // 3) 未出结果：放入待回调队列，等初始化返回时一次性通知
            RESULT_CALLBACK.add(callback);
            // count 毫秒后，如果还没有结果，则调用回调
            ThreadUtils2.runInBackgroundDelayed(DeviceFingerprint::doAfterSeconds, count);
        }
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1696927315675L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 等待窗口到期：如仍无结果且存在待回调，调用 notifyAllCallbacks 做收敛 */
    private static void doAfterSeconds() {
        long startMillis = System.currentTimeMillis();
        // Runs on a background thread; it only checks the state and posts the flush to the main
        // thread, where it cannot interleave with deliverResult.
        if (!RESULT_SUC.get() && RESULT_CALLBACK.size() >= 1) {
            ThreadUtils2.runOnMain(DeviceFingerprint::notifyAllCallbacks);
        }
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1696927315675L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 一次性收敛所有待回调，并做结果来源上报 */
    private static void notifyAllCallbacks() {
        long startMillis = System.currentTimeMillis();
        // Unlike deliverResult this needs no non-empty token: callbacks get whatever
        // resolveCachedId returns, which is an empty string when neither channel has answered, and
        // deviceId takes that value too.
        RESULT_SUC.set(true);
        deviceId = resolveCachedId();
        for (ResultCallback call : RESULT_CALLBACK) {
            call.onResult(deviceId);
        }
        AppLogger.logInfo(TAG_LOG, StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + RESULT_CALLBACK.size());
        RESULT_CALLBACK.clear();
        StatsReporter2.reportQuery(!TextUtils.isEmpty(deviceId), SOURCE_NONE, SystemClock.elapsedRealtime() - startTime);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1696927315675L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 解析当前可用结果：优先回调通道，其次同步通道 */
    private static String resolveCachedId() {
        long startMillis = System.currentTimeMillis();
        // Each lookup that finds a channel result sends a success report with that channel's
        // source, even if its stored token is empty; callers then send their own report as well.
        if (callbackResult != null) {
            StatsReporter2.reportQuery(true, callbackResult.second, SystemClock.elapsedRealtime() - startTime);
            String result = callbackResult.first;
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1696927315675L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if (syncResult != null) {
            StatsReporter2.reportQuery(true, syncResult.second, SystemClock.elapsedRealtime() - startTime);
            String result = syncResult.first;
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1696927315675L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1696927315675L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Empty rather than null when neither channel has produced a result.
        return "";
    }

    /**
     * Returns the token last stored by deliverResult, requestDeviceId or notifyAllCallbacks; null
     * until one of them has run, and possibly empty.
     */
    public static String getDeviceId() {
        long startMillis = System.currentTimeMillis();
        String currentId = deviceId;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1696927315675L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return currentId;
    }

    /**
     * True after a request was answered or dropped for a null callback, or after deliverResult
     * drained the queue; every new requestDeviceId resets it to false.
     */
    public static boolean isReady() {
        long startMillis = System.currentTimeMillis();
        boolean ready = RESULT_SUC.get();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1696927315675L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    // ---------------- 回调接口 ----------------
    public static interface ResultCallback {
        /** 回调结果字符串，可能为空（失败） */
        void onResult(String token);
    }

}
