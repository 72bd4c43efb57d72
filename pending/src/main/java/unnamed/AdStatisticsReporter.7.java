package unnamed;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.sensorsdata.SensorsDataHelper;

import java.sql.Timestamp;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {
    public static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final Map<String, Object> commonParams = buildDeviceInfo();

    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

    private JSONObject buildEventObject(String event, JSONObject userParams) throws JSONException {
        long start=System.currentTimeMillis();

        JSONObject clientInfo = new JSONObject(commonParams);
        String flag = NetworkNameUtils.getNetworkName(AdCoreConfig.getChannel());
        clientInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        WxUserLoginResult result = ServiceLocator.get(IUserService.class).getWxUserInfo();

        clientInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result != null ? result.getCurrentCity() : null);
        clientInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new Timestamp(System.currentTimeMillis()).toString());
        SensorsDataHelper.fillSensorsData(userParams, clientInfo);

        clientInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));

        clientInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        clientInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

        if (AdCoreConfig.isDebug()) {
            JSONObject jsonObject = new JSONObject();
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

            long stratifyTime = adBean.getStratifyBestWaiting();
            if (stratifyTime != -1) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stratifyTime);
            }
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
                if (adBean.getPromotionPrdEcpm() != null) {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPromotionPrdEcpm());
                }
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
                if (!TextUtils.isEmpty(adBean.getAdSdkVersionName())) {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdSdkVersionCode());
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdSdkVersionName());
                }
                if(!TextUtils.isEmpty(adBean.getFillAdpos())){
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFillType());
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFillAdpos());
                }
                boolean isReportEcpm = AdLoaderConfig.isReportEcpmEnabled();
                //结果广告是否为分享广告
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isOpenShare());
                if (isReportEcpm){
                    Double minECPM = AdLoaderConfig.getMinEcpm();
                    if(minECPM != null){
                        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), minECPM.doubleValue());

                    }
                }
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
    public static void applyPositionConfig(StatisticsAdBean adBean, PositionConfigBean config){
        long start=System.currentTimeMillis();

        if(!TextUtils.isEmpty(config.getLimitStg())){
            //分层ID
            AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})+config.getLimitStg());
            adBean.setLimitStg(config.getLimitStg());
            adBean.setLimitType(7);
        }else{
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


    public static void reportEvent(String eventId, JSONObject userParams){
        long start=System.currentTimeMillis();

        getInstance().sendStatistics(eventId, userParams);

        long end=System.currentTimeMillis();
        if(end-start>1696927315522L){
            System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
