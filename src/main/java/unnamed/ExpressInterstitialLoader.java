/*
 * Loads one Baidu express ad for an ad position and shows it either inside a supplied container or
 * on a dimmed overlay added over the activity's content. loadAd requests the ad, keeps the first
 * response, records its eCPM for bidding and renders it. The listener hears onAdLoaded only once
 * rendering succeeds, while an empty result, a load error or a render failure records the failure
 * and moves on with loadNext. doShow later reads the same stored response, and biddingECPMLoss
 * reports a lost auction to Baidu through it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.List;

/**
 * Baidu express (template) ad shown as an interstitial: the rendered ad view over the activity on a
 * dimmed layer; a tap on the layer closes it. With a banner container in the params (a splash, see
 * {@link SplashAdWorker}) the ad goes into that container instead.
 */
public class ExpressInterstitialLoader extends AbstractBaiduAdLoader {
    private final BaiduNativeManager nativeManager;
    private ExpressResponse expressResponse;
    private FrameLayout overlay;

    public ExpressInterstitialLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                     IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
        // Created once per loader from positionId, which the superclass holds, and reused by every
        // loadAd call.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAd() {
        RequestParameters requestParameters = buildRequestParameters().build();
        // Set before each request so the manager uses the app sid currently held by AdCoreConfig.
        nativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                if (list == null || list.isEmpty()) {
                    loadFailStat("no ad");
                    loadNext();
                    return;
                }
                // Only the first response is kept, and any others in the list are ignored.
                expressResponse = list.get(0);
                if (isBiddingType()) {
                    // Only bidding positions take their price from the response; parseEcpm turns
                    // Baidu's eCPM level string into the value passed to setCurADSourceEcpmPrice.
                    setCurADSourceEcpmPrice(parseEcpm(expressResponse.getECPMLevel()));
                }
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        if (expressResponse != null) {
                            // On exposure, the ad's own eCPM level is reported to Baidu as the
                            // winning bid.
                            expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String s, int i) {
                        loadFailStat(i + "-" + s);
                        loadNext();
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float width, float height) {
                        // onAdLoaded waits for a successful render rather than onNativeLoad, so
                        // the listener hears of the ad only once its view is rendered.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                    }
                });
                // Rendering starts only after the interaction listener is attached, so the render
                // result callbacks above are not missed.
                expressResponse.render();
            }

            @Override
            public void onNativeFail(int code, String msg) {
                loadFailStat(code + "-" + msg);
                loadNext();
            }

            @Override
            public void onNoAd(int code, String msg) {
                loadFailStat(code + "-" + msg);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
            }

            @Override
            public void onVideoDownloadFailed() {
            }

            @Override
            public void onLpClosed() {
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // A missing response, or one that is no longer available, counts as a show failure with
        // code -100.
        View adView = expressResponse != null && expressResponse.isAdAvailable() ? expressResponse.getExpressAdView() : null;
        if (adView == null) {
            notifyShowFailed(-100, "no ad view");
            return;
        }
        if (activity != null) {
            expressResponse.bindInteractionActivity(activity);
        }
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        // With a container from the params the view is simply added there; no overlay is built, so
        // close() and onAdClosed are not reached from this class on that path.
        if (container != null) {
            container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return;
        }
        ViewGroup content = activity != null ? activity.findViewById(android.R.id.content) : null;
        if (content == null) {
            notifyShowFailed(-100, "no activity");
            return;
        }
        overlay = new FrameLayout(activity);
        // Alpha 153 out of 255 makes the layer about 60 % opaque black.
        overlay.setBackgroundColor(Color.argb(153, 0, 0, 0));
        overlay.setOnClickListener(v -> close());
        overlay.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void close() {
        // Removes the overlay only if it is still attached, then drops it so a later show builds a
        // new one; onAdClosed is reported either way.
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        // The shared loss handling runs first, then Baidu is told the bid failed, with this
        // loader's status and statistics about the winner.
        super.biddingECPMLoss(winner);
        if (expressResponse != null) {
            expressResponse.biddingFail(getEcpmStatus(), buildStatisticsMap(winner));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }
}
