/*
 * Loads and shows a splash ad through the ad SDK as one bidding-capable loader for a single ad
 * position. loadAd builds an AdSlot and asks the SDK for a splash ad with a 5000 ms timeout. On
 * render success it keeps the ad in splashAd and forwards show, click and close events to
 * adListener; on load or render failure it moves to the next source and records the failure.
 * doShow later places the stored ad's view in the banner container and, when useIcon is set, wires
 * the floating click-eye view through ClickEyeController and the shared SplashClickEyeManager
 * singleton. Rendering must succeed before doShow, getAdInstance or getExtraJson have an ad to
 * work on.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.utils.SplashClickEyeManager;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class PangleSplashWorker extends AbstractBiddingLoader {

    /**
     * Assigned only in onSplashRenderSuccess and null until then, so doShow does nothing and
     * getAdInstance returns null before a successful render.
     */
    private CSJSplashAd splashAd;
    /**
     * Read once from the position config; it picks the custom slot building in buildAdSlot and the
     * click-eye wiring in doShow.
     */
    private final boolean useIcon;
    private ClickEyeController clickEyeListener;
    /**
     * Set only by setupClickEye, so checkAdStatus skips its useIcon log branch while no ad has
     * been shown with the click-eye.
     */
    private SplashClickEyeManager clickEyeManager;

    public PangleSplashWorker(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener, AdWorkerParams loaderParams, String positionId) {
        super(context, sourceConfig, positionConfigItem, adListener, loaderParams, positionId);
        useIcon = positionConfigItem.isUseIcon();
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection failure inside getExtraJson propagates as a Throwable to the caller.
        return getExtraJson();
    }

    @Override
    protected String getBiddingRequestUrl() {
        // The token is requested for the same slot that loadAd would build, so the bid and the
        // later load describe the same position.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true, 3);
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot();
        TTAdNative mTTAdNative = createAdNative2();
        // The trailing 5000 is the load timeout in milliseconds passed to the SDK.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // loadNext runs first so the next source starts loading; the failure stat is the
                // error code, a separator and the SDK message joined into one string.
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The ad is stored before onAdLoaded fires, so a listener that shows at once finds
                // it in splashAd.
                splashAd = csjSplashAd;
                setStatisticsIds(csjSplashAd.getMediaExtraInfo());
                if (adListener != null){
                    adListener.onAdLoaded();
                }
                int interactionType = csjSplashAd.getInteractionType();
                // Only download-type ads get a DownloadTimingListener bound to this worker; other
                // interaction types get none.
                if (interactionType == com.bytedance.sdk.openadsdk.TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    DownloadTimingListener myDownloadListener = new DownloadTimingListener(PangleSplashWorker.this);
                    csjSplashAd.setDownloadListener(myDownloadListener);
                }
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null){
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null){
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int type) {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
                        // Runs before the close event is dispatched, so the status log reflects
                        // the click-eye state at the moment of closing.
                        checkAdStatus();
                        // Close types 1, 3 and any unlisted value report onAdClosed, while 2 and 4
                        // report only onVideoFinish; for example type 4 never reaches onAdClosed.
                        if (type == 1) {
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null){
                                adListener.onAdClosed();
                            }

                        } else if (type == 2 || type == 4) {
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onVideoFinish();
                            }

                        } else if (type == 3) {
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        } else {
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }
                        // When the manager is already showing the floating view it is left alone
                        // for ClickEyeController to clear later; otherwise a useIcon worker resets
                        // it here.
                        boolean isCached = SplashClickEyeManager.getInstance().isShowing();
                        if (useIcon && !isCached) {
                            SplashClickEyeManager.getInstance().clear();
                        }
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                // A render failure is handled the same way as a load failure.
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, 5000);
    }

    /**
     * 检查拇指扣状态并输出日志
     */
    private void checkAdStatus() {
        String logMsg;
        // With useIcon and an attached manager it logs the showing state and, in debug mode,
        // toasts when the view is not showing; with useIcon but no manager yet it logs nothing.
        if (useIcon && clickEyeManager != null) {
            boolean isCached = clickEyeManager.isShowing();
            logMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + isCached;
            AppLogger.logWarn(null, logMsg);
            if (AdCoreConfig.isDebugMode() && !isCached) { // 开启了调试，且侧边拇指扣未能显示
                Toast.makeText(context, logMsg, Toast.LENGTH_SHORT).show();
            }
        } else if (!useIcon) {
            AppLogger.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected AdSlot buildAdSlot() {
        AdSlot adSlot;
        // Without useIcon the slot comes entirely from the parent loader.
        if (useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId) //广告位id
                    .setImageAcceptedSize(1080, 1920) //推荐尺寸参考;
                    ;
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                int containerWidth = container.getWidth();
                int containerHeight = container.getHeight();
                // A container not yet laid out reports 0 for width or height, so the app screen
                // size is used instead; a container of 1080x2000 would be passed as is.
                if (containerWidth > 0 && containerHeight > 0) {
                    builder.setImageAcceptedSize(containerWidth, containerHeight); //开屏容器尺寸
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight()); //屏幕尺寸
                }
            }
            // The bid payload is attached only when a non-empty bidAdm is present.
            if (!TextUtils.isEmpty(bidAdm)) {
                builder.withBid(bidAdm);
            }
            // Applied after the sizes and bid, just before build.
            applyCsjParams(builder);//穿山甲参数
            adSlot = builder.build();
        } else {
            adSlot = super.buildAdSlot();
        }
        return adSlot;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected void doShow(Activity activity) {
        // Silently does nothing if no ad was rendered or if params or the banner container is
        // missing.
        if (splashAd != null) {
            if (params != null && params.getBannerContainer() != null){
                splashAd.showSplashView(params.getBannerContainer());
                if (useIcon) {
                    AppLogger.logWarn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The click-eye is set up only after showSplashView, using the view the ad now
                    // exposes; setupClickEye skips the setup when that view is null.
                    setupClickEye(activity, splashAd, splashAd.getSplashView());
                } else {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    private void setupClickEye(Activity activity, CSJSplashAd csjSplashAd, View splashView) {
        if (csjSplashAd != null && splashView != null) {
            // The controller is registered with the ad first, then the singleton manager is
            // attached with the ad, its view and the activity's decor view.
            clickEyeListener = new ClickEyeController(activity, csjSplashAd, params.getBannerContainer(), splashView,
                    params.isShouldShowTTSplashAnim());
            csjSplashAd.setSplashClickEyeListener(clickEyeListener);
            clickEyeManager = SplashClickEyeManager.getInstance();
            clickEyeManager.attach(csjSplashAd, splashView, activity.getWindow().getDecorView());
        }
    }

    protected JSONObject getExtraJson() throws Throwable {
        // Reads a field declared on the ad object's superclass, then calls a no-argument method on
        // that field's value and casts the result to JSONObject; a missing field or method, or a
        // result of another type, throws. If splashAd is still null, the first call throws a
        // NullPointerException.
        Class<?> aClass = splashAd.getClass().getSuperclass();
        Field field = aClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object o = field.get(splashAd);
        Method method = o.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject invoke = (JSONObject) method.invoke(o);
        return invoke;
    }

    @Override
    protected Object getAdInstance() {
        return splashAd;
    }

    /** inner class */
    public static class ClickEyeController implements CSJSplashAd.SplashClickEyeListener {
        private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * The initial false is always replaced by the constructor argument.
         */
        private boolean shouldShowAnim = false; // 是否显示动画
        /**
         * The activity is held through a SoftReference so the controller does not keep it alive;
         * get() can return null and is checked before each use.
         */
        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd;
        private ViewGroup bannerContainer;
        private View view; // 触发动画的view

        public ClickEyeController(Activity act, CSJSplashAd splashAd, ViewGroup bannerContainer, View triView, boolean shouldShowAnim) {
            activityRef = new SoftReference<>(act);
            this.splashAd = splashAd;
            this.bannerContainer = bannerContainer;
            this.view = triView;
            this.shouldShowAnim = shouldShowAnim;
        }

        private void finishActivity() {
            if (activityRef.get() != null) {
                activityRef.get().finish();
            }
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Marking the manager as showing before the view appears stops the worker's close
            // handler from clearing it.
            SplashClickEyeManager.getInstance().setShowing(true);
            showClickEyeView(ad);
        }

        @Override
        public void onSplashClickEyeClose() {
            AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
            manager.isShowing();
            // Resets the shared manager once the SDK reports the floating view closed.
            manager.clear();
        }

        @Override
        public void onSplashClickEyeClick() {
            AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        ///////////// 私有方法 /////////////
        /**
         * 显示拇指扣view
         */
        private void showClickEyeView(CSJSplashAd ad) {
            // The floating view is shown only while the activity is still alive, the ad and
            // container exist and animation is enabled; otherwise nothing is shown. The null check
            // uses the stored ad, while the ad passed in is the one shown.
            if (activityRef.get() != null && splashAd != null && bannerContainer != null){
                if (shouldShowAnim) {
                    SplashClickEyeManager.getInstance().startAnimation(view, bannerContainer, new SplashClickEyeManager.AnimationCallback() {
                        @Override
                        public void onStart(int height) {
                        }

                        @Override
                        public void onFinish() {
                            // After the animation ends the floating view is placed in the banner
                            // container and the manager is cleared.
                            ad.showSplashClickEyeView(bannerContainer);
                            SplashClickEyeManager.getInstance().clear();
                        }
                    });
                }
            }
        }
    }
}
