/*
 * Loads a single template (express) draw-feed ad from the ad SDK, renders it and attaches its view
 * to the banner container supplied in the worker params. The same slot builder feeds both the
 * bidding token request and the real load, so both use the same size and bid settings. A load
 * moves from the SDK load callback to render, and only a successful render reports the ad as
 * loaded; any failure hands control to loadNext. Later, doShow attaches the rendered view, and
 * destroy releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

//模板feed广告
public class ExpressDrawAd extends AbstractBiddingLoader {
    /**
     * First ad from the latest successful load; doShow, getExtraInfoJson and destroy use it. It is
     * null before any load and after destroy.
     */
    TTNativeExpressAd  expressAd;

    public ExpressDrawAd(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sourceTag) {
        super(context, sourceConfig, positionConfigItem, adListener, params, sourceTag);
    }

    @Override
    protected String getBiddingRequestUrl() {
        // The slot is built fresh here, so the token reflects the container size and bidAdm at the
        // moment it is requested; the literal arguments are passed through as they stand.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot5(), true,9);
    }


    @Override
    protected void loadAd() {
        // The slot is built at load time, so the container must already be laid out for its real
        // size to be used; otherwise the screen size is sent.
        AdSlot adSlot5 = buildAdSlot5();
        TTAdNative adapterNative2 = createAdNative2();
        adapterNative2.loadExpressDrawFeedAd(adSlot5, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error is logged, recorded through loadFailStat, and then loading moves on
                // through loadNext.
                AppLogger.logError(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + code + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + message);
                loadFailStat(code + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + message);
                loadNext();

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list is treated as a failure and goes to loadNext, but without a
                // loadFailStat record.
                if (list == null || list.size() == 0) {
                    loadNext();
                    return;
                }
                // Only the first ad is used, which matches the single ad requested by
                // setAdCount(1).
                expressAd = list.get(0);
                setStatisticsIds(expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);
                expressAd.setDownloadListener(new DownloadTimingListener(ExpressDrawAd.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }

                    }
                    @Override
                    public void onAdShow(View view, int i) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }



                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A render failure counts as a load failure, so it never reaches the
                        // clicked, shown or loaded callbacks.
                        AppLogger.logError(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + msg);
                        loadNext();
                        //渲染出错为加载错误，不做点击和展示回调。
                        loadFailStat(code + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + msg); //render fail
                    }
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Loaded is reported only after a successful render, not when the ad list
                        // arrives, so a listener can show the ad as soon as it hears this.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }

                });
                //调用render开始渲染广告
                expressAd.render();

            }
        });
    }

    private AdSlot buildAdSlot5() {
        //个性化模板广告需要传入期望广告view的宽、高，单位dp，请传入实际需要的大小，
        //比如：广告下方拼接logo、适配刘海屏等，需要考虑实际广告大小
        int expressWidth = ScreenUtils.getAppScreenWidth();
        // Both values are in pixels and default to the app screen size.
        int expressHeight = ScreenUtils.getAppScreenHeight();

        if (params != null) {
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();
                // A container that has not been laid out yet reports zero size and is ignored, so
                // the screen size is used instead.
                if (width > 0 && height > 0) {
                    expressWidth = width;
                    expressHeight = height;
                }

            }
        }
      AdSlot.Builder   builder = new AdSlot.Builder()
                .setCodeId(positionId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求1条广告
                .setExpressViewAcceptedSize(SizeUtils.px2dp(expressWidth), SizeUtils.px2dp(expressHeight)) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(expressWidth, expressHeight) //这个参数设置即可，不影响模板广告的size
                .setOrientation(TTAdConstant.VERTICAL);
          // bidAdm is attached only when it is non-empty, so a load without a bid result still
          // builds a valid slot.
          if (!TextUtils.isEmpty(bidAdm)) {
              builder.withBid(bidAdm);
          }
        applyCsjParams(builder);
        return builder.build();
    }



    @Override
    protected void doShow(Activity activity) {
        if (expressAd != null) {
            // The view is added only if it has no parent, because Android's addView throws when a
            // child already has one. Nothing happens if no ad is loaded or no container is given.
            if (expressAd.getExpressAdView().getParent() == null && params!=null && params.getBannerContainer()!=null) {
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }
    }
    protected JSONObject getExtraInfoJson() throws Throwable{
        // 通过反射读取SDK内部对象上的附加信息
        Field field = expressAd.getClass().getSuperclass().getSuperclass().getDeclaredField(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object o = field.get(expressAd);
        Method method = o.getClass().getDeclaredMethod(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        JSONObject json = (JSONObject) method.invoke(o);
        return   json;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return   getExtraInfoJson();
    }

    @Override
    public void destroy() {
        // The ad is destroyed and the field is cleared, so a later doShow does nothing.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }
}
