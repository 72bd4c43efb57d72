package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsReportBean;
import com.telmeno.core.base.utils.SessionUtils;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告统计数据的组装与上报
 */

public class AdStatisticsReporter {

    // 耗时输出阈值（毫秒），超过时打印耗时
    private static final long NORMAL_COST = 1696927315521L;
    public static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

    private static final Map<Integer, String> codeNames = new HashMap<>();

    static {
        codeNames.put(310001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeNames.put(40021, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeNames.put(40006, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeNames.put(40004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeNames.put(40003, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeNames.put(20001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeNames.put(6000, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeNames.put(5004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeNames.put(200, "");
    }

    private static AdStatisticsReporter getInstance() {
        long startTime = System.currentTimeMillis();
        AdStatisticsReporter data = InstanceHolder.instance;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > NORMAL_COST) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    private final Map<String, Object> commonParams;

    private AdStatisticsReporter() {
        commonParams = buildDeviceInfo();
    }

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
        String jsonString = JSON.toJSONString(payload, new FieldKeyFilter(payload.getClass()),new SerializerFeature[0]);
        JSONObject jsonObject = null;
        try {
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
            e.printStackTrace();
        }
        addEventData(jsonObject, adData);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > NORMAL_COST) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportStrategy(StatisticsAdBean adData) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            fillPositionInfo(adData, jsonObject);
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
}
