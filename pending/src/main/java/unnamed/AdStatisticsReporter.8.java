package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdStatisticsController;
import com.telmeno.core.adcore.ad.statistics.bean.AdStatisticsRecord;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {
    private static final long REPORT_SHOW_TIMEOUT_THRESHOLD = 1696927315522L;
    private static final long REPORT_CLICK_TIMEOUT_THRESHOLD = 1696927315522L;
    private static final long REPORT_DETAIL_TIMEOUT_THRESHOLD = 1696927315522L;

    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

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
        getInstance().sendStatistics(StringDecoder.decode(new byte[]{},
                new byte[]{}), jsonObject);
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > REPORT_SHOW_TIMEOUT_THRESHOLD) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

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
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), startType >= 0 ? Integer.valueOf(startType) : StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            int startPos = statisticBean.getDownloadStartIndex();
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), (startPos > 0) ? startPos : -1);
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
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

    public void sendStatistics(String eventName, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject object = buildEventObject(eventName, jsonObject);
            AdStatisticsController.getInstance(AdCoreConfig.getContext()).uploadEvent(eventName, object);
        } catch (JSONException ignored) {
        }
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > REPORT_DETAIL_TIMEOUT_THRESHOLD) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public void sendAndUpload(String eventName, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject object = buildEventObject(eventName, jsonObject);
            AdStatisticsController.getInstance(AdCoreConfig.getContext()).uploadEvent(eventName, object);
            // Only these two events are also forwarded to the third-party statistics
            if (eventName.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{})) ||
                    eventName.equals(StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {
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
}
