/*
 * Chooses and constructs the bidding loader for one ad source and position config. The source's
 * type string must first equal a decoded constant. The position's numeric ad type then selects one
 * of the AbstractBiddingLoader subclasses, and each is built from the same six arguments passed
 * through unchanged. Any other source type, a null config, or an ad type with no case leaves the
 * result null, so callers must check it. The call times itself and prints the duration only when
 * it passes a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory4 {

    /**
     * The six parameters are handed unchanged to whichever loader constructor is chosen; no
     * argument is validated here beyond the null checks on adSource and positionConfigItem.
     */
    public static AdLoader createLoader(Context context, AdSource adSource,
                                        PositionConfigBean.PositionConfigItem positionConfigItem, final IAdListener adListener, AdWorkerParams params, String adSdkManagerClassName){
        long _smz_begin_time = System.currentTimeMillis();
        AbstractBiddingLoader adLoader = null ;
        // A null source becomes an empty string instead of throwing, so the type comparison below
        // can run without a null check.
        String adSdkSourceType = adSource != null ? adSource.getSourceType() : "";
        // A null config yields -1, which matches no case below, so the method then returns null.
        int adType = positionConfigItem != null ?  positionConfigItem.getAdType() : -1;
        // equals is called on the decoded constant rather than on adSdkSourceType, so the
        // comparison is null-tolerant on the source side as well.
        if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(adSdkSourceType)){
            // There is no default branch, so unlisted ad types such as 3, 9 or 13 leave adLoader
            // null; for example, adType 8 builds a DrawFeedAdLoader.
            switch (adType) {
                case 1:
                    adLoader = new AdType1Loader(context, adSource, positionConfigItem, adListener, params, adSdkManagerClassName);
                    break;
                case 2:
                    adLoader = new PangleSplashWorker(context, adSource, positionConfigItem, adListener, params, adSdkManagerClassName);
                    break;
                case 4:
                    adLoader = new ExpressNativeAd(context, adSource, positionConfigItem, adListener, params, adSdkManagerClassName);
                    break;
                case 5:
                    adLoader = new ToutiaoFeedAd(context, adSource, positionConfigItem, adListener, params, adSdkManagerClassName);
                    break;
                case 6:
                    adLoader = new CsjRewardVideoAdapter(context, adSource, positionConfigItem, adListener, params, adSdkManagerClassName);
                    break;
                case 7:
                    adLoader = new ExpressBannerAd(context, adSource, positionConfigItem, adListener, params, adSdkManagerClassName);
                    break;
                case 8: // 穿山甲drawfeed广告
                    adLoader = new DrawFeedAdLoader(context, adSource, positionConfigItem, adListener, params, adSdkManagerClassName);
                    break;
                case 12:
                    adLoader = new AdType12Loader(context,adSource,positionConfigItem,adListener,params,adSdkManagerClassName);
                    break;
                case 15:
                    adLoader = new ExpressDrawAd(context, adSource, positionConfigItem, adListener, params, adSdkManagerClassName);
                    break;
                case 16:
                    adLoader = new FullScreenVideoAdLoader(context, adSource, positionConfigItem, adListener, params, adSdkManagerClassName);
                    break;
                // Types 16, 17, 20 and 21 each map to a different full-screen video class, so
                // these cases cannot be merged without changing which loader is built.
                case 17:
                    adLoader = new FullScreenVideoAdWorker(context, adSource, positionConfigItem, adListener, params, adSdkManagerClassName);
                    break;
                case 20:
                    adLoader = new FullScreenVideoAdWorker2(context, adSource, positionConfigItem, adListener, params, adSdkManagerClassName);
                    break;
                case 21:
                    adLoader = new FullScreenVideoAdapter(context, adSource, positionConfigItem, adListener, params, adSdkManagerClassName);
                    break;
                case 22:
                    adLoader = new SplashRenderAdWorker(context, adSource, positionConfigItem, adListener, params, adSdkManagerClassName);
                    break;
                case 23:
                    adLoader = new PangleNativeAdWorker(context, adSource, positionConfigItem, adListener, params, adSdkManagerClassName);
                    break;
                case 25:
                    adLoader = new TtNativeAdWorker(context, adSource, positionConfigItem, adListener, params, adSdkManagerClassName);
                    break;
                case 26:
                    adLoader = new TTNativeExpressAdWorker(context, adSource, positionConfigItem, adListener, params, adSdkManagerClassName);
                    break;
                case 27:
                    adLoader = new FixedTypeAdWorker(context, adSource, positionConfigItem, adListener, params, adSdkManagerClassName);
                    break;
            }
        }
        // The elapsed milliseconds are compared with a fixed threshold and printed only when they
        // exceed it; adLoader is returned even when it is still null.
        long _smz_end_time = System.currentTimeMillis() - _smz_begin_time; if(_smz_end_time > 1696927315916L){System.out.println(_smz_end_time + StringDecoder.decode(new byte[]{},new byte[]{}));}return adLoader;
    }
}
