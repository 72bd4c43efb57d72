/*
 * Loads a single native ad of banner type through the Pangle open ad SDK and plugs it into the
 * bidding loader base. The bidding token request and the real load both build their slot with
 * buildAdSlot7, so both use the same code id, image size and bid markup. On success the first
 * returned ad is kept in ttNativeAd, wrapped as nativeAdData and the listener is told. On an error
 * or an empty list the worker moves on with loadNext and records the failure. Showing renders the
 * wrapped native view, and destroy releases the SDK ad before the base cleanup.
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

public class PangleNativeAdWorker extends AbstractBiddingLoader {

    /**
     * Null until onNativeAdLoad succeeds. extractMediaExtraInfo and getAdvertisersInformation
     * dereference it without a check, so they need a finished load.
     */
    private TTNativeAd ttNativeAd;

    public PangleNativeAdWorker(Context context, AdSource adSource,
                                PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener adListener, AdWorkerParams adWorkerParams, String s) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams,s);
    }

    @Override
    protected String getBiddingRequestUrl() {
        // A fresh slot is built on every call, so the token follows the current positionId and
        // bidAdm.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot7(), false, 1);
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot7();
        TTAdNative ttAdNative = createAdNative2();
        ttAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                // loadNext runs before the failure statistic is logged, so the fallback starts
                // even if the logging step throws.
                loadNext();
                loadFailStat(code+ StringDecoder.decode(new byte[]{}, new byte[]{})+message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                if (list != null && !list.isEmpty()) {
                    // Only the first ad is kept, which matches setAdCount(1) in the slot.
                    ttNativeAd = list.get(0);
                    setStatisticsIds(ttNativeAd.getMediaExtraInfo());
                    nativeAdData = new CsjNativeAd(ttNativeAd,adListener,PangleNativeAdWorker.this);
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    private AdSlot buildAdSlot7() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(AdSlot.TYPE_BANNER)
                .setAdCount(1);
        // With an empty or null bidAdm the slot is sent without bid markup, as a plain non-bidding
        // request.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // applyCsjParams runs after the fixed settings above, so it can override them before
        // build.
        applyCsjParams(builder);
        return builder.build();
    }

    @Override
    protected void doShow(Activity activity) {
        // The Activity is not used here. Rendering relies only on nativeAdData prepared during
        // load.
        renderNativeView();
    }

    // Reads the ad's JSON data through a private field of the SDK's ad class
    protected JSONObject extractMediaExtraInfo() throws Throwable {
        // The field is looked up on the superclass of the ad's runtime class. If that class has no
        // such field, NoSuchFieldException reaches the caller through the throws Throwable clause.
        Field field = ttNativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object bridge = field.get(ttNativeAd);
        Method mtd = bridge.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast assumes the invoked method returns a JSONObject. Any other type throws
        // ClassCastException to the caller.
        return (JSONObject)mtd.invoke(bridge);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject jsonObject = extractMediaExtraInfo();
        return jsonObject;
    }

    @Override
    public void destroy() {
        // The null check lets destroy run safely before any ad has loaded or after a failed load.
        if (ttNativeAd != null) {
            ttNativeAd.destroy();
        }
        super.destroy();
    }
}
