/*
 * Loads one native ad from the bytedance ad SDK for a configured position and shows it through the
 * inherited native rendering. In a bidding flow, the SDK first supplies a bidding token, and later
 * loads may replay the won ad markup held in bidAdm. The SDK calls back asynchronously with the
 * loaded ad, which is kept in a field. That field is then shared by display, the reflective
 * advertiser-info lookup and cleanup, so those calls only work after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲原生广告
 */
public class TtNativeAdWorker extends AbstractBiddingLoader {

    /**
     * Holds the first ad from the latest successful load, and stays null until then; reflection,
     * display wrapping and destroy all read it.
     */
    private TTNativeAd nativeAd;

    /**
     * Returns the JSON read by getMediaExtraJson; if called before an ad has loaded, it fails with
     * a NullPointerException because nativeAd is still null.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject object = getMediaExtraJson();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927315913L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    public TtNativeAdWorker(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkAppId) {
        super(ctx, adsource, positionConfigItem, adListener, adWorkerParams, sdkAppId);
    }

    /**
     * Despite the method name, this returns a bidding token from the SDK ad manager, built from
     * the same slot settings that loadAd uses.
     */
    @Override
    protected String getBiddingRequestUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot10(), false, 2);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927315913L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Loading is asynchronous: the method returns at once and the result arrives in one of the
        // two callbacks below.
        createAdNative2().loadNativeAd(buildAdSlot10(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                // On error the next source is tried first, then the failure is recorded with the
                // SDK error code and message joined into one string.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1696927315913L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty list is handled like an error; otherwise only element 0 is used,
                // which matches the ad count of 1 requested in the slot.
                if(list != null && !list.isEmpty()){
                    nativeAd = list.get(0);
                    // Statistics ids come from the ad's media extra info before the ad is wrapped,
                    // so they are set by the time listeners hear of the load.
                    setStatisticsIds(nativeAd.getMediaExtraInfo());
                    // nativeAdData is inherited state that later display goes through; adListener
                    // is told of the load only after it is assigned.
                    nativeAdData = new CsjNativeAd(nativeAd, adListener,TtNativeAdWorker.this);
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }else{
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1696927315913L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927315913L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Display is delegated entirely to the inherited renderNativeInteraction, which relies on
     * nativeAdData from a completed load.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        renderNativeInteraction(activity);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927315913L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot buildAdSlot10() {
        long currentTimeMillis = System.currentTimeMillis();
        // Requests a single ad accepting images of 600 by 257, with deep links allowed.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        // When bidAdm is empty the request is a plain lookup by position id; when it is set, the
        // slot carries that markup so the SDK loads the ad that won the bid.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Shared extra parameters are applied after the fixed settings and just before the slot is
        // built.
        applyCsjParams(builder);
        AdSlot slot = builder.build();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927315913L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    protected JSONObject getMediaExtraJson() throws Throwable{
        long currentTimeMillis = System.currentTimeMillis();
        // Reads a field declared on the superclass of the ad's runtime class, then calls a
        // no-argument method on that field's value and casts the result to JSONObject. Any change
        // in that internal layout surfaces as a reflection or cast exception, which propagates to
        // the caller as Throwable.
        Field innerField = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        innerField.setAccessible(true);
        Object innerObject = innerField.get(nativeAd);
        Method infoMethod = innerObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject autoObj = (JSONObject) infoMethod.invoke(innerObject);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927315913L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return autoObj;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The null check allows destroy before any ad loaded; the ad is released before the parent
        // cleanup runs.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927315913L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
