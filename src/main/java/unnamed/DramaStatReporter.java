/*
 * Builds analytics events for the drama screens and sends them through Sensors Data. Each public
 * method starts from buildBaseObject (event value, numeric code, device id and the cached balance
 * when there is one). Some methods then add the drama's id and title or extra strings, and every
 * one passes the result to track2. Static state shared by all calls gates duration reports. Until
 * onResume marks the reporter ready, reportDuration only stores the latest duration, and onResume
 * sends that stored value once. reset returns everything to the initial, not-ready state.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DeviceConfig;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaRecord;
import com.syvetor.drama.model.UserData;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/** 短剧埋点上报工具类 */
public class DramaStatReporter {

    /**
     * Set by onResume and cleared only by reset; while false, reportDuration stores its value
     * instead of sending it.
     */
    private static AtomicBoolean ready = new AtomicBoolean(false); // 是否进入激活状态
    /**
     * True while pendingDuration holds an unsent value; onResume clears it atomically so the held
     * value is sent at most once.
     */
    private static AtomicBoolean pendingFlush = new AtomicBoolean(false);
    /**
     * Only the last duration held before resume is kept: calls with 10 and then 25 while not ready
     * leave 25 to be sent.
     */
    private static double pendingDuration;

    /**
     * After reset, any later reportDuration is held again until the next onResume, and any held
     * duration is discarded.
     */
    public static void reset() {
        ready.set(false);
        pendingFlush.set(false);
        pendingDuration = 0;
    }

    /** 进入界面 */
    public static void onResume() {
        try {
            JSONObject object = buildBaseObject(1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The resume event (code 4 follows code 1) is tracked before ready is set, so a held
            // duration is always reported after the resume event.
            track2(object);
        } catch (JSONException ignore) {
        }
        ready.set(true);
        // 如果此时有离开时长累计没发送,需要在resume时候发出去
        if (pendingFlush.compareAndSet(true, false)) {
            reportDuration(pendingDuration);
        }
    }

    /** 短剧曝光 */
    public static void reportShow(DramaRecord mDramaRecord) {
        try {
            JSONObject object = buildBaseObject(5, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // If the record is null, attachDramaInfo returns the object unchanged, so the exposure
            // event is still sent without drama fields.
            object = attachDramaInfo(object, mDramaRecord);
            track2(object);
        } catch (JSONException ignore) {
        }
    }

    /** 离开界面 */
    public static void reportExit() {
        try {
            JSONObject object = buildBaseObject(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            track2(object);
        } catch (JSONException ignore) {
        }
    }

    /** 点击短剧 */
    public static void reportClick(DramaRecord mDramaRecord) {
        try {
            JSONObject object = buildBaseObject(3, StringDecoder.decode(new byte[]{}, new byte[]{}));
            object = attachDramaInfo(object, mDramaRecord);
            track2(object);
        } catch (JSONException ignore) {
        }
    }

    /** 累计时长 */
    public static void reportDuration(double duration) {
        // Before the first onResume, or after reset, the duration is stored for onResume to send
        // and no event is tracked here.
        if (!ready.get()) {
            pendingDuration = duration;
            pendingFlush.set(true);
            return;
        }
        try {
            JSONObject object = buildBaseObject(4, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The duration goes in as a double; a NaN or infinite value makes put throw, and the
            // event is dropped by the catch below.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
            track2(object);
        } catch (JSONException ignore) {
        }
    }

    public static void reportWithValue(String reason, DramaRecord dramaRecord) {
        try {
            // Code 50 carries one extra string, the reason, besides the drama fields.
            JSONObject baseInfo = buildBaseObject(50, StringDecoder.decode(new byte[]{}, new byte[]{}));
            baseInfo = attachDramaInfo(baseInfo, dramaRecord);
            baseInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reason);
            track2(baseInfo);
        } catch (JSONException ignore) {
        }
    }

    public static void reportWithTwoValues(String reason, String type, DramaRecord dramaRecord) {
        try {
            // Code 51 carries two extra strings, the reason and the type, besides the drama
            // fields.
            JSONObject baseInfo = buildBaseObject(51, StringDecoder.decode(new byte[]{}, new byte[]{}));
            baseInfo = attachDramaInfo(baseInfo, dramaRecord);
            baseInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reason);
            baseInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            track2(baseInfo);
        } catch (JSONException ignore) {
        }
    }

    /** 基础埋点数据 */
    private static JSONObject buildBaseObject(int code, String value) throws JSONException {
        // Any JSONException thrown here propagates to the public callers, and each of them
        // swallows it, so that event is not sent.
        JSONObject baseInfo = new JSONObject();
        baseInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        baseInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        baseInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceConfig.getInstance().getDeviceId());
        // The balance field is added only when the cached user data and its balanceInfo both
        // exist; otherwise the event is sent without it.
        UserData userData = DramaDataCenter.Companion.getInstance().loadCache();
        if (userData != null && userData.balanceInfo != null) {
            double balance = userData.balanceInfo.balance;
            // A NaN or infinite balance makes put throw, which drops the whole event, not just
            // this field.
            baseInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), balance);
        }
        return baseInfo;
    }

    private static JSONObject attachDramaInfo(JSONObject src, DramaRecord mDramaRecord) throws JSONException {
        // A null record, or a null source object, is returned as-is, so callers can always pass
        // the result straight to track2.
        if (mDramaRecord == null || src == null) {
            return src;
        }
        // The drama id is converted with String.valueOf, so it is reported as a string, not a
        // number.
        src.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(mDramaRecord.getDramaId()));
        src.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mDramaRecord.getTitle());
        return src;
    }

    /** 上报 */
    private static void track2(JSONObject baseInfo) {
        // All drama events share one decoded event name; the numeric code and value set in
        // buildBaseObject tell them apart.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), baseInfo);
        if (AppContextHolder.isDebug()) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(baseInfo.toString()));
        }
    }
}
