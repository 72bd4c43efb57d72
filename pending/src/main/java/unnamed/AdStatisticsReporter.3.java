package unnamed;

import android.text.TextUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    public static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});


    // Holds the lazily created singleton instance.
    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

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
        if (!adBean.isSourceRequestUpload()) {
            if (AdCoreConfig.isAdStatisticsEnabled()) {
                try {
                    JSONObject adRequestResultJson = new JSONObject();
                    putAdBeanFields(adBean, adRequestResultJson);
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
        if (adBean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || adBean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adBean.getPriority())) {
                AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (!matchesCodeValue(unFillReason, unFillReasonString)) {
                if (AdCoreConfig.isAdStatisticsEnabled()) {
                    try {
                        JSONObject adRequestResultJson = new JSONObject();
                        putAdBeanFields(adBean, adRequestResultJson);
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
        JSONObject adRequestResultJson = new JSONObject();
        try {
            putAdBeanFields(adBean, adRequestResultJson);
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
            if (adBean.getCachePrice() != null) {
                adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCachePrice());
            }
            if (!TextUtils.isEmpty(adBean.getBidType())) {
                adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getBidType());
            }
            fillBidInfo(adRequestResultJson, adBean, false);
            addEventData(adRequestResultJson, adBean);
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

    private static void fillBidInfo(JSONObject adRequestResultJson, StatisticsAdBean adBean, boolean fillWtfCount) throws JSONException {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(adBean.getBidRange())) {
            adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getBidRange());
        }
        if (adBean.getBidPrice() >= 0.0d) {
            adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getBidPrice());
        }
        adRequestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getBidLevel());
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
        AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adBean.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject resultJson = new JSONObject();
        try {
            putAdBeanFields(adBean, resultJson);
            resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRequestTake());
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

}
