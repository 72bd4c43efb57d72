/*
 * Builds property objects for short-drama playback events and reports each one through the Sensors
 * Analytics SDK. Each public track method starts from buildBaseProperties, adds an integer event
 * code and a second decoded value, adds the source and in one case a referrer, then passes the
 * object to send. The codes are 1 to 4 for playback stages and 51, 53, 54 and 55 for the request
 * lifecycle. Base properties hold pricing and merchant fields when a MemberGoods is given, plus a
 * usage count read from SettingsStore on every call. Any JSONException raised while building is
 * caught, and that event is then not sent.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.model.UserData;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短剧播放埋点管理器
 */
public class DramaEventTracker2 {

    // 来源字段 key
    public static final String sourceKey =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 开始播放
     */
    public static void trackStart(String source) {
        try {
            // A null goods argument skips every goods-related field, so the start event carries
            // only the usage count, the event fields and the source.
            JSONObject properties = buildBaseProperties(null);
            // Code 1 tells this event apart from the others, because send reports all of them
            // under one event name.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The source key is left out when the source is null or empty.
            putSource(properties, source);
            send(properties);
        } catch (JSONException e) {
            // ignore
        }
    }

    /**
     * 播放进度
     */
    public static void trackProgress(String source, UserData.MemberInfo.MemberGoods memberGoods) {
        try {
            // Passing a MemberGoods adds price, period and merchant fields; passing null gives the
            // same base as trackStart.
            JSONObject properties = buildBaseProperties(memberGoods);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            putSource(properties, source);
            send(properties);
        } catch (JSONException e) {
            // ignore
        }
    }

    /**
     * 暂停
     */
    public static void trackPause(String source, UserData.MemberInfo.MemberGoods memberGoods) {
        try {
            JSONObject properties = buildBaseProperties(memberGoods);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            putSource(properties, source);
            send(properties);
        } catch (JSONException e) {
            // ignore
        }
    }

    /**
     * 完整播完
     *
     * @param referrer 外层来源
     */
    public static void trackPlayEnd(String source, UserData.MemberInfo.MemberGoods memberGoods, String referrer) {
        try {
            JSONObject properties = buildBaseProperties(memberGoods);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            putSource(properties, source);
            // Only the play-end event carries a referrer, added after the source, and it is
            // skipped when empty.
            putReferrer(properties, referrer);
            send(properties);
        } catch (JSONException e) {
            // ignore
        }
    }

    /**
     * 请求视频
     */
    public static void trackRequest(String source) {
        try {
            JSONObject properties = buildBaseProperties(null);
            // Request-lifecycle events use codes from 51 upward, which keeps them apart from the
            // playback codes 1 to 4.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            putSource(properties, source);
            send(properties);
        } catch (JSONException e) {
            // ignore
        }
    }

    /**
     * 播放失败
     */
    public static void trackFailure(String source, String reason) {
        try {
            JSONObject properties = buildBaseProperties(null);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 53);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The reason is stored unchecked; with Android's JSONObject, putting a null value
            // removes the key instead of storing null.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reason);
            putSource(properties, source);
            send(properties);
        } catch (JSONException e) {
            // ignore
        }
    }

    /**
     * 请求视频结果
     *
     * @param result 结果
     * @param remark 备注
     */
    public static void trackResult(String source, String result, String remark) {
        try {
            JSONObject properties = buildBaseProperties(null);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 54);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Result and remark go in as given, so a null value leaves its key out.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), remark);
            putSource(properties, source);
            send(properties);
        } catch (JSONException e) {
            // ignore
        }
    }

    /**
     * 退出
     */
    public static void trackExit(String source) {
        try {
            JSONObject properties = buildBaseProperties(null);
            // Code 55 marks the exit; like the request events it carries no goods fields.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 55);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            putSource(properties, source);
            send(properties);
        } catch (JSONException e) {
            // ignore
        }
    }

    /**
     * 构建基础属性
     */
    public static JSONObject buildBaseProperties(UserData.MemberInfo.MemberGoods memberGoods) throws JSONException {
        JSONObject properties = new JSONObject();

        // With null goods, everything below is skipped except the usage count.
        if (memberGoods != null) {
            // 首期金额
            if (!TextUtils.isEmpty(memberGoods.firstPrice)) {
                try {
                    // Parsing to BigDecimal keeps the exact decimal text, so "9.90" is sent as
                    // 9.90. Unparseable text prints a stack trace and leaves the key out.
                    BigDecimal bigDecimal = new BigDecimal(memberGoods.firstPrice);
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bigDecimal);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // 首期期限（保留两位小数）
            double firstTime = 0;
            // Type 2 divides the period by 24 and rounds half-up to two places: 36 gives 1.50 and
            // 10 gives 0.42.
            if (memberGoods.firstPeriodType == 2) {
                try {
                    // On any failure here the stack trace is printed and firstTime stays 0.
                    BigDecimal bigDecimal1 = new BigDecimal(memberGoods.firstPeriod);
                    firstTime = bigDecimal1.divide(new BigDecimal(24), 2, RoundingMode.HALF_UP).doubleValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Other period types send the raw period unchanged.
                firstTime = memberGoods.firstPeriod;
            }
            // This key is always present when goods are given, and it holds 0 if the conversion
            // failed.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), firstTime);

            // 续费金额
            if (!TextUtils.isEmpty(memberGoods.unitPrice)) {
                try {
                    // The renewal amount follows the same rule: parse it exactly, or print a stack
                    // trace and leave the key out.
                    BigDecimal bigDecimal = new BigDecimal(memberGoods.unitPrice);
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bigDecimal);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // 续费周期
            if (!TextUtils.isEmpty(memberGoods.timeliness)) {
                try {
                    // The renewal period string is parsed the same way and is left out if it is
                    // empty or invalid.
                    BigDecimal bigDecimal = new BigDecimal(memberGoods.timeliness);
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bigDecimal);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // 支付次数
            UserData.MemberInfo.UserMemberInfo userMemberInfo = DramaDataCenter.Companion.getInstance().getExtraDetail();
            // The pay count comes from the data center's extra detail, not from the goods, and is
            // left out when that detail is null.
            if (userMemberInfo != null) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userMemberInfo.payTimes);
            }

            // 商品名称
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), memberGoods.commodityName);

            // Both merchant fields are added only when non-empty, so empty strings never reach the
            // analytics payload.
            if (!TextUtils.isEmpty(memberGoods.mchid)) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), memberGoods.mchid);
            }
            if (!TextUtils.isEmpty(memberGoods.merchantSubjectName)) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), memberGoods.merchantSubjectName);
            }
        }
        
        // 使用次数
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingsStore.INSTANCE.getUsageCount());

        // The returned object is still mutable, and each caller adds its event fields to it.
        return properties;
    }

    /**
     * This is the only writer of sourceKey; a null object or an empty source is a no-op.
     */
    private static void putSource(JSONObject props, String source) throws JSONException {
        if (props == null) return;
        if (TextUtils.isEmpty(source)) return;
        props.put(sourceKey, source);
    }

    /**
     * This works like putSource but writes under its own key.
     */
    private static void putReferrer(JSONObject props, String referrer) throws JSONException {
        if (props == null) return;
        if (TextUtils.isEmpty(referrer)) return;
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), referrer);
    }

    /**
     * 发送埋点
     */
    private static void send(JSONObject properties) {
        // Every playback event shares this one event name, and the integer code put by each caller
        // is what tells them apart.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);

        // Debug builds also log the pretty-printed payload; release builds only send it.
        if (AppContextHolder.isDebug()) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            JsonUtils.formatJson(properties.toString()));
        }
    }
}
