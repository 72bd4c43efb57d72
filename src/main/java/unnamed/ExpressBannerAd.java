/*
 * Loads and shows one TTAdSdk express banner as one loader in a bidding chain. loadAd builds an
 * AdSlot sized to the banner container and requests one banner. It keeps the first ad returned,
 * attaches listeners and renders it. The render result reaches adListener as loaded, or on failure
 * moves on through loadNext. doShow then adds the rendered view to the same container, and
 * getAdvertisersInformation reads extra ad data by reflection, so both need a successful loadAd
 * first; onDestroy releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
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

public class ExpressBannerAd extends AbstractBiddingLoader {

    /**
     * Set in onNativeExpressAdLoad and used by doShow, the dislike callback and the reflection
     * lookup; onDestroy resets it to null, after which doShow does nothing and getAdvertisersJson
     * throws.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Height handed to setExpressViewAcceptedSize. The width is worked out for each slot, but the
     * height always comes from this field, which stays 0 unless something sets it before the slot
     * is built.
     */
    protected int expressHeight = 0;
    /**
     * Created at load time and kept so doShow can attach the same callbacks again before the view
     * is added.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long tt1 = System.currentTimeMillis();
        JSONObject json = getAdvertisersJson();long tt2 = System.currentTimeMillis()-tt1;
if (tt2 > 1696927315907L) System.out.println(tt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
return json;
    }

    public ExpressBannerAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener, AdWorkerParams params, String sdkParseData) {
        super(ctx, adSource, adPosItem, adListener, params, sdkParseData);
    }

    @Override
    protected String getBiddingRequestUrl() {
        long tt1 = System.currentTimeMillis();
        String value = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot6(), true, 1);long tt2 = System.currentTimeMillis()-tt1;
if (tt2 > 1696927315907L) System.out.println(tt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
return value;
    }

    @Override
    protected void loadAd() {
        // The slot carries bidAdm when it is set, so after bidding this load serves the won bid.
        long tt1 = System.currentTimeMillis();AdSlot slot = buildAdSlot6();
        createAdNative2().loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                long tt1 = System.currentTimeMillis();
                // Records the error code and message as one string, then hands over to the next
                // loader.
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();long tt2 = System.currentTimeMillis()-tt1;
if (tt2 > 1696927315907L) System.out.println(tt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list counts as a failure and goes to the next loader without a
                // failure record.
                long tt1 = System.currentTimeMillis();if (list == null || list.size() == 0) {loadNext();long tt2 = System.currentTimeMillis()-tt1;
if (tt2 > 1696927315907L) System.out.println(tt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));return; }
                // The slot asks for one ad, so only the first entry is used.
                expressAd = list.get(0);
                setStatisticsIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new DownloadTimingListener(ExpressBannerAd.this));
                // These callbacks are the only route to adListener for this ad, so they must be
                // set before render.
                expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        long tt1 = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));long tt2 = System.currentTimeMillis()-tt1;
if (tt2 > 1696927315906L) System.out.println(tt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        long tt1 = System.currentTimeMillis();
                        // Clears the base class's click and show-notify flags on every impression,
                        // so each one starts fresh.
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));long tt2 = System.currentTimeMillis()-tt1;
if (tt2 > 1696927315906L) System.out.println(tt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        long tt1 = System.currentTimeMillis();
                        // A render failure is treated like a load failure: the next loader is
                        // tried and onAdLoaded is never sent for this ad.
                        loadNext();
                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));long tt2 = System.currentTimeMillis()-tt1;
if (tt2 > 1696927315906L) System.out.println(tt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        long tt1 = System.currentTimeMillis();
                        // Loaded is reported only once rendering succeeds, not when the ad list
                        // arrives.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));long tt2 = System.currentTimeMillis()-tt1;
if (tt2 > 1696927315906L) System.out.println(tt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                };
                expressAd.setExpressInteractionListener(expressInteractionListener);
                // Results come back through the listener set just above.
                expressAd.render();long tt2 = System.currentTimeMillis()-tt1;
if (tt2 > 1696927315907L) System.out.println(tt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });long tt2 = System.currentTimeMillis()-tt1;
if (tt2 > 1696927315907L) System.out.println(tt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Width example: a container 1080 px wide with 24 px padding on each side gives 1032 px, which
     * is 344 dp at density 3. With no container the width stays 320.
     */
    private AdSlot buildAdSlot6() {
        long tt1 = System.currentTimeMillis();
        int adExpressAdWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup view = params.getBannerContainer();
            adExpressAdWidth = view.getWidth() - view.getPaddingStart() - view.getPaddingEnd();
            // A container that has not been laid out yet reports width 0, so the result is zero or
            // negative and the fixed 320 is used instead.
            if (adExpressAdWidth > 0) {
                adExpressAdWidth = SizeUtils.px2dp(adExpressAdWidth);
            } else {
                adExpressAdWidth = 320;
            }
        }
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adExpressAdWidth, expressHeight)
                .setImageAcceptedSize(640, 320);
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Runs before build so that any settings it adds end up in the slot.
        applyCsjParams(builder);
        AdSlot slot=  builder.build();long tt2 = System.currentTimeMillis()-tt1;
if (tt2 > 1696927315907L) System.out.println(tt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
return slot;
    }

    @Override
    protected void doShow(Activity ctx) {
        long tt1 = System.currentTimeMillis();
        // The null-parent check stops the same view from being added twice, so a repeated show
        // after the view is attached does nothing.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null && params != null && params.getBannerContainer() != null) {
            // Listeners are attached again at show time so downloads and interactions are reported
            // to this loader.
            expressAd.setDownloadListener(new DownloadTimingListener(ExpressBannerAd.this));
            expressAd.setExpressInteractionListener(expressInteractionListener);
            // The dislike callback needs the showing Activity, so it is set here rather than at
            // load time.
            expressAd.setDislikeCallback(ctx, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                    long tt1 = System.currentTimeMillis();long tt2 = System.currentTimeMillis()-tt1;
if (tt2 > 1696927315907L) System.out.println(tt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onSelected(int i, String s, boolean b) {
                    long tt1 = System.currentTimeMillis();
                    // The user dismissed the ad, so its view is taken out of the container and a
                    // close is reported; the null check covers a destroy that happens first.
                    if (expressAd != null) {
                        ViewVisibilityUtils.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }long tt2 = System.currentTimeMillis()-tt1;
if (tt2 > 1696927315907L) System.out.println(tt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onCancel() {
                    long tt1 = System.currentTimeMillis();long tt2 = System.currentTimeMillis()-tt1;
if (tt2 > 1696927315907L) System.out.println(tt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            // Adds the view to the container whose size set the slot width.
            params.getBannerContainer().addView(expressAd.getExpressAdView());
        }long tt2 = System.currentTimeMillis()-tt1;
if (tt2 > 1696927315907L) System.out.println(tt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void onDestroy() {
        long tt1 = System.currentTimeMillis();
        // The base class cleans up first, then the SDK ad is destroyed and the reference dropped.
        super.onDestroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }long tt2 = System.currentTimeMillis()-tt1;
if (tt2 > 1696927315907L) System.out.println(tt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Reads a private field of the loaded ad by reflection and calls a method on its value.
    protected JSONObject getAdvertisersJson() throws Throwable {
        long tt1 = System.currentTimeMillis();
        // getDeclaredField only searches the ad's own runtime class, not its superclasses, and
        // throws NoSuchFieldException when the field is absent.
        Field declaredField = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(expressAd);
        // A no-argument lookup matches only a parameterless method declared on the field value's
        // own class.
        Method jsonMethod = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast throws ClassCastException if the result is not a JSONObject, and a null result
        // is returned as null.
        JSONObject json = (JSONObject) jsonMethod.invoke(fieldValue);long tt2 = System.currentTimeMillis()-tt1;
if (tt2 > 1696927315907L) System.out.println(tt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
return json;
    }

}
