/*
 * Loads and shows one template interstitial ad through the TTAdSdk library, as one bidding-capable
 * source in a chain of ad workers. A single AdSlot builder feeds both the bidding token and the
 * load request, so both carry the same size, count and optional bid payload. Loading goes through
 * loadInteractionExpressAd and then render. The outer listener hears of a load only once rendering
 * succeeds, and an error, an empty result or a render failure hands control to the next source
 * through loadNext. doShow needs a prior successful load because it works on the stored nativeAd,
 * and destroy releases and clears that ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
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
 * 广告Worker
 *   穿山甲模板广告。
 */
@Deprecated
public class TTNativeExpressAdWorker extends AbstractBiddingLoader {
    /**
     * Holds the first ad from the last successful load. It is null before any load and after
     * destroy, so code that touches it either checks for null or needs a completed load first.
     */
    private TTNativeExpressAd nativeAd;
    /**
     * Built once per loaded ad and kept so that doShow can attach the same callbacks again just
     * before showing.
     */
    private TTNativeExpressAd.AdInteractionListener interactionListener;
    /**
     * Style code read from the position config in the constructor; adjustHeightForStyle turns it
     * into the requested template height.
     */
    private int adStyle;

    /**
     * Returns the raw ad JSON from getRawAdJson as the advertiser information. A reflection
     * failure or a missing ad is thrown to the caller, not caught here.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject data = getRawAdJson();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1696927315903L) {
            System.out.println(spendTime +
                    StringDecoder.a(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    /**
     * Every argument goes to the parent loader. The item must not be null, because its ad style is
     * read right after the super call.
     */
    public TTNativeExpressAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
            IAdListener listener, AdWorkerParams params, String s) {
        super(context, source, item, listener, params, s);
        adStyle = item.getAdStyle();
    }

    /**
     * Asks the SDK for a bidding token for a slot built exactly as for loading, so the token
     * matches the later request. Whether a bid payload is included depends on bidAdm at the time
     * of the call.
     */
    @Override
    protected String getBiddingRequestUrl() {
        long startTime = System.currentTimeMillis();
        String s = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot3(), true, 2);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1696927315902L) {
            System.out.println(spendTime +
                    StringDecoder.a(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The slot is built again on each load, so a bidAdm set after bidding is picked up.
        AdSlot adSlot = buildAdSlot3();
        TTAdNative ttAdNative = createAdNative2();
        // Results arrive only through the listener callbacks below; this method itself reports
        // neither success nor failure.
        ttAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String s) {
                long startTime = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.a(new byte[]{}, new byte[]{}) + code + StringDecoder.a(new byte[]{}, new byte[]{}) + s);
                // Only this error path records a load failure statistic. The empty-result and
                // render-failure paths just move on to the next source.
                loadFailStat(code + StringDecoder.a(new byte[]{}, new byte[]{}) + s);
                // Passes control to the next ad source so the chain keeps going after this one
                // fails.
                loadNext();
                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1696927315902L) {
                    System.out.println(spendTime +
                            StringDecoder.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long startTime = System.currentTimeMillis();
                // A null or empty list counts as a miss: the next source is tried, and no failure
                // statistic is recorded.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    long spendTime = System.currentTimeMillis() - startTime;
                    if (spendTime > 1696927315902L) {
                        System.out.println(spendTime +
                                StringDecoder.a(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The slot asks for one ad with setAdCount(1), so only the first entry is used and
                // any others are ignored.
                nativeAd = ads.get(0);
                setStatisticsIds(nativeAd.getMediaExtraInfo());
                // This download listener is replaced by a new one in doShow just before the ad is
                // shown.
                nativeAd.setDownloadListener(new DownloadTimingListener(TTNativeExpressAdWorker.this));
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.a(new byte[]{}, new byte[]{}));
                        // adListener may be null, and each callback forwards its event only when a
                        // listener is set.
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        long spendTime = System.currentTimeMillis() - startTime;
                        if (spendTime > 1696927315902L) {
                            System.out.println(spendTime +
                                    StringDecoder.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int i) {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.a(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long spendTime = System.currentTimeMillis() - startTime;
                        if (spendTime > 1696927315902L) {
                            System.out.println(spendTime +
                                    StringDecoder.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.a(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long spendTime = System.currentTimeMillis() - startTime;
                        if (spendTime > 1696927315902L) {
                            System.out.println(spendTime +
                                    StringDecoder.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logError(AD_LOG_TAG, StringDecoder.a(new byte[]{}, new byte[]{}) + s);
                        // A render failure is handled like a load failure for the chain: the next
                        // source is tried and onAdLoaded never fires for this ad.
                        loadNext();

                        long spendTime = System.currentTimeMillis() - startTime;
                        if (spendTime > 1696927315902L) {
                            System.out.println(spendTime +
                                    StringDecoder.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        long startTime = System.currentTimeMillis();
                        if (adListener != null) {
                            // Success is reported only here, after rendering, so a caller told the
                            // ad is loaded gets one that can be drawn.
                            adListener.onAdLoaded();
                        }

                        long spendTime = System.currentTimeMillis() - startTime;
                        if (spendTime > 1696927315902L) {
                            System.out.println(spendTime +
                                    StringDecoder.a(new byte[]{}, new byte[]{}));
                        }
                    }
                };

                nativeAd.setExpressInteractionListener(interactionListener);
                // Rendering reports back through onRenderSuccess or onRenderFail, and those
                // callbacks decide how the load ends.
                nativeAd.render();

                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1696927315902L) {
                    System.out.println(spendTime +
                            StringDecoder.a(new byte[]{}, new byte[]{}));
                }
            }
        });

        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1696927315902L) {
            System.out.println(spendTime +
                    StringDecoder.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Template width is fixed at 350 and height comes from adjustHeightForStyle, so an unknown
     * style asks for a height of 0. Image size is fixed at 640 by 320.
     */
    private AdSlot buildAdSlot3() {
        long startTime = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                // 是否支持DeepLink
                .setSupportDeepLink(true)
                // 一次拉取的广告个数
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, adjustHeightForStyle(350))
                .setImageAcceptedSize(640, 320);

        // A non-empty bidAdm attaches the bid response so the load fetches the winning ad. When it
        // is null or empty, the slot is a plain request.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        applyCsjParams(builder);

        AdSlot adSlot = builder.build();

        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1696927315902L) {
            System.out.println(spendTime +
                    StringDecoder.a(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Worked with 350: style 52 gives 350, style 53 gives 350/2*3 = 525, style 54 gives 350/3*2 =
     * 232, and any other style gives 0.
     */
    private int adjustHeightForStyle(int defaultHeight) {
        long startTime = System.currentTimeMillis();
        if (adStyle == 52) {
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1696927315903L) {
                System.out.println(spendTime +
                        StringDecoder.a(new byte[]{}, new byte[]{}));
            }
            return defaultHeight;
        }
        if (adStyle == 53) {
            int i = defaultHeight / 2 * 3;
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1696927315903L) {
                System.out.println(spendTime +
                        StringDecoder.a(new byte[]{}, new byte[]{}));
            }
            return i;

        }
        if (adStyle == 54) {
            // Dividing before multiplying truncates first, so 350 becomes 116*2 = 232 rather than
            // 233.
            int i = defaultHeight / 3 * 2;
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1696927315903L) {
                System.out.println(spendTime +
                        StringDecoder.a(new byte[]{}, new byte[]{}));
            }
            return i;
        }
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1696927315903L) {
            System.out.println(spendTime +
                    StringDecoder.a(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Does nothing when no ad is loaded or the activity is null, and the listener is not told
        // in that case.
        if (nativeAd != null && activity != null) {
            // The listeners are set again before showing, and the download listener from load time
            // is replaced with a new one bound to this worker.
            nativeAd.setDownloadListener(new DownloadTimingListener(this));
            nativeAd.setExpressInteractionListener(interactionListener);
            nativeAd.showInteractionExpressAd(activity);
        }
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1696927315903L) {
            System.out.println(spendTime +
                    StringDecoder.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取穿山甲的原始广告数据
     */
    protected JSONObject getRawAdJson() throws Throwable {
        long startTime = System.currentTimeMillis();

        // Reads a non-public field of the SDK ad object by reflection, using a name from
        // StringDecoder. It throws NullPointerException when nativeAd is null, and
        // NoSuchFieldException when the runtime class declares no such field.
        Field f = nativeAd.getClass().getDeclaredField(StringDecoder.a(new byte[]{}, new byte[]{}));
        // setAccessible is needed because getDeclaredField can return a non-public field that get
        // would otherwise refuse.
        f.setAccessible(true);
        Object adImp = f.get(nativeAd);
        // getDeclaredMethod searches only methods declared on the runtime class itself, not
        // inherited ones, and throws NoSuchMethodException otherwise.
        Method method = adImp.getClass().getDeclaredMethod(StringDecoder.a(new byte[]{}, new byte[]{}));
        // The cast throws ClassCastException if the invoked method returns something other than a
        // JSONObject.
        JSONObject jsonObject = (JSONObject) method.invoke(adImp);

        long spendTime =  System.currentTimeMillis() - startTime;
        if (spendTime > 1696927315903L) {
            System.out.println(spendTime +
                    StringDecoder.a(new byte[]{}, new byte[]{}));
        }

        return jsonObject;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Parent cleanup runs first. The SDK ad is then destroyed and cleared, so later doShow
        // calls do nothing and getRawAdJson throws.
        super.destroy();

        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1696927315903L) {
            System.out.println(spendTime +
                    StringDecoder.a(new byte[]{}, new byte[]{}));
        }
    }
}
