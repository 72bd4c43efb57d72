/*
 * Loads one Baidu express (template-rendered) feed ad, renders it, and places its view in the
 * banner container when shown. The constructor creates a BaiduNativeManager for the base class's
 * positionId. loadAfterInit sends the request. The load callback keeps the first response, sets
 * its bidding price, attaches an interaction listener and starts rendering. Every failure along
 * the way records a stat and calls loadNext. The shared expressResponse field is set during
 * loading and later read by doShow, getAdObject, biddingECPMLoss and the exposure callback, so
 * those only act after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduExpressAd extends AbstractBaiduAdLoader{
    /**
     * Created once per loader and reused by every loadAfterInit call on this instance.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list, and is overwritten on each later
     * successful load. Callers such as doShow and biddingECPMLoss guard against it being null.
     */
    private ExpressResponse expressResponse;
    /** 以屏幕宽度四分之三展示的样式类型*/
    private static final int fullWidthStyleType = 41;
    public BaiduExpressAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem layer, IAdListener listener, AdWorkerParams adWorkerParams, String adLogTag) {
        super(context, adSource, layer, listener, adWorkerParams, adLogTag);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();

        boolean isSupportCalculateECPM = super.isSupportCalculateECPM();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316006L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSupportCalculateECPM;
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();

        // The request parameters come from the base class builder and are built fresh on every
        // load.
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app sid from the global AdCoreConfig is set on the manager right before each
        // request, so a changed config value is picked up on the next load.
        nativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                long startTime = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled like a network failure: the stat is recorded,
                // loading moves on via loadNext, and the early return skips rendering.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();

                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1696927316006L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is kept; any further entries in the list are ignored.
                expressResponse = list.get(0);
                // In bidding mode the price is parsed from the response's ECPM level string and
                // stored before render starts. This way the bid value is known by the time
                // onAdLoaded fires.
                if (isBiddingType()){
                    double priceDouble = parseEcpm(expressResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(priceDouble);
                }
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        long startTime = System.currentTimeMillis();

                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // adListener can be null, so each forwarding call is guarded.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }

                        long duration = System.currentTimeMillis() - startTime;
                        if (duration > 1696927316006L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        long startTime = System.currentTimeMillis();

                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null){
                            adListener.onAdShowed();
                        }
                        // On exposure the response is told it won the bid, passing back its own
                        // ECPM level. The win report is therefore tied to the ad actually being
                        // shown, not to the moment the bid was decided.
                        if (expressResponse != null){
                            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + expressResponse.getECPMLevel());
                            expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                        }

                        long duration = System.currentTimeMillis() - startTime;
                        if (duration > 1696927316006L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String s, int i) {
                        long startTime = System.currentTimeMillis();

                        String errorInfo = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo);
                        loadFailStat(errorInfo);
                        loadNext();

                        long duration = System.currentTimeMillis() - startTime;
                        if (duration > 1696927316006L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float v, float v1) {
                        long startTime = System.currentTimeMillis();

                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + v + StringDecoder.decode(new byte[]{}, new byte[]{}) + v1);
                        if (adListener != null){
                            adListener.onAdLoaded();
                        }

                        long duration = System.currentTimeMillis() - startTime;
                        if (duration > 1696927316006L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        long startTime = System.currentTimeMillis();

                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long duration = System.currentTimeMillis() - startTime;
                        if (duration > 1696927316006L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Starts rendering; the outcome comes back through onAdRenderSuccess or
                // onAdRenderFail on the listener set above.
                expressResponse.render();

                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1696927316006L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long startTime = System.currentTimeMillis();

                String errorInfo = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo);
                loadFailStat(errorInfo);
                loadNext();

                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1696927316006L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long startTime = System.currentTimeMillis();

                String errorInfo = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo);
                loadFailStat(errorInfo);
                loadNext();

                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1696927316006L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1696927316006L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1696927316006L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1696927316006L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316006L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();

        // Reads the wrapped ad object out of the response by reflection
        Object ret = ReflectUtils.reflect(expressResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316006L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();

        AdSourceType ret = AdSourceType.FEED;

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316006L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winLoader) {
        long startTime = System.currentTimeMillis();

        super.biddingECPMLoss(winLoader);
        if (expressResponse != null){
            String reason = getEcpmStatus();
            HashMap map = buildStatisticsMap(winLoader);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            expressResponse.biddingFail(reason, map);
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316006L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        // Showing needs a loaded response that still reports itself available. Otherwise show
        // failure is reported with code -100 and nothing is added to the view tree.
        if (expressResponse == null || !expressResponse.isAdAvailable()) {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1696927316006L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        View expressAdView = expressResponse.getExpressAdView();
        // Both a banner container from params and a non-null express view are required. If either
        // is missing, the else branch reports failure with the same -100 code.
        if (params.getBannerContainer() != null && expressAdView != null) {
            ViewGroup.LayoutParams layoutParams;
            // Style type 41 gets a width of three quarters of the screen, using integer maths. For
            // example, a 1080 px screen gives 1080*3/4 = 810 px, and 1081 px gives 3243/4 = 810
            // after truncation. Any other style fills the parent's width; height always wraps
            // content.
            if (expressResponse.getStyleType() == fullWidthStyleType){
                layoutParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
            }else{
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // The showing activity is bound to the response before its view is attached to the
            // container.
            expressResponse.bindInteractionActivity(activity);
            params.getBannerContainer().addView(expressAdView, layoutParams);
        }else{
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1696927316006L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316006L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
