/*
 * Adapts a Sigmob native unified ad into a feed-type ad source for the bidding loader. loadAd
 * builds a request, registers a load listener, then starts the load, passing the bidding token
 * only in bidding mode with a non-empty token. A successful load keeps the first returned ad and
 * wraps it in nativeAdData, which doShow later casts back to prepare its media view before
 * rendering. A failed or empty load records the failure and hands over to the next source. The
 * lifecycle overrides let the superclass act first, then resume, pause or release the held ad and
 * loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.util.List;

public class WindFeedAdWorker extends SigmobBiddingLoader {
    /**
     * Loader created by each loadAd call and kept so destroy can release it.
     */
    private WindNativeUnifiedAd unifiedAd;

    /**
     * First ad of the latest successful load; it stays null until onAdLoad runs, so the lifecycle
     * overrides check for null before touching it.
     */
    private WindNativeAdData windAdData;

    public WindFeedAdWorker(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem mPositionConfigItem,
                            IAdListener adListener, AdWorkerParams requestInfo, String sdkAdSourceId) {
        super(context, sourceConfig, mPositionConfigItem, adListener, requestInfo, sdkAdSourceId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Marks this source as a feed ad, unlike other Sigmob formats handled by the same loader
        // base.
        AdSourceType type = AdSourceType.FEED;
        long elapsed =  java.lang.System.currentTimeMillis()- startTime;
        if ( elapsed > 1696927316038L){
            java.lang.System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return type;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The request carries the position id and the user id from makeRewardCallbackUserid.
        WindNativeAdRequest windNativeAdRequest = new WindNativeAdRequest(this.positionId, makeRewardCallbackUserid(), null);
        this.unifiedAd = new WindNativeUnifiedAd(windNativeAdRequest);
        this.unifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
            @Override
            public void onAdError(WindAdError windAdError, String s) {
                long startTime = System.currentTimeMillis();
                // A null error is recorded with code -1, and its description becomes the text
                // "null" through String.valueOf.
                loadFailStat(windAdError != null ? windAdError.getErrorCode() : -1, String.valueOf(windAdError));
                // Control passes to the next ad source so the position can still be filled after
                // this load fails.
                loadNext();
                long elapsed =  java.lang.System.currentTimeMillis()- startTime;
                if ( elapsed > 1696927316037L){
                    java.lang.System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onAdLoad(List<WindNativeAdData> list, String s) {
                long startTime = System.currentTimeMillis();
                // A null list and an empty list both count as failure and take the else branch.
                if (list != null && list.size() > 0) {
                    // Only the first ad is used; with a list of three ads, index 0 is kept and the
                    // other two are ignored.
                    windAdData = list.get(0);

                    // The wrapper gets the same listener, so events after loading reach the same
                    // caller.
                    nativeAdData = new WindNativeAdWrapper(windAdData, adListener);

                    // The listener may be absent, so the loaded callback is sent only when one
                    // exists.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                long elapsed =  java.lang.System.currentTimeMillis()- startTime;
                if ( elapsed > 1696927316037L){
                    java.lang.System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });

        // A null or empty token falls back to a plain load even in bidding mode.
        if(isBiddingMode() && !TextUtils.isEmpty(biddingToken)) {
            this.unifiedAd.loadAd(biddingToken);
        }else {
            this.unifiedAd.loadAd();
        }
        long elapsed =  java.lang.System.currentTimeMillis()- startTime;
        if ( elapsed > 1696927316038L){
            java.lang.System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        ((WindNativeAdWrapper) nativeAdData).setupMediaView(activity);

        // Rendering runs only after the media view has been set up with the showing activity.
        renderNativeView();
        long elapsed =  java.lang.System.currentTimeMillis()- startTime;
        if ( elapsed > 1696927316038L){
            java.lang.System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender originRender) {
        long startTime = System.currentTimeMillis();
        long elapsed =  java.lang.System.currentTimeMillis()- startTime;
        if ( elapsed > 1696927316038L){
            java.lang.System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return originRender;
    }

    @Override
    protected void onResume() {
        long startTime = System.currentTimeMillis();
        // The superclass resumes first, then any loaded video is resumed.
        super.onResume();
        if(windAdData != null){
            windAdData.resumeVideo();
        }
        long elapsed =  java.lang.System.currentTimeMillis()- startTime;
        if ( elapsed > 1696927316038L){
            java.lang.System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void onStop() {
        long startTime = System.currentTimeMillis();
        super.onStop();
        if(windAdData != null){
            windAdData.pauseVideo();
        }
        long elapsed =  java.lang.System.currentTimeMillis()- startTime;
        if ( elapsed > 1696927316038L){
            java.lang.System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Superclass cleanup runs first, then the ad data, then the loader, each only if it
        // exists.
        super.destroy();
        if(windAdData != null){
            windAdData.destroy();
        }

        if(this.unifiedAd != null){
            this.unifiedAd.destroy();
        }
        long elapsed =  java.lang.System.currentTimeMillis()- startTime;
        if ( elapsed > 1696927316038L){
            java.lang.System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


}
