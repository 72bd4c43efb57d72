/*
 * Loads one TTAdSdk template (express) feed ad, renders it, and later places the rendered view in
 * the banner container. loadAd builds an AdSlot with buildAdSlot4, requests one ad, keeps the
 * first one, attaches an interaction listener and calls render. onRenderSuccess stores the view
 * and its pixel size, and only then reports the ad as loaded. doShow reuses those fields to attach
 * callbacks and add the view, centered, to a new frame in the container. getBiddingRequestUrl
 * builds a slot the same way to fetch a bidding token, getAdvertisersInformation reads the ad's
 * JSON by reflection, and destroy releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

/**
 * 穿山甲模板（Express）信息流广告加载器
 * 加载后调用render()渲染，展示时放入Banner容器
 */
public class ExpressNativeAd extends AbstractBiddingLoader {
    /**
     * The first ad from the last successful load. It is null before loading and after destroy.
     * doShow, getExpressAdJson and destroy all read it.
     */
    private TTNativeExpressAd expressAd;

    /**
     * Set only in onRenderSuccess. doShow adds it only while it has no parent, so calling doShow
     * again while the view is attached does not add it twice.
     */
    private View adView;
    /**
     * Pixel sizes converted from the dp size that render reports. They stay 0 until a render
     * succeeds, and then doShow adds the view with default layout parameters.
     */
    private int adWidth, adHeight;
    /**
     * Kept in a field so that doShow can attach the same listener again before showing.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    // 通过反射获取广告数据JSON
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis(); // [通过System获取长整型数据：System.currentTimeMillis()]
        JSONObject adJson = getExpressAdJson(); // [获取信息：getExpressAdJson()]
        long elapsed = System.currentTimeMillis() - startTime; // [获取系统时间减去起始时间：-startTime]
        // The elapsed time is only compared with a fixed constant. The guarded block prints and
        // changes neither the control flow nor the returned value, and the same holds for each
        // such block below.
        if (elapsed > 1696927315904L) { // [判断耗时是否超过阈值]
            System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return adJson;
    }

    /**
     * Every argument goes to the base class. bidAdm is read later in buildAdSlot4 to decide
     * whether the slot carries a bid.
     */
    public ExpressNativeAd(Context context, AdSource ration, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String bidAdm) {
        super(context, ration, positionConfig, adListener, params, bidAdm); // [初始化继承]
    }

    @Override // [重写方法]
    protected String getBiddingRequestUrl() {
        long startTime = System.currentTimeMillis(); // [获取系统时间]
        // Builds a fresh slot, so the token reflects the container width measured at the moment of
        // this call.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot4(), true, 5); // [调用穿山甲开发者SDK中的：getBiddingToken]
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315904L) {
            System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return biddingToken;
    }

    @Override // [重写方法]
    protected void loadAd() {
        long startTime = System.currentTimeMillis(); // [获取系统时间]
        // The container width is measured now. If the container has not been laid out yet, its
        // width is 0 and the slot falls back to 320 dp.
        AdSlot adSlot = buildAdSlot4(); // [使用创建广告参数方法]
        createAdNative2().loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() { // [穿山甲开发者SDK中的：loadNativeExpressAd]

            @Override // [重写]
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis(); // [获取系统时间]
                // A load error is recorded for statistics and logged, then loadNext moves on.
                // adListener gets no callback on this path.
                loadFailStat(code + (StringDecoder.decode(new byte[]{}, new byte[]{})) + message);
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + (StringDecoder.decode(new byte[]{}, new byte[]{})) + message);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927315903L) {
                    System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) { // [重写,监听返回广告]
                long startTime = System.currentTimeMillis(); // [获取系统时间]
                // A null or empty list only triggers loadNext. Unlike onError, it records no
                // failure statistic.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1696927315903L) {
                        System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                } else {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Only the first ad is used, which matches setAdCount(1) in the slot.
                    expressAd = ads.get(0);
                    // Statistics ids come from the ad's media extra info before rendering starts.
                    setStatisticsIds(expressAd.getMediaExtraInfo());
                    expressAd.setDownloadListener(new DownloadTimingListener(ExpressNativeAd.this));
                    // Stored in the interactionListener field as well as attached, because doShow
                    // attaches it again.
                    interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() { // [使用穿山甲开发者SDK中的：ExpressAdInteractionListener]
                        @Override
                        public void onAdClicked(View view, int type) {
                            long startTime = System.currentTimeMillis();
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1696927315903L) {
                                System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                            }
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            long startTime = System.currentTimeMillis();
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1696927315903L) {
                                System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) { // [重写，当渲染失败]
                            long startTime = System.currentTimeMillis(); // [获取系统时间]
                            AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                            loadFailStat(code + (StringDecoder.decode(new byte[]{}, new byte[]{})) + msg);
                            loadNext();
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1696927315903L) {
                                System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float widthDp, float heightDp) { // [重写,当渲染成功后]
                            long startTime = System.currentTimeMillis(); // [获取系统时间]
                            adView = view;
                            adWidth = DensityUtils.dpToPx(widthDp);
                            adHeight = DensityUtils.dpToPx(heightDp);
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdLoaded(); // [执行监听方法]
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1696927315903L) {
                                System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                            }
                        }
                    };
                    expressAd.setExpressInteractionListener(interactionListener);
                    // Rendering leads to either onRenderSuccess or onRenderFail above, and that
                    // callback decides whether the ad counts as loaded.
                    expressAd.render(); // [渲染模板广告]
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1696927315903L) {
                        System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315904L) {
            System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    private AdSlot buildAdSlot4() {
        long startTime = System.currentTimeMillis(); // [获取系统时间]
        // This is the default width in dp, used when there is no container or the container has no
        // width yet.
        int supportedWidthDp = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup adContainer = params.getBannerContainer();
            // Inner width is the width minus the left and right padding. For example, 1080 px wide
            // with 24 px padding on each side gives 1032 px, which px2dp then turns into dp.
            int width = adContainer.getWidth() - adContainer.getPaddingLeft() - adContainer.getPaddingRight();
            if (width > 0) { // [判断当前长度是否大于0]
                supportedWidthDp = SizeUtils.px2dp(width);
            }
        }

        // Only the width of the template view is constrained. Height is passed as 0, and a single
        // ad is requested.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(supportedWidthDp, 0)
                .setImageAcceptedSize(640, 320);
        // When a bid response string exists, it is attached to the slot. An empty or null bidAdm
        // leaves the slot as a plain request.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Runs after all the settings above are applied to the builder and before build.
        applyCsjParams(builder);
        AdSlot builtSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315904L) {
            System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return builtSlot;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis(); // [获取系统时间]
        // A null activity is logged and the method returns without attaching callbacks, adding any
        // view or notifying adListener.
        if (activity == null) { // [判断活动实例是否为空]
            AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315904L) {
                System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        if (expressAd != null) {
            // Listeners are set again at show time, and the dislike callback needs the activity,
            // which is only available here.
            expressAd.setDownloadListener(new DownloadTimingListener(ExpressNativeAd.this)); // [使用DownloadTimingListener]
            expressAd.setExpressInteractionListener(interactionListener); // [设置广告互动监听器]
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() { // [使用广告不喜欢回调]
                @Override
                public void onSelected(int position, String value, boolean enforce) { // [重写，当被选择]
                    long startTime = System.currentTimeMillis(); // [获取系统时间]
                    // On a dislike choice, the ad's view is removed from its parent and adListener
                    // hears onAdClosed. The null check covers the case where destroy has already
                    // cleared expressAd.
                    if (expressAd != null) {
                        ViewVisibilityUtils.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1696927315903L) {
                        System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }

                @Override
                public void onShow() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1696927315903L) {
                        System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }

                @Override
                public void onCancel() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1696927315903L) {
                        System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
            });
        }

        // The view is added only if render succeeded, it is not already attached, and a banner
        // container exists. Otherwise doShow changes no layout.
        if (adView != null && adView.getParent() == null && params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each show creates a new wrapper frame. It spans the container's width, wraps its
            // content's height and is centered by gravity.
            FrameLayout centerFrame = new FrameLayout(activity);
            fl.gravity = Gravity.CENTER;
            container.addView(centerFrame, fl);
            // With a known size, the view is added at that exact pixel size and centered.
            // Otherwise it is added with the frame's default parameters.
            if (adWidth > 0 && adHeight > 0) {
                FrameLayout.LayoutParams adFl = new FrameLayout.LayoutParams(adWidth, adHeight);
                adFl.gravity = Gravity.CENTER;
                centerFrame.addView(adView, adFl);
            } else {
                centerFrame.addView(adView);
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315904L) {
            System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Returns null when no ad is loaded. Otherwise it reads a declared field, whose name is
     * decoded at runtime, from the ad object. It then calls a declared no-argument method on that
     * field's value and casts the result to JSONObject. The field must hold a non-null object, and
     * a missing field or method is thrown as an exception.
     */
    protected JSONObject getExpressAdJson() throws Throwable {
        long startTime = System.currentTimeMillis(); // [获取系统时间]
        if (expressAd == null) {
            long elapsed = System.currentTimeMillis() - startTime; // [减去初始化时间得到当前方法执行时间]
            if (elapsed > 1696927315904L) { // [判断耗时是否超过阈值]
                System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return null;
        }
        Class<?> cls = expressAd.getClass();
        Class<?>[] interfaces = cls.getSuperclass().getInterfaces(); // [获取Class父类的实现接口。]
        // If the superclass's first interface is TTNativeExpressAd, the field is looked up on the
        // runtime class itself. In every other case, including a superclass with no interfaces, it
        // is looked up on the superclass.
        boolean isProxyClass = interfaces != null && interfaces.length > 0 && interfaces[0] == TTNativeExpressAd.class;  // [父类首个接口为TTNativeExpressAd时，在当前类上查找字段，否则在父类上查找]
        if (!isProxyClass) {
            cls = expressAd.getClass().getSuperclass();
        }
        Field field = cls.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Lifts the access checks so that a non-public field can be read.
        field.setAccessible(true);  // [赋予访问权限]
        Object value = field.get(expressAd); // [获取expressAd中该字段的值]
        Method getAdJsonMethod = value.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})); // [通过反射获取该对象声明的无参方法]
        JSONObject adJson = (JSONObject) getAdJsonMethod.invoke(value); // [invoke(Object obj,Object... args):传递object对象及参数调用该对象对应的方法]
        long elapsed = System.currentTimeMillis() - startTime; // [系统时间减去起始时间]
        if (elapsed > 1696927315904L) { // [比较得到的当前方法执行时间]
            System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return adJson;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis(); // [获取系统时间]
        // The base class is released first. The ad is then destroyed and its reference cleared, so
        // later calls to getExpressAdJson return null and doShow skips the callback setup.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime; // [差值]
        if (elapsed > 1696927315904L) {
            System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }
}
