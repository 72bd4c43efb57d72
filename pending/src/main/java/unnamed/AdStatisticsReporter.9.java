package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.sensorsdata.SensorsDataHelper;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    private Map<String, Object> buildDeviceInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, Object> deviceInfo = new HashMap();
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataHelper.getRomInfo());
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataHelper.getRomInfo());
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
        if (TextUtils.isEmpty(Build.MODEL)) {
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
        }
        try {
            PackageInfo pInfo = AdCoreConfig.getContext().getPackageManager().getPackageInfo(AdCoreConfig.getContext().getPackageName(), 0);
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pInfo.versionName);
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pInfo.versionCode);
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pInfo.versionName);
        } catch (Exception e) {
        }
        DisplayMetrics displayMetrics = AdCoreConfig.getContext().getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        try {
            Display display = ((WindowManager) AdCoreConfig.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay();
            int rotation = display.getRotation();
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                display.getRealSize(point);
                screenWidth = point.x;
                screenHeight = point.y;
            }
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
            deviceInfo.put(StringDecoder.decode(bArr, new byte[]{}), SensorsDataHelper.getScreenWidth(rotation, screenWidth, screenHeight));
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
            deviceInfo.put(StringDecoder.decode(bArr, new byte[]{}), SensorsDataHelper.getScreenHeight(rotation, screenWidth, screenHeight));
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
            deviceInfo.put(StringDecoder.decode(bArr, new byte[]{}), SensorsDataHelper.getScreenWidth(rotation, screenWidth, screenHeight));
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
            deviceInfo.put(StringDecoder.decode(bArr, new byte[]{}), SensorsDataHelper.getScreenHeight(rotation, screenWidth, screenHeight));
        } catch (Exception e2) {
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenWidth);
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenHeight);
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenWidth);
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenHeight);
        }
        String deviceId = DeviceInfo.getAndroidId(AdCoreConfig.getContext());
        if (!TextUtils.isEmpty(deviceId)) {
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        }
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreConfig.getProductId());
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 23611);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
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
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(errorCode));
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSourceId());
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPlacementId());
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpm());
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

    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }
}
