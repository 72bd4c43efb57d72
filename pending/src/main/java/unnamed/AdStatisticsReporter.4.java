package unnamed;

import android.text.TextUtils;
import com.telmeno.core.adcore.ad.statistics.bean.AdStatisticsData;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

    /**
     * 上报广告请求 事件
     */
    public static void reportRequest(StatisticsAdBean adBean) {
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
            putAdBeanFields(adBean, json);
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
            putAdBeanFields(adBean, json);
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
            putAdBeanFields(adBean, json);
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), statusCode);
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

            if (adBean.getAdpoolAdposId() != null) {
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdpoolAdposId());
            }
            if (adBean.getAdPoolCachePlacementEcpm() != -1) {
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPoolCachePlacementEcpm());
            }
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
            putAdBeanFields(adBean, json);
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
            long imporessingTake = adBean.getAdImpressingTake();
            if (imporessingTake > 0) {
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), imporessingTake);
            }
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isUseLocalStg());
            if (!TextUtils.isEmpty(adBean.getFetchLocalStgReason())) {
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFetchLocalStgReason());
            }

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

            if (adBean.getIsShowWithView() != null) {
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getIsShowWithView());
            }

            if (adBean.getIsSameResource() != null) {
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getIsSameResource());
            }

            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isUnknownSourcesEnabled(AdCoreConfig.getContext()));
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isAdbEnabled(AdCoreConfig.getContext()));
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkUtil.hasNetworkInterface());
            if (adBean.getCachePrice() != null) {
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCachePrice());
            }
            addEventData(json, adBean);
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
}
