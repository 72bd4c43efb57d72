/*
 * Shared base for Baidu ad loaders built on AdLoader. It turns the SDK's price string into an eCPM
 * kept in a field, reports a status string from that field, builds Baidu request parameters from
 * stored bid records, and fills the statistics bean with creative details. Subclasses supply the
 * loaded SDK ad object through getAdObject, which setAdvertisersEvent reads by reflection; the
 * base returns null, so the statistics fields are cleared. parseEcpm must run before getEcpmStatus
 * can report a parsed price, because the field starts at a sentinel.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.managers.BidRecordManager;

import java.lang.reflect.Field;
import java.util.HashMap;

abstract class AbstractBaiduAdLoader extends AdLoader {

    /**
     * Sentinels held in ecpm: DEFAULT_ECPM means no price parsed yet, NO_ECPM a null or empty
     * price string, INVALID_ECPM one that could not be parsed. Double.MIN_VALUE is the smallest
     * positive double, so it differs from both negative sentinels.
     */
    private static final double DEFAULT_ECPM = Double.MIN_VALUE;
    private static final double NO_ECPM = -1;
    private static final double INVALID_ECPM = -2;
    private double ecpm = DEFAULT_ECPM;

    public AbstractBaiduAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String positionType) {
        super(context, adSource, positionConfigItem, adListener, params, positionType);
    }

    /**
     * True when the property inherited from AdLoader equals PROPERTY_BIDDING; getEcpmStatus and
     * buildRequestParameters branch on it.
     */
    final boolean isBiddingType() {
        long timev = System.currentTimeMillis();
        boolean result = property == AdLoader.PROPERTY_BIDDING;
        long elapsed = System.currentTimeMillis()-timev;
        if (elapsed>1696927316010L) {System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
        return result;
    }

    /**
     * Stores and returns the given price divided by 100, so "1250" becomes 12.5. Null or "" gives
     * -1, and text such as "abc" gives -2. Each call overwrites the field, so getEcpmStatus
     * reflects only the latest call.
     */
    final double parseEcpm(String ecpmStr) {
        long timev = System.currentTimeMillis();
        if (ecpmStr == null || ecpmStr.isEmpty()) {
            this.ecpm = NO_ECPM;
            long elapsed = System.currentTimeMillis()-timev;
            if (elapsed>1696927316010L) {System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
            return this.ecpm;
        }
        try {
            double ecpm = Double.parseDouble(ecpmStr);
            this.ecpm = ecpm;
            this.ecpm = ecpm/100;
        } catch (Exception ex) {
            this.ecpm = INVALID_ECPM;
        }
        double value = this.ecpm;
        long elapsed = System.currentTimeMillis()-timev;
        if (elapsed>1696927316010L) {System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
        return value;
    }

    /**
     * Chooses a status by the stored value: NO_ECPM, still unparsed (split by bidding mode), or
     * anything else. The last case covers both a parsed price and INVALID_ECPM.
     */
    final String getEcpmStatus() {
        long timev = System.currentTimeMillis();
        String value = "";
        if (this.ecpm == NO_ECPM) {
            value = StringDecoder.decrypt(new byte[]{}, new byte[]{});
        } else if (this.ecpm == DEFAULT_ECPM) {
            value = isBiddingType()? StringDecoder.decrypt(new byte[]{}, new byte[]{}): StringDecoder.decrypt(new byte[]{}, new byte[]{});
        } else {
            value = StringDecoder.decrypt(new byte[]{}, new byte[]{});
        }

        long elapsed = System.currentTimeMillis()-timev;
        if (elapsed>1696927316010L) {System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
        return value;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long timev = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-timev;
        if (elapsed>1696927316010L) {System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
        return true;
    }

    /**
     * Does nothing without a listener. An IAdListener2 gets the code and message wrapped in
     * ErrorInfo; a plain IAdListener gets only the bare callback, so code and msg are dropped.
     */
    protected void notifyShowFailed(int code, String msg) {
        long timev = System.currentTimeMillis();
        if (adListener != null ) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis()-timev;
        if (elapsed>1696927316010L) {System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
    }

    /**
     * Returns an empty map for a null loader. Otherwise it stores the loader's eCPM times 100
     * truncated to int (12.345 gives 1234). It also stores a code for the source type: 1 to 5 or 9
     * for six recognized types, and 10 for any other.
     */
    protected HashMap<String, Object> buildStatisticsMap(AdLoader adLoader) {
        long timev = System.currentTimeMillis();
        HashMap<String, Object> statisticsMap = new HashMap();
        if (adLoader != null) {
            statisticsMap.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), (int)(adLoader.getEcpm()*100));
            String type = adLoader.getSource().getSourceType();
            if (StringDecoder.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
                statisticsMap.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), 1);
            } else if (StringDecoder.decrypt(new byte[]{}, new byte[]{}).equals(type) ) {
                statisticsMap.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), 2);
            } else if (StringDecoder.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
                statisticsMap.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), 3);
            } else if (StringDecoder.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
                statisticsMap.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), 4);
            } else if (StringDecoder.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
                statisticsMap.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), 5);
            } else if ( StringDecoder.decrypt(new byte[]{}, new byte[]{}).equals(type) ) {
                statisticsMap.put( StringDecoder.decrypt(new byte[]{}, new byte[]{}), 9);
            } else {
                statisticsMap.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), 10);
            }
        }
        long elapsed = System.currentTimeMillis()-timev;
        if (elapsed>1696927316010L) {System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
        return statisticsMap;
    }

    /**
     * Looks up the bid record for this position type and bidding mode and logs it. It then copies
     * four of its entries into the request as custom extensions. With no record, the builder is
     * returned without custom extensions.
     */
    protected RequestParameters.Builder buildRequestParameters() {
        long timev = System.currentTimeMillis();
        RequestParameters.Builder builder = new RequestParameters.Builder();
        ArrayMap<String, String> bidInfo = BidRecordManager.getInstance().getBaiduParams(this.positionType, this.isBiddingType());

        AppLogger.logVerbose(AD_LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + this.positionType + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + this.isBiddingType() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + (bidInfo != null?bidInfo.toString():""));

        if (bidInfo != null) {
            builder.addCustExt(StringDecoder.decrypt(new byte[]{}, new byte[]{}), bidInfo.get(StringDecoder.decrypt(new byte[]{}, new byte[]{})));
            builder.addCustExt(StringDecoder.decrypt(new byte[]{}, new byte[]{}), bidInfo.get(StringDecoder.decrypt(new byte[]{}, new byte[]{})));
            builder.addCustExt(StringDecoder.decrypt(new byte[]{}, new byte[]{}), bidInfo.get(StringDecoder.decrypt(new byte[]{}, new byte[]{})));
            builder.addCustExt(StringDecoder.decrypt(new byte[]{}, new byte[]{}), bidInfo.get(StringDecoder.decrypt(new byte[]{}, new byte[]{})));
            // The string form of the whole bid map goes into the bean's request-id slot, so
            // statistics keep the full record.
            this.mStatisticsAdBean.setCsjRequestId(bidInfo.toString());
        }
        long elapsed = System.currentTimeMillis()-timev;
        if (elapsed>1696927316010L) {System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
        return builder;
    }

    /**
     * Hook for subclasses to return the loaded SDK ad object. Returning null makes
     * setAdvertisersEvent write nulls to the statistics fields. It may throw; the caller logs and
     * treats that as null.
     */
    protected Object getAdObject() throws Throwable{
        long timev = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-timev;
        if (elapsed>1696927316010L) {System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
        return null;
    }

    @Override
    protected void setAdvertisersEvent() {
        long timev = System.currentTimeMillis();
        // These stay null unless the matching reflected field holds a String, so absent or
        // non-String values reach the bean as null.
        String title = null;
        String desc = null;
        String appName = null;
        String appPackageName = null;
        String developerName = null;
        Object adObj = null;

        try {
             adObj = getAdObject();
        } catch (Throwable throwable) {
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }

        if (adObj != null) {
            // 通过反射读取广告对象中的素材信息
            ReflectUtils ru =  ReflectUtils.reflect(adObj);
            Object advTitleO = ru.field(StringDecoder.decrypt(new byte[]{}, new byte[]{})).get();
            Object advDescO = ru.field(StringDecoder.decrypt(new byte[]{}, new byte[]{})).get();
            Object advAppNameO = ru.field(StringDecoder.decrypt(new byte[]{}, new byte[]{})).get();
            Object advAppPackageO = ru.field(StringDecoder.decrypt(new byte[]{}, new byte[]{})).get();
            Object advAppDeveloperO = ru.field(StringDecoder.decrypt(new byte[]{}, new byte[]{})).get();
            // The sixth value is only logged, never copied into the bean.
            Object versionNameO = ru.field(StringDecoder.decrypt(new byte[]{}, new byte[]{})).get();

            if (advTitleO instanceof String) {
                title = (String)advTitleO;
            }
            if (advDescO instanceof String) {
                desc = (String)advDescO;
            }
            if (advAppNameO instanceof String) {
                appName = (String)advAppNameO;
            }
            if (advAppPackageO instanceof String) {
                appPackageName = (String)advAppPackageO;
            }
            if (advAppDeveloperO instanceof String) {
                developerName = (String)advAppDeveloperO;
            }

            AppLogger.logDebug(AD_LOG_TAG,
                    StringDecoder.decrypt(new byte[]{}, new byte[]{}) + title +
                    StringDecoder.decrypt(new byte[]{}, new byte[]{}) + desc +
                            StringDecoder.decrypt(new byte[]{}, new byte[]{}) + appName +
                            StringDecoder.decrypt(new byte[]{}, new byte[]{}) + appPackageName +
                            StringDecoder.decrypt(new byte[]{}, new byte[]{}) + developerName +
                            StringDecoder.decrypt(new byte[]{}, new byte[]{}) + versionNameO
            );

        }

        // Runs even when adObj is null, so a loader without an ad object overwrites any earlier
        // values with null.
        this.mStatisticsAdBean.setAdAppName(appName);
        this.mStatisticsAdBean.setAdAppDeveloperName(developerName);
        this.mStatisticsAdBean.setAdAppPackageName(appPackageName);
        this.mStatisticsAdBean.setAdDesc(desc);
        this.mStatisticsAdBean.setAdTitle(title);

        long elapsed = System.currentTimeMillis()-timev;
        if (elapsed>1696927316010L) {System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
    }

    /**
     * Builds a text dump: the class name, then one indented name-and-value line per field declared
     * on the object's own class, excluding inherited fields. It uses the system line separator. A
     * field whose read is refused shows null, and a null object throws NullPointerException at
     * getClass.
     */
    protected String dumpFields(Object object) {
        long timev = System.currentTimeMillis();
        Class<?> clazz=object.getClass();
        StringBuilder builder=new StringBuilder();
        String newLine=System.getProperty(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        builder.append(clazz.getName());
        builder.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        builder.append(newLine);
        Field[] fields=clazz.getDeclaredFields();
        for(Field field:fields){
            field.setAccessible(true);
            builder.append("  ");
            builder.append(field.getName());
            builder.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            Object value = null;
            try {
                value = field.get(object);
            } catch (IllegalAccessException e) {
            }
            builder.append(value);
            builder.append(newLine);
        }

        String result = builder.append(StringDecoder.decrypt(new byte[]{}, new byte[]{})).toString();
        long elapsed = System.currentTimeMillis()-timev;
        if (elapsed>1696927316010L) {System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
        return result;
    }
}
