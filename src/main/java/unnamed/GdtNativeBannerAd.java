/*
 * Loads one native express ad through the GDT SDK, sized to the width of the banner container, and
 * passes load, exposure, click and close events on to adListener. An empty result or a no-ad error
 * moves on with loadNext. The view saved in onADLoaded is the shared state: doShow, the bidding
 * win and loss reports, and the reflective JSON read all use it, so they only take effect after a
 * successful load. To show the ad, doShow wraps the view in a centred FrameLayout inside the
 * container and ties its destruction to that wrapper.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdViewLifecycleHelper;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeBannerAd extends GdtBiddingRewardVideoLoader {

    /**
     * Null until onADLoaded receives a non-empty list. Every method here checks it for null except
     * getExtraInfoJson.
     */
    private NativeExpressADView adView;

    /**
     * Returns the JSON read by getExtraInfoJson, so any reflection failure propagates as a
     * Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getExtraInfoJson();
    }

    public GdtNativeBannerAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String baiduAPPID) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, baiduAPPID);
    }

    @Override
    protected void loadAd() {
        NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first view is used, since loadAD(1) asks for one. A null or empty list
                // counts as a failure: loadNext runs and loadSucceed stays unset.
                if(list != null && !list.isEmpty()) {
                    adView = list.get(0);
                    AdData adData = adView.getBoundData();
                    if (adData != null) {
                        // The price is applied before onAdLoaded fires, so the listener already
                        // sees the ECPM when it is notified.
                        applyEcpmPrice(adData.getECPM(), adData.getECPMLevel());
                    }
                    applyRequestId(adView.getExtraInfo());
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }

            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView view) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAD(AdError adError) {
                AppLogger.logInfo(AD_LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Sends the tracking request, moves on to the next source, and then records the
                // failure statistic from the error code and message joined by a decoded string.
                requestTrackUrl("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }
        };
        // An Activity context is preferred, with the application context used when resolveActivity
        // finds none.
        ContextWrapper context = resolveActivity();
        if (context == null) {
            context = application;
        }

        // 320 dp is used when there is no container, or when its inner width is not positive, as
        // it is before layout. For example, a 1080 px container with 24 px padding on each side
        // leaves 1032 px, which px2dp turns into 344 dp at density 3.
        int adWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            int widthPx = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if(widthPx > 0) {
                adWidth = SizeUtils.px2dp(widthPx);
            }
        }

        NativeExpressAD adLoader;
        // A non-empty bidding token selects the constructor overload that carries it. Otherwise
        // the plain request is made.
        if(TextUtils.isEmpty(biddingToken)) {
            adLoader = new NativeExpressAD(context, new ADSize(adWidth, ADSize.AUTO_HEIGHT), positionId, listener);
        } else {
            adLoader = new NativeExpressAD(context, new ADSize(adWidth, ADSize.AUTO_HEIGHT), positionId, listener, biddingToken);
        }
        // Video creatives are configured to start muted.
        adLoader.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());
        adLoader.loadAD(1);
    }

    @Override
    protected void reportBiddingWin() {
        // Reports the win at winNoticePrice only if a view was loaded; otherwise nothing is sent.
        if (adView != null) {
            adView.sendWinNotification(winNoticePrice);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void reportBiddingLoss(String code, int price) {
        if (adView != null) {
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            // The loss report passes the price and code given by the caller.
            adView.sendLossNotification(price, 1, code);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Returns if nothing is loaded, if there are no params, or if the view already has a
        // parent. An Android View can have only one parent, so adding it a second time would
        // throw.
        if(adView == null || adView.getParent() != null || params == null) {
            return;
        }
        ViewGroup bannerContainer = params.getBannerContainer();
        if(bannerContainer == null) {
            return;
        }
        // render is called on the view before it is attached to the wrapper.
        adView.render();
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The wrapper fills the container width and is centred in it. The ad inside wraps its
        // content and is also centred, so a narrower ad sits in the middle.
        FrameLayout wrapView = new FrameLayout(activity);
        flp.gravity = Gravity.CENTER;
        bannerContainer.addView(wrapView, flp);

        flp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        flp.gravity = Gravity.CENTER;
        wrapView.addView(adView, flp);
        // Ties the wrapper to destroyAdView through AdViewLifecycleHelper, which is what releases
        // the SDK view.
        AdViewLifecycleHelper.bindDestroy(wrapView, adView, () -> destroyAdView());
    }

    private void destroyAdView() {
        if(adView != null) {
            adView.destroy();
        }
    }

    // Reads the raw ad JSON through the SDK's private fields via reflection.
    protected JSONObject getExtraInfoJson() throws Throwable {
        // Must run only after a successful load, because adView is dereferenced without a check.
        // Three nested fields are read in turn, and the last one comes from the superclass of the
        // innermost object. A value that is not a JSONObject makes the cast throw
        // ClassCastException.
        Object mData = ReflectionUtils.getFieldValue(adView, adView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object nativeData = ReflectionUtils.getFieldValue(mData, mData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adData = ReflectionUtils.getFieldValue(nativeData, nativeData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object e = ReflectionUtils.getFieldValue(adData, adData.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) e;
    }
}
