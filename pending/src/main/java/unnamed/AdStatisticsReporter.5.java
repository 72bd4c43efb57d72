package unnamed;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import org.json.JSONException;
import org.json.JSONObject;

import static com.syvetor.vipgift.StringDecoder.decode;

public class AdStatisticsReporter {

    // Holds the single shared instance
    private static class Holder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();

        static AdStatisticsReporter instance() {
            long startTime = System.currentTimeMillis();
            AdStatisticsReporter reporter = INSTANCE;
            long tt = System.currentTimeMillis() - startTime;
            if (tt > 1696927315521L) {
                System.out.println(tt + decode(new byte[]{},
                        new byte[]{}));
            }
            return reporter;
        }
    }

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
            putBaseParams(bean, h);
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
            putBaseParams(bean, h);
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
            putBaseParams(bean, h);
            addEventData(h, bean);
            getInstance().sendAndUpload(decode(new byte[]{},
                    new byte[]{}), h);
        long tt = System.currentTimeMillis() - startTime;
        if (tt > 1696927315522l) {
            System.out.println(tt + decode(new byte[]{},
                    new byte[]{}));
        }
    }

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
            putBaseParams(bean, h);
            addEventData(h, bean);
            getInstance().sendAndUpload(decode(new byte[]{},
                    new byte[]{}), h);
        long tt = System.currentTimeMillis() - startTime;
        if (tt > 1696927315522l) {
            System.out.println(tt + decode(new byte[]{},
                    new byte[]{}));
        }
    }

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
            putBaseParams(bean, h);
            addEventData(h, bean);
        getInstance().sendAndUpload(decode(new byte[]{},
                new byte[]{}), h);
        long tt = System.currentTimeMillis() - startTime;
        if (tt > 1696927315522l) {
            System.out.println(tt + decode(new byte[]{},
                    new byte[]{}));
        }
    }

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
            putBaseParams(bean, h);
            addEventData(h, bean);
        getInstance().sendAndUpload(decode(new byte[]{},
                new byte[]{}), h);
        long tt = System.currentTimeMillis() - startTime;
        if (tt > 1696927315522l) {
            System.out.println(tt + decode(new byte[]{},
                    new byte[]{}));
        }
    }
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
            putBaseParams(adStatisticsBaseBean, h);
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
            putBaseParams(adStatisticsBaseBean, h);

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
            putBaseParams(adStatisticsBaseBean, h);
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
}
