/*
 * Loads one native unified ad from the qq.e ad SDK for this position and runs it through the
 * parent loader's show, bidding and lifecycle flows. loadAd builds a listener, creates the SDK
 * request with or without a bidding token, and asks for a single ad. On success the listener
 * stores the first ad and records its price and request id. It then wraps the ad in a
 * NativeAdItem, marks the load successful and notifies adListener. On no fill it logs, moves to
 * the next source and records a failure stat. Bidding reports, resume and destroy act on the
 * stored ad and skip it while it is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

import org.json.JSONObject;

public class AdTypeElevenLoader extends GdtBiddingRewardVideoLoader {

    /**
     * First ad of the last successful load; it stays null until onADLoaded receives a non-empty
     * list.
     */
    private NativeUnifiedADData unifiedAd;

    /**
     * 构造方法
     */
    public AdTypeElevenLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig,
                              IAdListener adListener, AdWorkerParams params, String sceneId) {
        super(context, adSource, positionConfig, adListener, params, sceneId);
    }

    @Override
    protected void loadAd() {
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError adError) {
                requestTrackUrl("", 0, 3);
                AppLogger.logError(AD_LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // No fill hands over to the next source through loadNext, and the stat message
                // joins the error code and message.
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty list is treated as no fill: the next source is tried, but unlike
                // onNoAD no failure stat is recorded.
                if (null == list || list.isEmpty()) {
                    loadNext();
                    return;
                }
                unifiedAd = list.get(0);
                // The eCPM and its level come from the ad itself, so later bidding reports use the
                // price the SDK returned.
                applyEcpmPrice(unifiedAd.getECPM(), unifiedAd.getECPMLevel());
                applyRequestId(unifiedAd.getExtraInfo());
                VideoOption videoOption = null;
                // With mutedConfig 0 the option stays null and the SDK defaults apply. With 1,
                // both autoplay and the detail page are muted. Any other nonzero value, e.g. 2,
                // gives muted false and both play with sound.
                if (mutedConfig != 0) {
                    boolean muted = (mutedConfig == 1);
                    videoOption = new VideoOption.Builder()
                            .setAutoPlayMuted(muted)
                            // 是否静音
                            .setDetailPageMuted(muted)
                            .build();
                }
                nativeAdData = new NativeAdItem(unifiedAd, videoOption, sceneAdId,
                        getSource().getSourceType(), positionId, adListener);
                // The flag is set before onAdLoaded fires, so the listener already sees the loaded
                // state.
                loadSucceed = true;
                if (null != adListener) {
                    adListener.onAdLoaded();
                }
            }

        };
        NativeUnifiedAD nativeUnifiedAd = null;
        // A null or empty token uses the plain constructor; otherwise the token is passed so the
        // request joins bidding.
        if (TextUtils.isEmpty(biddingToken)) {
            nativeUnifiedAd = new NativeUnifiedAD(application, positionId, nativeADUnifiedListener);
        } else {
            nativeUnifiedAd = new NativeUnifiedAD(application, positionId, nativeADUnifiedListener, biddingToken);
        }
        // Asks for exactly one ad, which matches onADLoaded reading only the first element.
        nativeUnifiedAd.loadData(1);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // The raw ad JSON is read through getRawAdJson; any reflection failure propagates to the
        // caller as a Throwable.
        JSONObject jsonData = getRawAdJson();
        return jsonData;
    }


    @Override
    protected void doShow(Activity activity) {
        if (null != nativeAdData) {
            // Swaps the item's listener for a CompositeAdListener around adListener before
            // rendering, so show events reach adListener through the wrapper.
            nativeAdData.setAdListener(new CompositeAdListener(adListener,null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }
            });
        }
        // Rendering runs even when nativeAdData is null; only the listener swap depends on it.
        renderNativeInteraction(activity);
    }

    @Override
    protected void reportBiddingWin() {
        // 竞价结果上报
        if (null != unifiedAd) {
            // Sends the parent's winNoticePrice to the SDK as the winning price.
            unifiedAd.sendWinNotification(winNoticePrice);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != unifiedAd) {
            unifiedAd.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != unifiedAd) {
            unifiedAd.destroy();
        }
    }

    @Override
    protected void reportBiddingLoss(String bidEcpm, int errorCode) {
        if (null != unifiedAd) {
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidEcpm
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode);
            // The loss notice carries the competing bid and the reason code; nothing is sent if no
            // ad was loaded.
            unifiedAd.sendLossNotification(errorCode, 1, bidEcpm);
        }
    }

    /**
     * 这个类支持缓存
     */
    @Override
    public boolean isSupportCache() {
        return true;
    }


    protected JSONObject getRawAdJson() throws Throwable {

        // Walks three reflective steps: a field of the ad, then a field of that object, then a
        // field declared on the next object's superclass. The walk needs a loaded ad, because
        // unifiedAd.getClass() throws on null, and every step needs a non-null result.
        Object baseADWrapper = ReflectionUtils.getFieldValue(unifiedAd, unifiedAd.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object adWrapper = ReflectionUtils.getFieldValue(baseADWrapper, baseADWrapper.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));

        // The lookup uses the superclass because the field is declared there; the cast throws
        // ClassCastException if the value is not a JSONObject.
        return (JSONObject) ReflectionUtils.getFieldValue(adWrapper, adWrapper.getClass().getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}
