/*
 * Turns ad request, fill, show, click, reward and error data into org.json event objects and
 * records them through StatEventManager. Most public report methods fill a JSONObject from a
 * StatisticsAdBean with fillLoadAdBean, which starts with fillPositionInfo. They then add their
 * own fields, merge the bean's event data with addEventData, and pass the result to sendAndUpload
 * or sendStatistics on a lazily created singleton. Both of those run buildEventObject, which
 * copies the device map built once in the constructor and adds per-event network, city and time
 * values. Most methods also time themselves and print the elapsed milliseconds when a threshold
 * constant is exceeded.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.statistics.bean.AdStatisticsData;
import com.telmeno.core.adcore.ad.statistics.bean.AdStatisticsRecord;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsReportBean;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.SessionUtils;
import com.telmeno.core.sensorsdata.SensorsDataHelper;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import static com.syvetor.vipgift.StringDecoder.decode;


/**
 * 广告统计数据的组装与上报
 */

public class AdStatisticsReporter {

    // 耗时输出阈值（毫秒），超过时打印耗时
    private static final long NORMAL_COST = 1696927315521L;
    /**
     * Log tag used by the debug output in reportRequestResult and buildEventObject. It is a
     * public, non-final static, so any code can reassign it and change the tag of later log lines.
     */
    public static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Holder for lazy singleton creation. The JVM initializes this class, and so runs the
     * constructor and buildDeviceInfo, on the first getInstance call. Class initialization
     * guarantees that creation happens once even when several threads report at the same moment.
     */
    private static class InstanceHolder {
        /**
         * Created by the first report of any kind, so AdCoreConfig.getContext() must already
         * return a usable context at that point. The device map stored in commonParams is fixed
         * from that moment and is not refreshed later.
         */
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

    /**
     * Result codes consulted by matchesCodeValue when reportRequestResult filters requests. The
     * map is filled once in the static block below and only read afterwards. Each value is either
     * empty, which means match anything, or a string that matchesCodeValue compares directly or
     * splits into several accepted reason texts.
     */
    private static final Map<Integer, String> codeNames = new HashMap<>();

    static {
        // Each code maps to a string from StringDecoder.decode; matchesCodeValue compares the
        // reported reason text against that string or its pieces.
        codeNames.put(310001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeNames.put(40021, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeNames.put(40006, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeNames.put(40004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeNames.put(40003, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeNames.put(20001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeNames.put(6000, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeNames.put(5004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Code 200 maps to an empty string, which matchesCodeValue treats as a wildcard, so a 200
        // result passes the code filter whatever reason text comes with it.
        codeNames.put(200, "");
    }

    /**
     * The first call triggers InstanceHolder initialization, so it is the call that pays for
     * buildDeviceInfo and its package, display and Android id lookups; later calls only read the
     * static field.
     */
    private static AdStatisticsReporter getInstance() {
        long startTime = System.currentTimeMillis();
        AdStatisticsReporter data = InstanceHolder.instance;
        long costTime = System.currentTimeMillis() - startTime;
        // Elapsed time goes to standard output only when it exceeds NORMAL_COST. The same
        // measure-and-print pattern repeats in most methods below, each with its own threshold
        // constant.
        if (costTime > NORMAL_COST) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    /**
     * Device and app fields collected once by buildDeviceInfo and wrapped as unmodifiable.
     * buildEventObject copies this map into a fresh JSONObject for every event, which is why
     * per-event keys are written on the copy and never on this map.
     */
    private final Map<String, Object> commonParams;

    /**
     * Builds the shared device map eagerly, so the package manager, display and Android id lookups
     * run once per process instead of once per event.
     */
    private AdStatisticsReporter() {
        commonParams = buildDeviceInfo();
    }

    /**
     * Returns the current SessionUtils session id unchanged; the only extra work is the
     * elapsed-time check around the lookup.
     */
    public static String getSessionTag() {
        long startTime = System.currentTimeMillis();
        String sessionId = SessionUtils.getSessionId();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > NORMAL_COST) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sessionId;
    }

    /**
     * 使用 fastjson 配合字段过滤器序列化后再上报
     */
    public static void reportPayload(StatisticsReportBean payload) {
        long startTime = System.currentTimeMillis();
        // Serializes the bean with fastjson, passing a FieldKeyFilter built for the payload's
        // runtime class as the serialize filter and an empty SerializerFeature array, so no extra
        // serializer features are switched on.
        String jsonString = JSON.toJSONString(payload, new FieldKeyFilter(payload.getClass()),new SerializerFeature[0]);
        JSONObject jsonObject = null;
        try {
            // The string is parsed back into an org.json object because sendAndUpload takes a
            // JSONObject. If parsing throws, the catch prints the trace and nothing is sent for
            // this payload.
            jsonObject = new JSONObject(jsonString);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > NORMAL_COST) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void trackAdBean(StatisticsAdBean adData) {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > NORMAL_COST) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a small request event: the ad position id, the session id, two configuration values
     * read at report time from AdLoaderConfig and AdCoreConfig, then whatever the bean's own event
     * data adds.
     */
    public static void reportAdRequest(StatisticsAdBean adData) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getSessionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdLoaderConfig.getInstance().getConfigValue());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreConfig.getInstance().getReportParam());
        } catch (
                JSONException e) {
            // A failing put only prints the trace. Execution still reaches addEventData and the
            // send below, so a partly filled object can be reported.
            e.printStackTrace();
        }
        addEventData(jsonObject, adData);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > NORMAL_COST) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the strategy chosen for a position: position fields from fillPositionInfo, strategy,
     * crowd and module identifiers, the config result code and message, request start, finish and
     * duration, the session id and any limit fields set by applyPositionConfig.
     */
    public static void reportStrategy(StatisticsAdBean adData) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            // fillPositionInfo catches its own JSONException, so a failure there does not stop the
            // strategy fields that follow.
            fillPositionInfo(adData, jsonObject);
            // Strategy values are written as the bean returns them; an object value of null
            // removes the key instead of writing JSON null, because org.json put drops the mapping
            // for null.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getStgType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getStgId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getStgName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getCrowdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getAdModule());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getAdModuleName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getConfigResultCode());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getConfigResultMessage());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getSessionId());
            // Limit fields go last inside the try. They appear only when the bean carries a
            // non-empty limit strategy or non-empty limit lists, which applyPositionConfig is the
            // shown setter for.
            addLimitFields(jsonObject, adData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Event data is merged after the fixed fields and outside the try, so it is added, and the
        // event sent, even when one of the puts above failed.
        addEventData(jsonObject, adData);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > NORMAL_COST) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Variant of reportStrategy for automatically chosen strategies. It leaves out the strategy
     * type, crowd and module fields and adds the ad error plus the auto-strategy type and version.
     */
    public static void reportAutoStrategy(StatisticsAdBean adData) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            fillPositionInfo(adData, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getStgId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getStgName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getConfigResultCode());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getConfigResultMessage());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getConfigResultMessage());
            // getAdError is stored as whatever object the bean returns; a null leaves the key out
            // of the event rather than sending a JSON null.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getAdError());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getSessionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getAutoStrategyType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getAutoStrategyVersion());
            addLimitFields(jsonObject, adData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addEventData(jsonObject, adData);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > NORMAL_COST) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Elapsed-time threshold used by reportAdStats and the helpers that follow it (addLimitFields,
     * matchesCodeValue, addEventData, reportAsync, reportNow); it plays the same role as
     * NORMAL_COST.
     */
    private static final long TOLERANCE_THRESHOLD_MS = 1696927315521L;



    /**
     * Builds the per-placement statistics event from one bean plus three caller-supplied totals
     * for fill, impression and API show counts. Everything, including addEventData and the send,
     * sits inside a single try, so unlike reportAdRequest a JSONException here means nothing at
     * all is reported.
     */
    public static void reportAdStats(StatisticsAdBean statBean,
                                     long totalFill, long totalImp, long totalApiShow) {
        long start = System.currentTimeMillis();
        JSONObject jsonObj = new JSONObject();
        try {
            fillPositionInfo(statBean, jsonObj);
            // fillBidInfo is called with true, so the auto-config wtf count is included;
            // reportRequestResult passes false and leaves that count out.
            fillBidInfo(jsonObj, statBean, true);

            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getSourceId());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getPlacementId());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getStgId());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getStgName());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getCrowdId());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getAdModule());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getAdModuleName());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getStgType());

            // The fill count decides the ecpm values. With 0 fills both ecpm keys are forced to 0,
            // e.g. fillCount 0 and getAdEcpm 12.5 still report 0, while fillCount 2 reports 12.5
            // and the revealed ecpm as the bean holds them.
            int filled = statBean.getFillCount();
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), filled);
            if (filled == 0) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            } else {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getAdEcpm());
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getAdEcpmReveal());
            }

            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getUnitRequestNum());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getUnitRequestType());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getPriority());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getWeight());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getStratifyBestWaiting());
            // The three totals are written exactly as passed; this method does not check them
            // against the bean's own fill count or against each other.
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), totalFill);
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), totalImp);
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), totalApiShow);
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getSessionId());
            // The local-strategy flag is written on every path, the reason only when non-empty, so
            // a missing reason key means no reason was set on the bean.
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.isUseLocalStg());
            if (!TextUtils.isEmpty(statBean.getFetchLocalStgReason())) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getFetchLocalStgReason());
            }

            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getCachePlacementId());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getCacheSourceId());
            // A cached placement ecpm of exactly -1 is left out; any other value, including 0, is
            // written as is.
            if (statBean.getCachePlacementEcpm() != -1) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getCachePlacementEcpm());
            }
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getCachePlacementPriority());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getCurrentPlacementId());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getCurrentSourceId());
            // The current placement's ecpm follows the same rule: -1 leaves the key out, every
            // other value is sent.
            if (statBean.getCurrentPlacementEcpm() != -1) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getCurrentPlacementEcpm());
            }
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getCurrentPlacementPriority());
            // Cache time is added only when positive, so a zero or negative duration leaves the
            // key absent.
            if (statBean.getCacheTake() > 0) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getCacheTake());
            }

            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getLimitType());
            if (!TextUtils.isEmpty(statBean.getLimitStg())) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getLimitStg());
            }
            // Limit lists are added only when non-null and non-empty, so an empty list and a null
            // list look the same to the receiver.
            if (statBean.getLimitAdId() != null && statBean.getLimitAdId().size() > 0) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getLimitAdId());
            }
            if (statBean.getLimitPlatform() != null && statBean.getLimitPlatform().size() > 0) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getLimitPlatform());
            }
            // The getMSessionId value is optional and added only when non-empty.
            if (!TextUtils.isEmpty(statBean.getMSessionId())) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getMSessionId());
            }

            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getPreloadType());
            // The prediction flag is written unconditionally; the predicted ecpm and predict id
            // are strings and are added only when non-empty.
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.isPredict());
            if (!TextUtils.isEmpty(statBean.getPredictEcpm())) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(statBean.getPredictId())) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getPredictId());
            }
            // getHasAutoConfig returns a boxed Boolean; null leaves the key out, so receivers can
            // tell an unset value from false.
            if (statBean.getHasAutoConfig() != null) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getHasAutoConfig());
            }
            // getCachePrice returns a boxed value; null leaves the key out instead of sending a
            // zero.
            if (statBean.getCachePrice() != null) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getCachePrice());
            }
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getConfigWtfFillCount());

            if (statBean.getHasAutoConfig() != null) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getHasAutoConfig());
            }

            // Limit fields and event data are added after every fixed field, and the send stays
            // inside the same try as all the puts.
            addLimitFields(jsonObj, statBean);
            addEventData(jsonObj, statBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsedTime = System.currentTimeMillis() - start;
        if (elapsedTime > TOLERANCE_THRESHOLD_MS) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies the limit strategy, limited ad ids and limited platforms from the bean into the
     * object, each only when present and non-empty. It declares JSONException instead of catching
     * it, so the caller's catch block decides whether a failed put ends the whole report.
     */
    private static void addLimitFields(JSONObject jsonObj, StatisticsAdBean statBean) throws JSONException {
        long start = System.currentTimeMillis();
        if (!TextUtils.isEmpty(statBean.getLimitStg())) {
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getLimitStg());
        }
        if (statBean.getLimitAdId() != null && statBean.getLimitAdId().size() > 0) {
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getLimitAdId());
        }
        if (statBean.getLimitPlatform() != null && statBean.getLimitPlatform().size() > 0) {
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getLimitPlatform());
        }
        long elapsedTime = System.currentTimeMillis() - start;
        if (elapsedTime > TOLERANCE_THRESHOLD_MS) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Decides whether a result code plus reason text counts as accepted. A code absent from
     * codeNames returns false. A code mapped to an empty string accepts any text, e.g. (200,
     * anything) returns true. Otherwise, if the mapped string lacks a marker substring, the text
     * must equal it exactly; if the marker is present, the mapped string is split and the text
     * must equal one of the pieces.
     */
    private static boolean matchesCodeValue(int code, String other) {
        long start = System.currentTimeMillis();
        Map<Integer, String> map = codeNames;
        if (map.containsKey(code)) {
            String codeString = map.get(code);
            // An empty mapping is the wildcard case, as set for code 200 in the static block.
            if (TextUtils.isEmpty(codeString)) {
                long elapsedTime = System.currentTimeMillis() - start;
                if (elapsedTime > TOLERANCE_THRESHOLD_MS) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            } else if (codeString != null) {
                // Without the marker the mapping holds a single value and a plain equals decides;
                // a null reason text then gives false.
                if (!codeString.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    boolean b = codeString.equals(other);
                    long elapsedTime = System.currentTimeMillis() - start;
                    if (elapsedTime > TOLERANCE_THRESHOLD_MS) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return b;
                }
                // String.split treats its argument as a regular expression and drops trailing
                // empty pieces; a reason text matching none of the pieces falls through to the
                // false return at the end.
                String[] strings = codeString.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                for (String s : strings) {
                    if (s.equals(other)) {
                        long elapsedTime = System.currentTimeMillis() - start;
                        if (elapsedTime > TOLERANCE_THRESHOLD_MS) {
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                }
            }
        }
        long elapsedTime = System.currentTimeMillis() - start;
        if (elapsedTime > TOLERANCE_THRESHOLD_MS) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Merges the bean's optional event-data object into the outgoing one through
     * SensorsDataHelper.mergeJson; a bean without event data leaves the object untouched. Callers
     * run this after most of their own puts, and any put made after it, such as fillBidInfo in
     * reportAdResult, decides the final value of a shared key.
     */
    private static void addEventData(JSONObject jsonObj, StatisticsAdBean statBean) {
        long start = System.currentTimeMillis();
        if (statBean.getEventDataJsonObject() != null) {
            SensorsDataHelper.mergeJson(statBean.getEventDataJsonObject(), jsonObj);
        }
        long elapsedTime = System.currentTimeMillis() - start;
        if (elapsedTime > TOLERANCE_THRESHOLD_MS) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands reportNow to ThreadUtils2's background runner and returns at once. The bean is
     * captured by reference, so changes the caller makes to it after this call can show up in the
     * report.
     */
    public static void reportAsync(StatisticsAdBean statBean, int code, String reasonTxt) {
        long start = System.currentTimeMillis();
        ThreadUtils2.runInBackground(() -> reportNow(statBean, code, reasonTxt));
        long elapsedTime = System.currentTimeMillis() - start;
        if (elapsedTime > TOLERANCE_THRESHOLD_MS) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Background body for reportAsync: runs reportRequestResult with the captured bean, code and
     * reason text, timed like the other methods.
     */
    private static void reportNow(StatisticsAdBean statBean, int code, String reasonTxt) {
        long start = System.currentTimeMillis();
        reportRequestResult(statBean, code, reasonTxt);
        long elapsedTime = System.currentTimeMillis() - start;
        if (elapsedTime > TOLERANCE_THRESHOLD_MS + 1) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reports the outcome of one source request with its unfilled reason code and text. A null
     * bean is ignored. Beans not flagged for source-request upload are only formatted for the
     * debug log when ad statistics are enabled. For two strategy types, a code and text not
     * accepted by matchesCodeValue are likewise only logged. Every other request goes out as a
     * full event with timing, S2S timings, cache price, bid type and bid info.
     */
    public static void reportRequestResult(final StatisticsAdBean adBean, int unFillReason, String unFillReasonString) {
        long startTime = System.currentTimeMillis();

        if (adBean == null) {
            long endTime = System.currentTimeMillis();
            long interval = endTime - startTime;
            if (interval > 1696927315521L) {
                System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Non-upload beans stop in this branch: the JSON is built only for a debug log line,
        // wrapped under a fixed key in an outer object, and no event is recorded or uploaded.
        if (!adBean.isSourceRequestUpload()) {
            if (AdCoreConfig.isAdStatisticsEnabled()) {
                try {
                    JSONObject adRequestResultJson = new JSONObject();
                    fillLoadAdBean(adBean, adRequestResultJson);
                    adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), unFillReason);
                    adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), unFillReasonString);
                    adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
                    adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
                    adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRequestTake());
                    // S2S price and material times are added only when positive, so a zero or
                    // negative time leaves its key out.
                    if (adBean.getS2SRequestPriceTake() > 0) {
                        adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getS2SRequestPriceTake());
                    }
                    if (adBean.getS2SRequestMaterialTake() > 0) {
                        adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getS2SRequestMaterialTake());
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adRequestResultJson);
                    // JsonUtils.formatJson pretty-prints the wrapper object before it goes to the
                    // debug log.
                    AppLogger.logDebug(TAG, JsonUtils.formatJson(jsonObject.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            long endTime = System.currentTimeMillis();
            long interval = endTime - startTime;
            if (interval > 1696927315521L) {
                System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Only these two strategy types go through the priority and code filters below; every
        // other type skips straight to the full report.
        if (adBean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || adBean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // A bean whose priority equals this value is logged at info level and then continues
            // to the full report, without ever reaching the code filter.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adBean.getPriority())) {
                AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (!matchesCodeValue(unFillReason, unFillReasonString)) {
                if (AdCoreConfig.isAdStatisticsEnabled()) {
                    try {
                        JSONObject adRequestResultJson = new JSONObject();
                        fillLoadAdBean(adBean, adRequestResultJson);
                        adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), unFillReason);
                        adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), unFillReasonString);
                        adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
                        adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
                        adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRequestTake());
                        if (adBean.getS2SRequestPriceTake() > 0) {
                            adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getS2SRequestPriceTake());
                        }
                        if (adBean.getS2SRequestMaterialTake() > 0) {
                            adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getS2SRequestMaterialTake());
                        }
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adRequestResultJson);
                        AppLogger.logDebug(TAG, JsonUtils.formatJson(jsonObject.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                long endTime = System.currentTimeMillis();
                long interval = endTime - startTime;
                if (interval > 1696927315521L) {
                    System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // Full report path, reached by uploadable beans outside the two strategy types, by the
        // priority match above, or by a code and text accepted by matchesCodeValue.
        JSONObject adRequestResultJson = new JSONObject();
        try {
            // fillLoadAdBean writes position and bean fields first, so the request-result fields
            // put next replace any key of the same name.
            fillLoadAdBean(adBean, adRequestResultJson);
            adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), unFillReason);
            adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), unFillReasonString);
            adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRequestTake());
            if (adBean.getS2SRequestPriceTake() > 0) {
                adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getS2SRequestPriceTake());
            }
            if (adBean.getS2SRequestMaterialTake() > 0) {
                adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getS2SRequestMaterialTake());
            }
            // Cache price and bid type appear only in this full report, not in the debug-only
            // variants above.
            if (adBean.getCachePrice() != null) {
                adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCachePrice());
            }
            if (!TextUtils.isEmpty(adBean.getBidType())) {
                adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getBidType());
            }
            // fillBidInfo is called with false here, so the auto-config wtf count is not part of
            // this event; event data is merged after the bid fields.
            fillBidInfo(adRequestResultJson, adBean, false);
            addEventData(adRequestResultJson, adBean);
            // The upload sits inside the try, so a failed put above means no event at all for this
            // request result.
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adRequestResultJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long interval = endTime - startTime;
        if (interval > 1696927315521L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds the bid fields shared by reportAdStats, reportRequestResult and reportAdResult. Bid
     * range, bid source id and auto-strategy version are added only when non-empty; the bid level
     * and auto-strategy type are written unconditionally. The flag controls whether the
     * auto-config wtf count is added. It throws JSONException to the caller rather than catching
     * it.
     */
    private static void fillBidInfo(JSONObject adRequestResultJson, StatisticsAdBean adBean, boolean fillWtfCount) throws JSONException {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(adBean.getBidRange())) {
            adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getBidRange());
        }
        // Negative prices are left out, e.g. -1.0 adds nothing while 0.0 is written. NaN fails the
        // comparison and is skipped; positive infinity passes and makes put throw, which ends in
        // the caller's catch.
        if (adBean.getBidPrice() >= 0.0d) {
            adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getBidPrice());
        }
        adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getBidLevel());
        // Range and level are written as a pair: an empty wtf range means neither key is added,
        // even when the bean holds a level.
        if (!TextUtils.isEmpty(adBean.getWtfRange())) {
            adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getWtfRange());
            adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getWtfLevel());
        }
        if (!TextUtils.isEmpty(adBean.getBidSourceId())) {
            adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getBidSourceId());
        }
        if (!TextUtils.isEmpty(adBean.getAutoStrategyVersion())) {
            adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAutoStrategyVersion());
        }
        if (fillWtfCount) {
            adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAutoConfigWtfCount());
        }
        adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAutoStrategyType());
        long endTime = System.currentTimeMillis();
        long interval = endTime - startTime;
        if (interval > 1696927315521L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reports the final result of a placement: full bean fields, request start, finish and
     * duration, and the int result as a string. A null bean logs a warning and sends nothing,
     * unlike the other null checks in this class, which return silently.
     */
    public static void reportPlacementResult(StatisticsAdBean adBean, int result) {
        long startTime = System.currentTimeMillis();
        if (adBean == null) {
            AppLogger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long interval = endTime - startTime;
            if (interval > 1696927315521L) {
                System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Logs the placement id at debug level before the event is built.
        AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adBean.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject resultJson = new JSONObject();
        try {
            fillLoadAdBean(adBean, resultJson);
            resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRequestTake());
            // The result is sent as a string, e.g. 1 becomes "1", while reportRequestWithCode
            // sends its status code as an int.
            resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(result));
            addEventData(resultJson, adBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), resultJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long interval = endTime - startTime;
        if (interval > 1696927315521L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 上报广告请求 事件
     */
    public static void reportRequest(StatisticsAdBean adBean) {
        // Plain request event: full bean fields plus request start, finish and duration, then the
        // bean's event data.
        long top = System.currentTimeMillis();
        if (adBean == null) {
            long bottom = System.currentTimeMillis();
            long dif = bottom - top;
            if (dif > 1696927315521L) {
                System.out.println(dif + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillLoadAdBean(adBean, json);
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRequestTake());
            addEventData(json, adBean);
            getInstance().sendAndUpload(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long bottom = System.currentTimeMillis();
        long dif = bottom - top;
        if (dif > 1696927315521L) {
            System.out.println(dif + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告请求 事件
     */
    public static void reportRequestWithCode(StatisticsAdBean adBean, int statusCode) {
        // Same payload as reportRequest with the caller's status code added as an int.
        long top = System.currentTimeMillis();
        if (adBean == null) {
            long bottom = System.currentTimeMillis();
            long dif = bottom - top;
            if (dif > 1696927315521L) {
                System.out.println(dif + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillLoadAdBean(adBean, json);
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRequestTake());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), statusCode);
            addEventData(json, adBean);
            getInstance().sendAndUpload(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long bottom = System.currentTimeMillis();
        long dif = bottom - top;
        if (dif > 1696927315521L) {
            System.out.println(dif + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 上报广告显示 事件
     */
    public static void reportAdShow(StatisticsAdBean adBean, String extrasKey, int statusCode, String positionName) {
        // Show event: bean fields, status code, optional position name and extras key, the cache
        // pool string taken at show time, impression type and order, request times, ad-pool
        // position and ecpm, and today and total impression counts.
        long top = System.currentTimeMillis();
        if (adBean == null) {
            long bottom = System.currentTimeMillis();
            long dif = bottom - top;
            if (dif > 1696927315521L) {
                System.out.println(dif + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillLoadAdBean(adBean, json);
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), statusCode);
            // Caller strings are added only when non-empty, so null and "" behave the same and
            // both leave the key out.
            if (!TextUtils.isEmpty(positionName)) {
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), positionName);
            }
            if (!TextUtils.isEmpty(extrasKey)) {
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), extrasKey);
            }
            if (!TextUtils.isEmpty(adBean.getCachePoolStrWhenAdShow())) {
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCachePoolStrWhenAdShow());
            }
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getImpressionType());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getImpressionOrder());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());

            // The ad-pool position id is added only when the bean returns a non-null value.
            if (adBean.getAdpoolAdposId() != null) {
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdpoolAdposId());
            }
            // An ad-pool cache ecpm of -1 is left out; other values, including 0, are written.
            if (adBean.getAdPoolCachePlacementEcpm() != -1) {
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPoolCachePlacementEcpm());
            }
            // Impression counters are written as the bean holds them; this class never increments
            // them.
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getTodayImpTimes());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getTotalImpTimes());

            addEventData(json, adBean);
            getInstance().sendAndUpload(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long bottom = System.currentTimeMillis();
        long dif = bottom - top;
        if (dif > 1696927315522L) {
            System.out.println(dif + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告返回结果 事件
     */
    public static void reportAdResult(StatisticsAdBean adBean, AdStatisticsData adData, int fillStatus, String resultCode) {
        // Result event for one ad: bean fields, fill status and result code, impression timing,
        // local-strategy data, optional data from AdStatisticsData, device security and network
        // flags, cache price, event data and bid info. The fill status picks the event name used
        // for the send.
        long top = System.currentTimeMillis();
        if (adBean == null) {
            long bottom = System.currentTimeMillis();
            long dif = bottom - top;
            if (dif > 1696927315522L) {
                System.out.println(dif + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillLoadAdBean(adBean, json);
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), fillStatus);
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), resultCode);
            if (!TextUtils.isEmpty(adBean.getCachePoolStrWhenAdShow())) {
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCachePoolStrWhenAdShow());
            }
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getImpressionType());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getImpressionOrder());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());

            if (adBean.getAdpoolAdposId() != null) {
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdpoolAdposId());
            }
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdImpressionTake());
            if (adBean.getAdPoolCachePlacementEcpm() != -1) {
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPoolCachePlacementEcpm());
            }
            // Impressing time is added only when positive, while the impression take above is
            // written in every case.
            long imporessingTake = adBean.getAdImpressingTake();
            if (imporessingTake > 0) {
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), imporessingTake);
            }
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isUseLocalStg());
            if (!TextUtils.isEmpty(adBean.getFetchLocalStgReason())) {
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFetchLocalStgReason());
            }

            // adData may be null; then its position id and request extra are simply absent from
            // the event.
            if (adData != null) {
                if (!TextUtils.isEmpty(adData.getAdPositionId())) {
                    json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getAdPositionId());
                }
                if (adData.getRequestExtra() != null) {
                    json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getRequestExtra());
                }
            }

            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getTodayImpTimes());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getTotalImpTimes());

            // Boxed flags for show-with-view and same-resource: null leaves each key out.
            if (adBean.getIsShowWithView() != null) {
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getIsShowWithView());
            }

            if (adBean.getIsSameResource() != null) {
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getIsSameResource());
            }

            // Both secure-setting checks and the network-interface check run on every result
            // report, using the application context from AdCoreConfig.
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isPrimarySecureSettingEnabled(AdCoreConfig.getContext()));
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isSecondarySecureSettingEnabled(AdCoreConfig.getContext()));
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkUtil.hasNetworkInterface());
            if (adBean.getCachePrice() != null) {
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCachePrice());
            }
            addEventData(json, adBean);
            // fillBidInfo runs after addEventData, so the bid keys it writes replace any
            // same-named keys the merged event data brought in.
            fillBidInfo(json, adBean, true);

            // 200 marks a successful fill; other codes are reported under a separate event
            if (fillStatus == 200) {
                getInstance().sendAndUpload(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), json);
            } else {
                getInstance().sendAndUpload(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long bottom = System.currentTimeMillis();
        long dif = bottom - top;
        if (dif > 1696927315522L) {
            System.out.println(dif + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unit request event: bean fields, unit request number and type, request times, optional
     * ad-pool position, click time, install flag and the optional click-same flag.
     */
    public static void reportUnitRequest(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            long tt = System.currentTimeMillis() - startTime;
            if (tt > 1696927315522l) {
                System.out.println(tt + decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        JSONObject h = new JSONObject();
        try {
            fillLoadAdBean(bean, h);
            h.put(decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            h.put(decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            h.put(decode(new byte[]{},
                    new byte[]{}), bean.getStartRequestTime());//请求开始时间
            h.put(decode(new byte[]{},
                    new byte[]{}), bean.getFinishRequestTime());//请求结束时间
            if (bean.getAdpoolAdposId() != null) {
                h.put(decode(new byte[]{},
                        new byte[]{}), bean.getAdpoolAdposId());
            }
            h.put(decode(new byte[]{}, new byte[]{}), bean.getAdClickTake());
            h.put(decode(new byte[]{}, new byte[]{}), bean.isInstall());
            // getIsCilckSame returns a boxed value; null leaves the key out.
            if (bean.getIsCilckSame() != null) {
                h.put(decode(new byte[]{}, new byte[]{}), bean.getIsCilckSame());
            }
            addEventData(h, bean);
            getInstance().sendAndUpload(decode(new byte[]{},
                    new byte[]{}), h);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long tt = System.currentTimeMillis() - startTime;
        if (tt > 1696927315522l) {
            System.out.println(tt + decode(new byte[]{},
                    new byte[]{}));
        }
    }


    /**
     * Same payload as reportUnitRequest except for the click-same flag, which this variant never
     * adds.
     */
    public static void reportUnitRequestSimple(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            long tt = System.currentTimeMillis() - startTime;
            if (tt > 1696927315522l) {
                System.out.println(tt + decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        JSONObject h = new JSONObject();
        try {
            fillLoadAdBean(bean, h);
            h.put(decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            h.put(decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            h.put(decode(new byte[]{},
                    new byte[]{}), bean.getStartRequestTime());//请求开始时间
            h.put(decode(new byte[]{},
                    new byte[]{}), bean.getFinishRequestTime());//请求结束时间
            if (bean.getAdpoolAdposId() != null) {
                h.put(decode(new byte[]{},
                        new byte[]{}), bean.getAdpoolAdposId());
            }
            h.put(decode(new byte[]{}, new byte[]{}), bean.getAdClickTake());
            h.put(decode(new byte[]{}, new byte[]{}), bean.isInstall());
            addEventData(h, bean);
            getInstance().sendAndUpload(decode(new byte[]{},
                    new byte[]{}), h);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long tt = System.currentTimeMillis() - startTime;
        if (tt > 1696927315522l) {
            System.out.println(tt + decode(new byte[]{},
                    new byte[]{}));
        }
    }


    /**
     * Minimal event with only the fillLoadAdBean fields and event data. No try is needed:
     * fillLoadAdBean catches its own JSONException and addEventData declares none.
     */
    public static void reportAdImpression(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            long tt = System.currentTimeMillis() - startTime;
            if (tt > 1696927315522l) {
                System.out.println(tt + decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        JSONObject h = new JSONObject();
            fillLoadAdBean(bean, h);
            addEventData(h, bean);
            getInstance().sendAndUpload(decode(new byte[]{},
                    new byte[]{}), h);
        long tt = System.currentTimeMillis() - startTime;
        if (tt > 1696927315522l) {
            System.out.println(tt + decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Same minimal payload as reportAdImpression, sent under its own event name.
     */
    public static void reportAdExposure(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            long tt = System.currentTimeMillis() - startTime;
            if (tt > 1696927315522l) {
                System.out.println(tt + decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        JSONObject h = new JSONObject();
            fillLoadAdBean(bean, h);
            addEventData(h, bean);
            getInstance().sendAndUpload(decode(new byte[]{},
                    new byte[]{}), h);
        long tt = System.currentTimeMillis() - startTime;
        if (tt > 1696927315522l) {
            System.out.println(tt + decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Same minimal payload shape again, under a separate event name.
     */
    public static void reportAdLoad(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            long tt = System.currentTimeMillis() - startTime;
            if (tt > 1696927315522l) {
                System.out.println(tt + decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        JSONObject h = new JSONObject();
            fillLoadAdBean(bean, h);
            addEventData(h, bean);
        getInstance().sendAndUpload(decode(new byte[]{},
                new byte[]{}), h);
        long tt = System.currentTimeMillis() - startTime;
        if (tt > 1696927315522l) {
            System.out.println(tt + decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Same minimal payload shape, under yet another event name.
     */
    public static void reportAdFill(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            long tt = System.currentTimeMillis() - startTime;
            if (tt > 1696927315522l) {
                System.out.println(tt + decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        JSONObject h = new JSONObject();
            fillLoadAdBean(bean, h);
            addEventData(h, bean);
        getInstance().sendAndUpload(decode(new byte[]{},
                new byte[]{}), h);
        long tt = System.currentTimeMillis() - startTime;
        if (tt > 1696927315522l) {
            System.out.println(tt + decode(new byte[]{},
                    new byte[]{}));
        }
    }
    /**
     * Reward-show event: bean fields, unit request number and type, request times, reward time and
     * the optional show-with-view flag.
     */
    public static void reportAdRewardShow(StatisticsAdBean adStatisticsBaseBean){
        long startTime = System.currentTimeMillis();
        if(adStatisticsBaseBean==null){
            long tt = System.currentTimeMillis() - startTime;
            if(tt>1696927315522l){
                System.out.println(tt+decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        JSONObject h=new JSONObject();
        try {
            fillLoadAdBean(adStatisticsBaseBean, h);
            h.put(decode(new byte[]{}, new byte[]{}), adStatisticsBaseBean.getUnitRequestNum());
            h.put(decode(new byte[]{}, new byte[]{}), adStatisticsBaseBean.getUnitRequestType());

            h.put(decode(new byte[]{},
                    new byte[]{}), adStatisticsBaseBean.getStartRequestTime());//请求开始时间
            h.put(decode(new byte[]{},
                    new byte[]{}), adStatisticsBaseBean.getFinishRequestTime());//请求结束时间
            h.put(decode(new byte[]{},
                    new byte[]{}), adStatisticsBaseBean.getAdRewardTake());//adRewardTake

            if (adStatisticsBaseBean.getIsShowWithView() != null) {
                h.put(decode(new byte[]{},
                        new byte[]{}),adStatisticsBaseBean.getIsShowWithView());
            }
            addEventData(h, adStatisticsBaseBean);

            getInstance().sendAndUpload(decode(new byte[]{},
                    new byte[]{}), h);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long tt = System.currentTimeMillis() - startTime;
        if(tt>1696927315522l)
        {
            System.out.println(tt+decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Error event: bean fields, the error's code and message, request times and the reward time.
     */
    public static void reportAdError(StatisticsAdBean adStatisticsBaseBean, ErrorInfo error) {
        long startTime = System.currentTimeMillis();
        if (adStatisticsBaseBean==null) {
            long tt = System.currentTimeMillis() - startTime;
            if (tt > 1696927315522l) {
                System.out.println(tt + decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        JSONObject h = new JSONObject();
        try {
            fillLoadAdBean(adStatisticsBaseBean, h);

            // error must be non-null: its code and message are read directly without a check.
            h.put(decode(new byte[]{},
                    new byte[]{}), error.getCode());//错误码
            h.put(decode(new byte[]{},
                    new byte[]{}), error.getMessage());

            h.put(decode(new byte[]{},
                    new byte[]{}), adStatisticsBaseBean.getStartRequestTime());//请求开始时间
            h.put(decode(new byte[]{},
                    new byte[]{}), adStatisticsBaseBean.getFinishRequestTime());//请求结束时间
            h.put(decode(new byte[]{},
                    new byte[]{}), adStatisticsBaseBean.getAdRewardTake());//adRewardTake

            addEventData(h, adStatisticsBaseBean);

            getInstance().sendAndUpload(decode(new byte[]{},
                    new byte[]{}), h);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long tt = System.currentTimeMillis() - startTime;
        if (tt > 1696927315522l) {
            System.out.println(tt + decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Reward-close event: unit request data and request times as in reportAdRewardShow, with the
     * reward-close time in place of the reward time.
     */
    public static void reportAdRewardClose(StatisticsAdBean adStatisticsBaseBean) {
        long startTime = System.currentTimeMillis();
        if (adStatisticsBaseBean==null) {
            long tt = System.currentTimeMillis() - startTime;
            if (tt > 1696927315522l) {
                System.out.println(tt + decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        JSONObject h = new JSONObject();
        try {
            fillLoadAdBean(adStatisticsBaseBean, h);
            h.put(decode(new byte[]{}, new byte[]{}), adStatisticsBaseBean.getUnitRequestNum());
            h.put(decode(new byte[]{}, new byte[]{}), adStatisticsBaseBean.getUnitRequestType());
            h.put(decode(new byte[]{},
                    new byte[]{}), adStatisticsBaseBean.getStartRequestTime());//请求开始时间
            h.put(decode(new byte[]{},
                    new byte[]{}), adStatisticsBaseBean.getFinishRequestTime());//请求结束时间

            h.put(decode(new byte[]{},
                    new byte[]{}), adStatisticsBaseBean.getAdRewardCloseTake());//adRewardCloseTake
            addEventData(h, adStatisticsBaseBean);

            getInstance().sendAndUpload(decode(new byte[]{},
                    new byte[]{}), h);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long tt = System.currentTimeMillis() - startTime;
        if (tt > 1696927315522l) {
            System.out.println(tt + decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Reward statistics event with the same field set as reportAdRewardShow minus the
     * show-with-view flag.
     */
    public static void reportAdRewardStats(StatisticsAdBean bean) {
        long currentTimeMillis = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1696927315522L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            fillLoadAdBean(bean, jsonObject);

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdRewardTake());

            addEventData(jsonObject, bean);
            AdStatisticsReporter statsReporter = getInstance();
            statsReporter.sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315522L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Close event: unit request data, request times, close time and the optional click-same flag.
     */
    public static void reportAdCloseStats(StatisticsAdBean bean) {
        long currentTimeMillis = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1696927315522L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            fillLoadAdBean(bean, jsonObject);

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdCloseTake());
            if (null != bean.getIsCilckSame()){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getIsCilckSame());
            }

            addEventData(jsonObject, bean);
            AdStatisticsReporter statsReporter = getInstance();
            statsReporter.sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315522L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * 把广告的位置信息PUT到data中
     * @param statisticsAdBean StatisticsAdBean可以是一个广告的位置信息
     */
    private static void fillPositionInfo(StatisticsAdBean statisticsAdBean, JSONObject data) {
        // Writes position, configuration and user location fields. The catch covers the whole
        // body, so a failed put stops the remaining keys, yet callers carry on with whatever was
        // already written.
        long currentTimeMillis = System.currentTimeMillis();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPositionId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosDbId());
            // A virtual position id, when present, replaces the real one in the display pair. E.g.
            // an empty vAdPosId sends the real id and name, while "v1" sends "v1" with the virtual
            // name; the real id and name still go under their own keys.
            String vPositionId = statisticsAdBean.getvAdPosId();
            if (TextUtils.isEmpty(vPositionId)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosId());
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosName());
            } else {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vPositionId);
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getvAdPosName());
            }
            // The real position name is written after the branch, whichever pair the branch chose.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosName());

            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPositionType());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPositionTypeName());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getShowLimit());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getEcpmLimit());

            // Two configuration values from AdLoaderConfig and AdCoreConfig are attached to every
            // event built on fillPositionInfo.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdLoaderConfig.getInstance().getLoaderStatsValue());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreConfig.getInstance().getCoreStatsValue());

            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),statisticsAdBean.getLoadMode());
            // Request ids are optional and added only when non-empty.
            if (!TextUtils.isEmpty(statisticsAdBean.getCsjRequestId())) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getPlacementRequestId())) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPlacementRequestId());
            }
            //统计真实IP地址与城市
            IUserService userService = ServiceLocator.getService(IUserService.class);
            // IP and city come from the user service's login result; without the service or the
            // result both keys are absent, and a null IP or city also leaves its key absent
            // because put drops null values.
            if (userService != null) {
                WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
                if (wxUserInfo != null) {
                    String currentIp = wxUserInfo.getCurrentIp();
                    String currentCity = wxUserInfo.getCurrentCity();
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),currentIp);
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),currentCity);
                }
            }

            // Hash code of the target ad worker, written as the bean returns it.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315522L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the final event object: a copy of commonParams, the current network name, the user's
     * city, a timestamp, the caller's payload merged in, then network fields written after the
     * merge. When AdCoreConfig.isDebug() is true it logs either the raw payload or the whole
     * object, depending on the event name's prefix.
     */
    private JSONObject buildEventObject(String event, JSONObject userParams) throws JSONException {
        long start=System.currentTimeMillis();

        // JSONObject(Map) builds a new object from the map, so keys added below never touch the
        // shared unmodifiable commonParams.
        JSONObject clientInfo = new JSONObject(commonParams);
        // The network name is read per event, so it reflects the connection at send time rather
        // than at startup.
        String flag = NetworkNameUtils.getNetworkName(AdCoreConfig.getContext());
        clientInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        IUserService userService = ServiceLocator.getService(IUserService.class);
        WxUserLoginResult result = userService != null ? userService.getWxUserInfo() : null;

        // Without a user service or login result this puts null, which leaves the city key out
        // instead of writing JSON null.
        clientInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result != null ? result.getCurrentCity() : null);
        // java.sql.Timestamp.toString gives local time in the JDBC escape format with fractional
        // seconds.
        clientInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new Timestamp(System.currentTimeMillis()).toString());
        // Merges the caller's payload into the copy; keys written after this line override payload
        // keys of the same name.
        SensorsDataHelper.mergeJson(userParams, clientInfo);

        // Boolean comparing the network name with one fixed value; written after the merge, so the
        // payload cannot replace it.
        clientInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));

        clientInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        // A constant true flag is the last key written on every event object.
        clientInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

        if (AdCoreConfig.isDebug()) {
            JSONObject jsonObject = new JSONObject();
            // Events whose name starts with this prefix log only the caller's payload; all others
            // log the full object with device fields.
            if (event.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})))
                jsonObject.put(event, userParams);
            else
            jsonObject.put(event, clientInfo);
            AppLogger.logDebug(TAG, JsonUtils.formatJson(jsonObject.toString()));
        }

        long end=System.currentTimeMillis();
        if(end-start>1696927315522L){
            System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return clientInfo;
    }
    /**
     * Base field set used by most bean events: position info first, then source, placement,
     * mediation, strategy, crowd and module ids, optional creative details, ecpm, style, priority,
     * weight, session ids, share flags, SDK version, fill data, an optional minimum ecpm and
     * prediction fields. It catches its own JSONException, so callers never see one from here but
     * may get a partial object.
     */
    private static void fillLoadAdBean(StatisticsAdBean adBean, JSONObject params) {
        long start=System.currentTimeMillis();

        fillPositionInfo(adBean,params);
        try {

            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSourceId());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPlacementId());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getMediation());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getMediationId());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgId());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgName());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCrowdId());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdModule());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdModuleName());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgType());

            // A best-wait value of -1 leaves the key out; any other value, including 0, is
            // written.
            long stratifyTime = adBean.getStratifyBestWaiting();
            if (stratifyTime != -1) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stratifyTime);
            }
                // Creative details below are each added only when non-empty, so ads without such
                // metadata simply lack the keys.
                if (!TextUtils.isEmpty(adBean.getAderIds())) {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAderIds());//多个ADER的id
                }
                if (!TextUtils.isEmpty(adBean.getAdFromId())) {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdFromId());
                }
                if (!TextUtils.isEmpty(adBean.getAdAppName())) {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdAppName());
                }
                if (!TextUtils.isEmpty(adBean.getAdAppPackageName())) {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdAppPackageName());
                }
                if (!TextUtils.isEmpty(adBean.getAdAppDeveloperName())) {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdAppDeveloperName());//开发者名称

                }
                if (!TextUtils.isEmpty(adBean.getAdReflectionAbnormalClassName())) {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdReflectionAbnormalClassName());
                }
                if (!TextUtils.isEmpty(adBean.getAdvertiser())) {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdvertiser());//广告投放者
                }
                if (!TextUtils.isEmpty(adBean.getAdTitle())) {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdTitle());//广告标题
                }
                if (!TextUtils.isEmpty(adBean.getAdDesc())) {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdDesc());//广告描述

                }
                // getPromotionPrdEcpm returns a boxed value; null leaves the key out.
                if (adBean.getPromotionPrdEcpm() != null) {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPromotionPrdEcpm());
                }
                // Both ecpm values and the ad type are written unconditionally here, unlike
                // reportAdStats, which zeroes ecpm when nothing filled.
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdEcpm());
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdEcpmReveal());
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdType());

                String adStyleName = adBean.getAdStyleName();
                if (!TextUtils.isEmpty(adStyleName)) {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adStyleName );
                }
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdStyle());
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdMode());
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPriority());
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getWeight());
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSessionId());
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getReqSessionId());

                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isSingleAdOpenShare());
                if (!TextUtils.isEmpty(adBean.getSourceSessionId())) {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSourceSessionId());
                }
                // Version code and name are added as a pair, gated on the name alone, so a code
                // without a name is not sent.
                if (!TextUtils.isEmpty(adBean.getAdSdkVersionName())) {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdSdkVersionCode());
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdSdkVersionName());
                }
                // Fill type and fill position likewise go together, gated on the fill position.
                if(!TextUtils.isEmpty(adBean.getFillAdpos())){
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFillType());
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFillAdpos());
                }
                // The minimum ecpm is included only when ecpm reporting is enabled and a minimum
                // is configured; a NaN or infinite value would make put(double) throw and skip the
                // remaining fields through the catch below.
                boolean isReportEcpm = AdLoaderConfig.isReportEcpmEnabled();
                //结果广告是否为分享广告
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isOpenShare());
                if (isReportEcpm){
                    Double minECPM = AdLoaderConfig.getMinEcpm();
                    if(minECPM != null){
                        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), minECPM.doubleValue());

                    }
                }
                // The prediction flag is written in every case; predicted ecpm and predict id only
                // when non-empty.
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isPredict());
                if (!TextUtils.isEmpty(adBean.getPredictEcpm())) {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPredictEcpm());
                }
                if (!TextUtils.isEmpty(adBean.getPredictId())){
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPredictId());
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long end=System.currentTimeMillis();
        if(end-start>1696927315522L){
            System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
    /**
     * Copies limit settings from a position config onto the bean, so later reports can add them
     * through addLimitFields. A non-empty limit strategy sets limit type 7 and an empty one sets
     * 0. Limited ad ids and platforms are copied only when non-empty; otherwise whatever the bean
     * already held stays. When AdCoreConfig.isDebug() is true the lists are also logged as
     * fastjson strings.
     */
    public static void applyPositionConfig(StatisticsAdBean adBean, PositionConfigBean config){
        long start=System.currentTimeMillis();

        if(!TextUtils.isEmpty(config.getLimitStg())){
            //分层ID
            AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})+config.getLimitStg());
            adBean.setLimitStg(config.getLimitStg());
            adBean.setLimitType(7);
        }else{
            // The limit type is reset to 0 whenever no limit strategy is present, even if limit
            // lists are copied below.
            adBean.setLimitType(0);
        }

        if(config.getLimitAdId()!= null && config.getLimitAdId().size()>0){
            //限制广告id
            if(AdCoreConfig.isDebug())
                AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})+ JSON.toJSONString(config.getLimitAdId()));
            adBean.setLimitAdId(config.getLimitAdId());
        }
        if(config.getLimitPlatform()!=null && config.getLimitPlatform().size()>0){
            //限制平台
            if(AdCoreConfig.isDebug())
                AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})+JSON.toJSONString(config.getLimitPlatform()));
            adBean.setLimitPlatform(config.getLimitPlatform());
        }
        long end=System.currentTimeMillis();
        if(end-start>1696927315522L){
            System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    /**
     * Public entry for arbitrary events. It goes through sendStatistics, so the event is recorded
     * with device fields but not forwarded to third-party statistics.
     */
    public static void reportEvent(String eventId, JSONObject userParams){
        long start=System.currentTimeMillis();

        // getInstance creates the singleton on first use, so this can be the call that builds the
        // device map.
        getInstance().sendStatistics(eventId, userParams);

        long end=System.currentTimeMillis();
        if(end-start>1696927315522L){
            System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Elapsed-time thresholds: SHOW is used by reportShow; CLICK by reportClick, reportKeyValue,
     * sendAndUpload and reportCodeMessage; DETAIL by reportDetail, fillBaseFields and
     * sendStatistics.
     */
    private static final long REPORT_SHOW_TIMEOUT_THRESHOLD = 1696927315522L;
    private static final long REPORT_CLICK_TIMEOUT_THRESHOLD = 1696927315522L;
    private static final long REPORT_DETAIL_TIMEOUT_THRESHOLD = 1696927315522L;


    /**
     * Show event from an AdStatisticsRecord with only the position id, media id and media type. A
     * failed put still sends whatever was written before it.
     */
    public static void reportShow(AdStatisticsRecord statisticBean) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), statisticBean.getAdPositionId());
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), statisticBean.getMediaId());
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), statisticBean.getMediaType());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // sendStatistics rather than sendAndUpload: record-based events are stored locally but not
        // forwarded to third-party statistics.
        getInstance().sendStatistics(StringDecoder.decode(new byte[]{},
                new byte[]{}), jsonObject);
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > REPORT_SHOW_TIMEOUT_THRESHOLD) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Click event: the shared record fields from fillBaseFields plus the sub-package name and SDK
     * version. If fillBaseFields throws, the two extra fields are skipped but the partial object
     * is still sent.
     */
    public static void reportClick(AdStatisticsRecord statisticBean) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            fillBaseFields(statisticBean, jsonObject);

            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), statisticBean.getSubPackageName());
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), statisticBean.getSdkVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendStatistics(StringDecoder.decode(new byte[]{},
                new byte[]{}), jsonObject);
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > REPORT_CLICK_TIMEOUT_THRESHOLD) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Detail event with load, show and download timings on top of the shared record fields,
     * followed by debug log lines summarizing the same values.
     */
    public static void reportDetail(AdStatisticsRecord statisticBean) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            fillBaseFields(statisticBean, jsonObject);

            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), statisticBean.getLoadStartTime());
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), statisticBean.getLoadEndTime());
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), statisticBean.getShowStartTime());
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), statisticBean.getShowEndTime());
            // Load duration is added only when positive; show duration is written in every case.
            long loadTime = statisticBean.getLoadDuration();
            if (loadTime > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), loadTime);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), statisticBean.getShowDuration());
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), statisticBean.getDownloadStartTime());
            // A negative trigger type is reported as a placeholder string
            int startType = statisticBean.getDownloadTriggerType();
            // E.g. trigger type 2 is sent as the integer 2, while -1 becomes the replacement
            // string, so the JSON type of this value differs between the two cases.
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), startType >= 0 ? Integer.valueOf(startType) : StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // A start index of 0 or below is sent as -1: 0 becomes -1 and 3 stays 3.
            int startPos = statisticBean.getDownloadStartIndex();
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), (startPos > 0) ? startPos : -1);
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The summary is built from the local variables, so it shows the raw values, e.g. a
            // trigger type of -1 and an index of 0, not what was put into the event.
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loadTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + statisticBean.getShowDuration()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + statisticBean.getDownloadStartTime()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + startType
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + startPos
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendStatistics(StringDecoder.decode(new byte[]{},
                new byte[]{}), jsonObject);
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > REPORT_DETAIL_TIMEOUT_THRESHOLD) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Generic two-field event holding a caller key and value; a null value drops its key, leaving
     * only the key field in the event.
     */
    public static void reportKeyValue(String key, String value) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), key);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendStatistics(StringDecoder.decode(new byte[]{},
                new byte[]{}), jsonObject);
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > REPORT_CLICK_TIMEOUT_THRESHOLD) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Shared record fields for reportClick and reportDetail: position, media and three source ids,
     * the aggregate or plain position and source pair, three ad ids, strategy, series and tag. It
     * throws JSONException to the caller rather than catching it.
     */
    private static void fillBaseFields(AdStatisticsRecord statisticBean, JSONObject jsonObject) throws JSONException {
        long startTime = System.currentTimeMillis();
        jsonObject.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), statisticBean.getAdPositionId());
        jsonObject.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), statisticBean.getMediaId());
        jsonObject.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), statisticBean.getMediaType());
        jsonObject.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), statisticBean.getSourcePrimaryId());
        jsonObject.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), statisticBean.getSourceSecondaryId());
        jsonObject.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), statisticBean.getSourceTertiaryId());
        // Without an aggregate position id, the plain position and source ids are sent instead
        if (TextUtils.isEmpty(statisticBean.getAggregatePositionId())) {
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), statisticBean.getAdPositionId());
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), statisticBean.getSourcePrimaryId());
        } else {
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), statisticBean.getAggregatePositionId());
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), statisticBean.getAggregateSourceId());
        }
        jsonObject.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), statisticBean.getAdPrimaryId());
        jsonObject.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), statisticBean.getAdSecondaryId());
        jsonObject.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), statisticBean.getAdTertiaryId());
        jsonObject.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), statisticBean.getStrategyId());
        jsonObject.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), statisticBean.getAdSeriesId());
        jsonObject.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), statisticBean.getAdTagId());

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > REPORT_DETAIL_TIMEOUT_THRESHOLD) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Records an event through StatEventManager after buildEventObject adds the device and network
     * fields.
     */
    public void sendStatistics(String eventName, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        try {
            // buildEventObject can throw JSONException; the empty catch discards it and the event
            // with it, without any log.
            JSONObject object = buildEventObject(eventName, jsonObject);
            // StatEventManager is fetched with the application context on each call and receives
            // the event name with the fully built object.
            StatEventManager.getInstance(AdCoreConfig.getContext()).recordEvent(eventName, object);
        } catch (JSONException ignored) {
        }
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > REPORT_DETAIL_TIMEOUT_THRESHOLD) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Same as sendStatistics, plus forwarding to ThirdPartyStatistics for two event names; the
     * third-party upload receives the same built object, device fields included.
     */
    public void sendAndUpload(String eventName, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject object = buildEventObject(eventName, jsonObject);
            // Local recording comes first, so an event forwarded below has already been stored by
            // StatEventManager.
            StatEventManager.getInstance(AdCoreConfig.getContext()).recordEvent(eventName, object);
            // Only these two events are also forwarded to the third-party statistics
            if (eventName.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{})) ||
                    eventName.equals(StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {
                // execUpload gets the application context, the event name and the complete built
                // object.
                ThirdPartyStatistics.getInstance().execUpload(AdCoreConfig.getContext(), eventName, object);
            }
        } catch (JSONException ignored) {
        }
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > REPORT_CLICK_TIMEOUT_THRESHOLD) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Code-and-message event sent through reportEvent, so it is not forwarded to third parties.
     * Because the send sits inside the try, a failed put drops the whole event silently.
     */
    public static void reportCodeMessage(int code, String msg) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), code);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), msg);
            reportEvent(StringDecoder.decode(new byte[]{},
                    new byte[]{}), jsonObject);
        } catch (JSONException ignored) {
        }

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > REPORT_CLICK_TIMEOUT_THRESHOLD) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Collects OS, ROM, brand, model, app version, screen size, Android id and product fields into
     * a map that is wrapped as unmodifiable and kept in commonParams. Several values go under two
     * keys each. Failures in the package lookup and in the display block are swallowed and lead to
     * fewer or unresolved fields instead of an exception.
     */
    private Map<String, Object> buildDeviceInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, Object> deviceInfo = new HashMap();
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null Build.VERSION.RELEASE is replaced by a fixed string, so both keys are present on
        // every device.
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataHelper.getRomInfo());
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataHelper.getRomInfo());
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
        // The model is trimmed before use; a null or empty model puts a fixed string under both
        // keys instead.
        if (TextUtils.isEmpty(Build.MODEL)) {
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
        }
        // A failed package lookup only drops the version keys; the exception is ignored.
        try {
            PackageInfo pInfo = AdCoreConfig.getContext().getPackageManager().getPackageInfo(AdCoreConfig.getContext().getPackageName(), 0);
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pInfo.versionName);
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pInfo.versionCode);
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pInfo.versionName);
        } catch (Exception e) {
        }
        // Starts from DisplayMetrics, which can exclude areas such as the navigation bar; the real
        // size below replaces these values where available.
        DisplayMetrics displayMetrics = AdCoreConfig.getContext().getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        try {
            Display display = ((WindowManager) AdCoreConfig.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay();
            int rotation = display.getRotation();
            // Display.getRealSize exists from API 17, so older devices keep the DisplayMetrics
            // values.
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                display.getRealSize(point);
                screenWidth = point.x;
                screenHeight = point.y;
            }
            // Each key in this block comes from a byte array passed to StringDecoder.decode; width
            // and height go through SensorsDataHelper's resolvers with the current rotation, and
            // each value is written under two keys.
            byte[] bArr = new byte[13];
            bArr[0] = (byte) 21;
            bArr[1] = (byte) 71;
            bArr[2] = (byte) 87;
            bArr[3] = (byte) 71;
            bArr[4] = (byte) 81;
            bArr[5] = (byte) 87;
            bArr[6] = (byte) 90;
            bArr[7] = (byte) 108;
            bArr[8] = (byte) 71;
            bArr[9] = (byte) 91;
            bArr[10] = (byte) 85;
            bArr[11] = (byte) 64;
            bArr[12] = (byte) 92;
            deviceInfo.put(StringDecoder.decode(bArr, new byte[]{}), SensorsDataHelper.resolveScreenWidth(rotation, screenWidth, screenHeight));
            bArr = new byte[14];
            bArr[0] = (byte) 21;
            bArr[1] = (byte) 71;
            bArr[2] = (byte) 87;
            bArr[3] = (byte) 71;
            bArr[4] = (byte) 81;
            bArr[5] = (byte) 87;
            bArr[6] = (byte) 90;
            bArr[7] = (byte) 108;
            bArr[8] = (byte) 88;
            bArr[9] = (byte) 87;
            bArr[10] = (byte) 88;
            bArr[11] = (byte) 83;
            bArr[12] = (byte) 92;
            bArr[13] = (byte) 65;
            deviceInfo.put(StringDecoder.decode(bArr, new byte[]{}), SensorsDataHelper.resolveScreenHeight(rotation, screenWidth, screenHeight));
            bArr = new byte[15];
            bArr[0] = (byte) 73;
            bArr[1] = (byte) 89;
            bArr[2] = (byte) 107;
            bArr[3] = (byte) 70;
            bArr[4] = (byte) 87;
            bArr[5] = (byte) 64;
            bArr[6] = (byte) 81;
            bArr[7] = (byte) 86;
            bArr[8] = (byte) 94;
            bArr[9] = (byte) 109;
            bArr[10] = (byte) 70;
            bArr[11] = (byte) 93;
            bArr[12] = (byte) 80;
            bArr[13] = (byte) 65;
            bArr[14] = (byte) 92;
            deviceInfo.put(StringDecoder.decode(bArr, new byte[]{}), SensorsDataHelper.resolveScreenWidth(rotation, screenWidth, screenHeight));
            bArr = new byte[16];
            bArr[0] = (byte) 73;
            bArr[1] = (byte) 89;
            bArr[2] = (byte) 107;
            bArr[3] = (byte) 70;
            bArr[4] = (byte) 87;
            bArr[5] = (byte) 64;
            bArr[6] = (byte) 81;
            bArr[7] = (byte) 86;
            bArr[8] = (byte) 94;
            bArr[9] = (byte) 109;
            bArr[10] = (byte) 89;
            bArr[11] = (byte) 81;
            bArr[12] = (byte) 93;
            bArr[13] = (byte) 82;
            bArr[14] = (byte) 92;
            bArr[15] = (byte) 70;
            deviceInfo.put(StringDecoder.decode(bArr, new byte[]{}), SensorsDataHelper.resolveScreenHeight(rotation, screenWidth, screenHeight));
        } catch (Exception e2) {
            // If anything in the display block throws, the width and height gathered so far, from
            // DisplayMetrics or from the real size if it was already read, are written under four
            // keys without rotation handling.
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenWidth);
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenHeight);
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenWidth);
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenHeight);
        }
        // The Android id is added under two keys, and only when non-empty.
        String deviceId = DeviceInfo.getAndroidId(AdCoreConfig.getContext());
        if (!TextUtils.isEmpty(deviceId)) {
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        }
        // The product id from AdCoreConfig and several fixed values complete the map.
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreConfig.getProductId());
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 23611);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Wrapped so no caller can add or change entries; buildEventObject copies the map instead
        // of writing into it.
        deviceInfo = Collections.unmodifiableMap(deviceInfo);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1696927315522L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceInfo;
    }

    /**
     * 广告事件上报
     * @param statisticsAdBean 存放广告信息
     * @param isSuccess 广告事件状态
     * @param errorCode 错误码
     */
    public static void reportAdEvent(StatisticsAdBean statisticsAdBean, boolean isSuccess, int errorCode) {
        // Builds an event with a success or failure label, the error code as a string, source,
        // placement, ecpm and one session id, then sends it through sendAndUpload.
        long currentTimeMillis = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long j = System.currentTimeMillis() - currentTimeMillis;
            if (j > 1696927315522L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject eventData = new JSONObject();
        try {
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    isSuccess ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The error code is sent as a string, e.g. 0 becomes "0".
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(errorCode));
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSourceId());
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPlacementId());
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpm());
            // Session id choice: the request session id when non-empty, else "" when the session
            // id is empty, else the session id. E.g. request "r1" with session "s1" sends "r1";
            // empty request with "s1" sends "s1"; both empty sends "".
            if (!TextUtils.isEmpty(statisticsAdBean.getReqSessionId())) {
                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getReqSessionId());
            } else if (TextUtils.isEmpty(statisticsAdBean.getSessionId())) {
                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            } else {
                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSessionId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Event data is merged outside the try, so it is added, and the event still sent, even
        // when a put above failed.
        addEventData(eventData, statisticsAdBean);


        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
        long j2 = System.currentTimeMillis() - currentTimeMillis;
        if (j2 > 1696927315522L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports an event carrying four string fields.
     */
    public static void reportEvent(String action, String date, String completionRate, String data) {
        // Four caller strings sent as one event through sendStatistics; a null argument leaves its
        // key out.
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject eventData = new JSONObject();
        try {
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), date);
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), completionRate);
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1696927315522L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
