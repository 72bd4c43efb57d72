/*
 * Loads one native feed ad through the ad SDK, as a plain request or, when a bid response is held
 * in bidAdm, as a bid-backed request built from the same AdSlot. getBiddingRequestUrl asks the SDK
 * for a bidding token from that slot, and loadAd requests the ad. On success it wraps the first
 * TTFeedAd in a CsjNativeAd stored in nativeAdData and notifies adListener; on an error or an
 * empty result it falls through to loadNext. doShow renders the stored data,
 * getAdvertisersInformation reads a JSON object out of the loaded ad, and destroy releases it, so
 * both depend on feedAd being set by a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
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
 * Extends the bidding loader; positionId, bidAdm, renderControl, nativeAdData and adListener are
 * not declared here and come from that base class.
 */
public class ToutiaoFeedAd extends AbstractBiddingLoader {
    /**
     * Holds the first ad of the last successful load; it is null before loading and after destroy,
     * so getExtraJson then fails with a NullPointerException.
     */
    private TTFeedAd feedAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long a = System.currentTimeMillis();
        JSONObject object = getExtraJson();
        long b = System.currentTimeMillis() - a;
        if (b > 1696927315912L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    public ToutiaoFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String name) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, name);
        // Because the flag is set here, every slot built by buildAdSlot2 asks for render control
        // unless the flag is changed later.
        renderControl = true;
    }

    /**
     * Builds the slot shared by the token request and the load: exactly one ad, a 640 by 320
     * image, vertical orientation, and user id and media extra from the base class reward callback
     * helpers.
     */
    private AdSlot buildAdSlot2() {
        long a = System.currentTimeMillis();
        // 创建信息流广告请求参数AdSlot
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(TTAdConstant.VERTICAL);
        // Applied before build so the shared parameters land on the same builder that later gets
        // render control and the bid payload.
        applyCsjParams(builder);
        if (renderControl) {
            builder.supportRenderControl();
        }
        // Only a non-empty bid response turns this into a bid load; null or empty leaves a plain
        // request.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        AdSlot slot = builder.build();
        long b = System.currentTimeMillis() - a;
        if (b > 1696927315912L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;

    }

    @Override
    protected String getBiddingRequestUrl() {
        long a = System.currentTimeMillis();
        // A fresh slot is built for each token request, and the false flag and 5 are passed
        // straight to the SDK; the token string is returned as this loader's bidding request
        // value.
        String token = TTAdSdk.getAdManager()
                .getBiddingToken(buildAdSlot2(), false, 5);
        long b = System.currentTimeMillis() - a;
        if (b > 1696927315912L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    protected void loadAd() {
        long a = System.currentTimeMillis();
        TTAdNative adNative = createAdNative2();
        // 请求广告，加载到广告后，拿到广告素材自定义渲染
        adNative.loadFeedAd(buildAdSlot2(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                long a = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The next source is tried first, then the failure is recorded as code and message
                // joined into one string.
                loadNext();

                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long b = System.currentTimeMillis() - a;
                if (b > 1696927315912L) {
                    System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                long a = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Only the first ad is kept even if more arrive; statistics ids come from its
                // media extra info, and adListener may be null.
                if (ads != null && !ads.isEmpty()) {
                    feedAd = ads.get(0);
                    nativeAdData = new CsjNativeAd(feedAd, adListener, ToutiaoFeedAd.this);
                    setStatisticsIds(ads.get(0).getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    long b = System.currentTimeMillis() - a;
                    if (b > 1696927315912L) {
                        System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // A null or empty list counts as a failed load and moves on without recording a
                // failure stat.
                loadNext();
                long b = System.currentTimeMillis() - a;
                if (b > 1696927315912L) {
                    System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long b = System.currentTimeMillis() - a;
        if (b > 1696927315912L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long a = System.currentTimeMillis();
        // Rendering relies on the nativeAdData set in onFeedAdLoad.
        renderNativeView();
        long b = System.currentTimeMillis() - a;
        if (b > 1696927315912L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    protected JSONObject getExtraJson() throws Throwable {
        long a = System.currentTimeMillis();
        // 通过反射读取广告对象父类中的私有字段
        Field field = feedAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object o = field.get(feedAd);

        // The field's value must declare a no-argument method returning a JSONObject; a missing
        // method throws NoSuchMethodException, another return type ClassCastException.
        Method method = o.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject object = (JSONObject) method.invoke(o);
        long b = System.currentTimeMillis() - a;
        if (b > 1696927315912L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public void destroy() {
        long a = System.currentTimeMillis();
        // The base class is cleaned up first, then feedAd is destroyed and cleared so a second
        // destroy skips it.
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        long b = System.currentTimeMillis() - a;
        if (b > 1696927315912L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
