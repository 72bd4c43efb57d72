/*
 * Loads, shows and reports bidding results for one banner ad through the SDK's UnifiedBannerView.
 * loadAd needs an Activity. It builds a listener that forwards SDK events to adListener, creates
 * the view (with a bidding token when one is set) and starts the load. The view is kept in
 * bannerView, which reportBiddingWin, reportBiddingLoss, doShow, destroy and extractExtraInfo all
 * read. Until loadAd has created it, the first four do nothing and extractExtraInfo fails. A
 * loaded view is attached to the banner container from params and released through destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.controller.AdViewLifecycleHelper;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class BannerAdWorker extends GdtBiddingRewardVideoLoader {

    /**
     * Null until loadAd gets past its Activity check; each such call then replaces it with a new
     * view.
     */
    private UnifiedBannerView bannerView;
    /**
     * Set to true by the first onNoAD so that later no-ad callbacks only log. Nothing in this
     * class resets it, so it covers every load this worker makes.
     */
    private boolean noAdReported = false;

    public BannerAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(ctx, source, positionConfigItem, adListener, params, sceneAdId);
    }

    /**
     * Always returns true; the eCPM value itself is read from the view in onADReceive.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315833L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        // No banner view can be built without an Activity, so the request is handed on with
        // loadNext and recorded as a load failure before returning. The toast appears only when
        // AdCoreConfig is in debug mode.
        if (resolveActivity() == null) {
            String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.logInfo(AD_LOG_TAG, errMsg);
            loadNext();
            loadFailStat(errMsg);
            if (AdCoreConfig.getInstance().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + errMsg, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1696927315833L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Translates SDK callbacks into this worker's reporting and adListener calls; every
        // adListener call is guarded against a null listener.
        com.qq.e.ads.banner2.UnifiedBannerADListener gdtListener = new com.qq.e.ads.banner2.UnifiedBannerADListener() {

            @Override
            public void onNoAD(AdError adError) {
                long start = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode());
                // Only the first no-ad callback sends the tracking request, moves on with loadNext
                // and records a failure built from the error code and message. Any later no-ad
                // callback only logs the code.
                if (!noAdReported) {
                    requestTrackUrl("", 0, 3);
                    loadNext();
                    loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    noAdReported = true;
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1696927315832L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long start = System.currentTimeMillis();
                // The price, its level and the request id are applied from the view before
                // onAdLoaded runs, so they are already set when the listener is told of the load.
                applyEcpmPrice(bannerView.getECPM(), bannerView.getECPMLevel());
                applyRequestId(bannerView.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1696927315832L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long start = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1696927315832L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long start = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1696927315832L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long start = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1696927315832L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Leaving the app is not forwarded to adListener.
            @Override
            public void onADLeftApplication() {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1696927315832L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The Activity is resolved again here; the null case already returned above.
        Activity activity = resolveActivity();
        // A null or empty biddingToken selects the plain three-argument constructor. Otherwise the
        // token goes to the five-argument one, with null in the fourth slot.
        if (TextUtils.isEmpty(biddingToken)) {
            bannerView = new UnifiedBannerView(activity, positionId, gdtListener);
        } else {
            bannerView = new UnifiedBannerView(activity, positionId, gdtListener, null, biddingToken);
        }
        bannerView.setRefresh(0);
        // Results arrive through gdtListener, not as a return value, so loadAd finishes before the
        // ad is received or refused.
        bannerView.loadAD();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315833L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingWin() {
        long start = System.currentTimeMillis();
        // The win price is sent only if a view exists. If loadAd returned early for lack of an
        // Activity, there is nothing to notify.
        if (bannerView != null) {
            bannerView.sendWinNotification(winNoticePrice);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315833L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        if (bannerView != null) {
            // Showing needs both params and a banner container; without them the view stays
            // detached and nothing happens.
            if (params != null && params.getBannerContainer() != null) {
                // A view that already has a parent is left where it is, so a repeated doShow does
                // not add it twice, which Android rejects with an IllegalStateException. The
                // destroy binding is likewise made only on the first attach.
                if (bannerView.getParent() == null) {
                    params.getBannerContainer().addView(bannerView);
                    AdViewLifecycleHelper.bindDestroy(params.getBannerContainer(), bannerView, this::destroy);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315833L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingLoss(String winnerAdnId, int winPrice) {
        long start = System.currentTimeMillis();
        //竞价失败通知
        if (bannerView != null) {
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerAdnId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
            // Passes the winning price, a fixed reason code of 1 and the winner's id to the SDK.
            bannerView.sendLossNotification(winPrice, 1, winnerAdnId);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315833L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // The base class is torn down first, then the banner view is destroyed if one was created.
        super.destroy();
        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bannerView != null) {
            bannerView.destroy();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315833L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        // Any failure in the reflection chain propagates as the declared Throwable, so callers
        // must handle it.
        JSONObject info = extractExtraInfo();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315833L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * Walks a chain of private fields inside the banner view by reflection to reach its ad data.
     */
    protected JSONObject extractExtraInfo() throws Throwable {
        long start = System.currentTimeMillis();
        // Needs a loaded bannerView. Before loadAd creates one, this is null and the next line
        // throws a NullPointerException.
        UnifiedBannerView view = bannerView;
        Object viewField = ReflectionUtils.getFieldValue(view, view.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each step passes the class in which the field is looked up. Here it is the object's
        // grandparent class; other steps use the object's own class or its superclass, matching
        // where each field is declared.
        Object grandparentField = ReflectionUtils.getFieldValue(viewField, viewField.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object nestedField = ReflectionUtils.getFieldValue(grandparentField, grandparentField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object deeperField = ReflectionUtils.getFieldValue(nestedField, nestedField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object superField = ReflectionUtils.getFieldValue(deeperField, deeperField.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerField = ReflectionUtils.getFieldValue(superField, superField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object coreField = ReflectionUtils.getFieldValue(innerField, innerField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object leafField = ReflectionUtils.getFieldValue(coreField, coreField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null value at any step makes the next getClass() call throw a NullPointerException, so
        // the chain yields either the final object or an exception.
        Object leafSuperField = ReflectionUtils.getFieldValue(leafField, leafField.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The last field is cast to JSONObject; a value of any other type throws a
        // ClassCastException.
        JSONObject adData = (JSONObject) ReflectionUtils.getFieldValue(leafSuperField, leafSuperField.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315833L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adData;
    }
}
