package unnamed;
import android.text.TextUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.sensorsdata.SensorsDataHelper;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// Builds and sends ad statistics payloads, fills in limit and event fields,
// and matches code values against a table.
public class AdStatisticsReporter {
    private static final long TOLERANCE_THRESHOLD_MS = 1696927315521L;

    private static final Map<Integer, String> codeNames = new HashMap<>();

    // Lazily created singleton instance
    private static class Holder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    public static void reportAdStats(StatisticsAdBean statBean,
                                     long totalFill, long totalImp, long totalApiShow) {
        long start = System.currentTimeMillis();
        JSONObject jsonObj = new JSONObject();
        try {
            fillPositionInfo(statBean, jsonObj);
            fillBidInfo(jsonObj, statBean, true);

            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getSourceId());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getPlacementId());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getStgId());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getStgName());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getCrowdId());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getAdModule());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getAdModuleName());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getStgType());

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
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), totalFill);
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), totalImp);
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), totalApiShow);
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getSessionId());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.isUseLocalStg());
            if (!TextUtils.isEmpty(statBean.getFetchLocalStgReason())) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getFetchLocalStgReason());
            }

            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getCachePlacementId());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getCacheSourceId());
            if (statBean.getCachePlacementEcpm() != -1) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getCachePlacementEcpm());
            }
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getCachePlacementPriority());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getCurrentPlacementId());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getCurrentSourceId());
            if (statBean.getCurrentPlacementEcpm() != -1) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getCurrentPlacementEcpm());
            }
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getCurrentPlacementPriority());
            if (statBean.getCacheTake() > 0) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getCacheTake());
            }

            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getLimitType());
            if (!TextUtils.isEmpty(statBean.getLimitStg())) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getLimitStg());
            }
            if (statBean.getLimitAdId() != null && statBean.getLimitAdId().size() > 0) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getLimitAdId());
            }
            if (statBean.getLimitPlatform() != null && statBean.getLimitPlatform().size() > 0) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getLimitPlatform());
            }
            if (!TextUtils.isEmpty(statBean.getMSessionId())) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getMSessionId());
            }

            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getPreloadType());
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.isPredict());
            if (!TextUtils.isEmpty(statBean.getPredictEcpm())) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(statBean.getPredictId())) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getPredictId());
            }
            if (statBean.getHasAutoConfig() != null) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getHasAutoConfig());
            }
            if (statBean.getCachePrice() != null) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getCachePrice());
            }
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getConfigWtfFillCount());

            if (statBean.getHasAutoConfig() != null) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statBean.getHasAutoConfig());
            }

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

    private static boolean matchesCodeValue(int code, String other) {
        long start = System.currentTimeMillis();
        Map<Integer, String> map = codeNames;
        if (map.containsKey(code)) {
            String codeString = map.get(code);
            if (TextUtils.isEmpty(codeString)) {
                long elapsedTime = System.currentTimeMillis() - start;
                if (elapsedTime > TOLERANCE_THRESHOLD_MS) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            } else if (codeString != null) {
                if (!codeString.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    boolean b = codeString.equals(other);
                    long elapsedTime = System.currentTimeMillis() - start;
                    if (elapsedTime > TOLERANCE_THRESHOLD_MS) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return b;
                }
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

    public static void reportAsync(StatisticsAdBean statBean, int code, String reasonTxt) {
        long start = System.currentTimeMillis();
        ThreadUtils2.runInBackground(() -> reportNow(statBean, code, reasonTxt));
        long elapsedTime = System.currentTimeMillis() - start;
        if (elapsedTime > TOLERANCE_THRESHOLD_MS) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void reportNow(StatisticsAdBean statBean, int code, String reasonTxt) {
        long start = System.currentTimeMillis();
        reportRequestResult(statBean, code, reasonTxt);
        long elapsedTime = System.currentTimeMillis() - start;
        if (elapsedTime > TOLERANCE_THRESHOLD_MS + 1) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
