/*
 * Loads one draw-feed ad through the TT ad SDK for the bidding flow of AbstractBiddingLoader.
 * loadAd requests ads with buildAdSlot and keeps the first result in feedAd. It then wraps that ad
 * in a CsjNativeAd stored as nativeAdData and calls adListener.onAdLoaded; an error or an empty
 * result calls loadNext and loadFailStat instead. Later, doShow renders the view, wrapperRender
 * swaps in a VideoDrawStyle when a banner container is given, and destroy releases the ad. feedAd
 * is set only by a successful load, so doShow and getExtraInfo depend on that callback having run
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.VideoDrawStyle;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * Draw 信息流广告加载器
 */
@Deprecated
public class DrawFeedAdLoader extends AbstractBiddingLoader{
    
    /**
     * Holds the single ad from the last successful load; it stays null until onDrawFeedAdLoad
     * receives a non-empty list.
     */
    private TTDrawFeedAd feedAd;

    /**
     * Delegates to getExtraInfo, so any reflection failure there is passed on to the caller as a
     * Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long _ja = System.currentTimeMillis();
            JSONObject advertisersInformation2 = getExtraInfo();
            long _jk = System.currentTimeMillis() - _ja; if(_jk > 1696927315916L){
                System.out.println(_jk + StringDecoder.decode(new byte[]{},new byte[]{}));
            }return advertisersInformation2;
    }

    /**
     * Sets no state of its own; feedAd stays null until loadAd's callback fills it.
     */
    public DrawFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adSdkManagerClassName) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adSdkManagerClassName);

    }

    /**
     * Despite the name, this returns the SDK's bidding token for the same slot that loadAd uses,
     * not a URL.
     */
    @Override
    protected String getBiddingRequestUrl() {
        long _ja = System.currentTimeMillis();
            String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),false, 9);
            long _jk = System.currentTimeMillis() - _ja; if(_jk > 1696927315916L){
                System.out.println(_jk + StringDecoder.decode(new byte[]{},new byte[]{}));
            }return biddingToken;
    }

    @Override
    protected void loadAd() {
        long _ja = System.currentTimeMillis();
            // The outcome is reported only through this listener, in one of its two callbacks,
            // each of which ends in either loadNext or onAdLoaded.
            createAdNative2().loadDrawFeedAd(buildAdSlot(), new TTAdNative.DrawFeedAdListener() {
                @Override
                public void onError(int code, String message) {
                    long _ja = System.currentTimeMillis();
                        // Falls through to the next source, then records the SDK's code and
                        // message joined by a decoded separator.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long _jk = System.currentTimeMillis() - _ja; if(_jk > 1696927315915L){
                            System.out.println(_jk + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }}

                @Override
                public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                    long _ja = System.currentTimeMillis();
                        // A null or empty list takes the same failure path as onError, so feedAd
                        // is never set to null from here.
                        if (ads == null || ads.isEmpty()) {
                            loadNext();
                            loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
                            long _jk = System.currentTimeMillis() - _ja; if(_jk > 1696927315915L){
                                System.out.println(_jk + StringDecoder.decode(new byte[]{},new byte[]{}));
                            }return;
                        }
                        // Only the first ad is used; any further ads in the list are dropped.
                        feedAd = ads.get(0);
                        setStatisticsIds(feedAd.getMediaExtraInfo());
                        feedAd.setCanInterruptVideoPlay(true);
                        // nativeAdData is inherited state; the wrapper also receives this loader
                        // and the same listener.
                        nativeAdData = new CsjNativeAd(feedAd, adListener, DrawFeedAdLoader.this);
                        // The listener may be null, in which case the load completes silently.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long _jk = System.currentTimeMillis() - _ja; if(_jk > 1696927315915L){
                            System.out.println(_jk + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }}
            });
            long _jk = System.currentTimeMillis() - _ja; if(_jk > 1696927315916L){
                System.out.println(_jk + StringDecoder.decode(new byte[]{},new byte[]{}));
            }}

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender renderer) {
        long _ja = System.currentTimeMillis();
            INativeAdRender wrapperRender = super.wrapperRender(renderer);
            // A renderer that is already a VideoDrawStyle is returned as is, so it is never
            // wrapped twice.
            if (wrapperRender instanceof VideoDrawStyle) {
                long _jk = System.currentTimeMillis() - _ja; if(_jk > 1696927315916L){
                    System.out.println(_jk + StringDecoder.decode(new byte[]{},new byte[]{}));
                }return wrapperRender;
            }
            // Without params or a banner container, the base renderer is kept unchanged.
            ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
            if (bannerContainer == null) {
                long _jk = System.currentTimeMillis() - _ja; if(_jk > 1696927315916L){
                    System.out.println(_jk + StringDecoder.decode(new byte[]{},new byte[]{}));
                }return wrapperRender;
            }
            // Uses the inherited application field and the container from params; colors are
            // applied only when params supplies them.
            VideoDrawStyle videoDrawStyle = new VideoDrawStyle(application, bannerContainer);
            if (params.getDrawVideoBtnColors() != null) {
                videoDrawStyle.setBtnBackgroundColors(params.getDrawVideoBtnColors());
            }
            // Zero counts as unset here, so a text color whose int value is 0 cannot be applied
            // through this path.
            if (params.getDrawVideoBtnTextColor() != 0) {
                videoDrawStyle.setBtnTextColor(params.getDrawVideoBtnTextColor());
            }
            long _jk = System.currentTimeMillis() - _ja; if(_jk > 1696927315916L){
                System.out.println(_jk + StringDecoder.decode(new byte[]{},new byte[]{}));
            }return videoDrawStyle;
    }

    @Override
    protected void doShow(Activity activity) {
        long _ja = System.currentTimeMillis();
            // A null activity skips the download-activity setup but still renders the view.
            if (activity != null) {
                // feedAd is null if no load has succeeded, so this throws a NullPointerException
                // in that case.
                feedAd.setActivityForDownloadApp(activity);
            }
            renderNativeView();
            long _jk = System.currentTimeMillis() - _ja; if(_jk > 1696927315916L){
                System.out.println(_jk + StringDecoder.decode(new byte[]{},new byte[]{}));
            }}

    // Reads the SDK's internal model from the ad's grand-superclass via reflection and returns its JSON form
    protected JSONObject getExtraInfo() throws Throwable{
        long _ja = System.currentTimeMillis();
            // Goes two levels up the ad's runtime class; if the chain is shorter, getSuperclass
            // returns null and the next call throws.
            Class Model = feedAd.getClass().getSuperclass().getSuperclass();
            // setAccessible lets the declared field be read whatever its access modifier; a
            // missing name throws NoSuchFieldException.
            Field field =Model.getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
            field.setAccessible(true);
            Object w = field.get(feedAd);
            Method m = w.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
            // Calls a no-argument method found by its decoded name; a return value that is not a
            // JSONObject throws ClassCastException.
            JSONObject o = (JSONObject) m.invoke(w);
            long _jk = System.currentTimeMillis() - _ja; if(_jk > 1696927315916L){
                System.out.println(_jk + StringDecoder.decode(new byte[]{},new byte[]{}));
            }return o;
    }

    @Override
    public void destroy() {
        long _ja = System.currentTimeMillis();
            // The null check lets destroy run after a failed or skipped load; the ad is released
            // before the base class cleans up.
            if(feedAd != null){
                feedAd.destroy();
            }
            super.destroy();
            long _jk = System.currentTimeMillis() - _ja; if(_jk > 1696927315916L){
                System.out.println(_jk + StringDecoder.decode(new byte[]{},new byte[]{}));
            }}
}
