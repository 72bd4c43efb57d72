/*
 * Maps an ad source and a position's configured ad type to the concrete AdLoader that will request
 * that kind of ad. createLoader reads the source type and the ad type, goes on only when the
 * source type equals one decoded identifier, then picks a loader class by the numeric ad type.
 * Every candidate receives the same six constructor arguments. Any other source, or an ad type
 * with no case, leaves the result null, so the caller gets no loader for that combination.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * Create an ad loader according to the configuration
 */

public class AdLoaderFactory5 {

    /**
     * Static and stateless, so each call builds a fresh loader; null source or config is turned
     * into default values instead of being rejected.
     */
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams,
                                        String sceneAdId){
        long startTime = System.currentTimeMillis();
        AdLoader loader = null;
        // A null source gives the empty id and a null config gives type -1. The empty id still
        // goes through the same comparison below, while -1 matches no case, so a missing config
        // always ends in a null result.
        String adSourceId = adSource != null ? adSource.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        if (adSourceId.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Case order carries no meaning, and each ad type number selects exactly one
                // loader class. For example, a config item with ad type 7 yields a
                // GdtNativeAdLoader and ad type 3 yields a BannerAdWorker. Types such as 4 or 5
                // have no case and there is no default branch, so loader stays null.
                switch (adType){
                    case 6:
                        loader = new GdtRewardVideoAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams,
                                sceneAdId);
                        break;
                    case 7:
                        loader = new GdtNativeAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams,
                                sceneAdId);
                        break;
                    case 8:
                        loader =  new GdtSplashAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams,
                                sceneAdId);
                        break;
                    case 9:
                        loader =  new GdtInterstitialAdWorker2(context, adSource, positionConfigItem, adListener, adWorkerParams,
                                sceneAdId);
                        break;
                    case 10:
                        loader = new GdtInterstitialAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams,
                                sceneAdId);
                        break;
                    case 3:
                        loader = new BannerAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams,
                                sceneAdId);
                        break;
                    case 12:
                        loader =  new TencentInterstitialAd(context, adSource, positionConfigItem, adListener, adWorkerParams,
                                sceneAdId);
                        break;
                    case 23:
                        loader =  new GdtNativeBannerAd(context, adSource, positionConfigItem, adListener, adWorkerParams,
                                sceneAdId);
                        break;
                    case 22:
                        loader =  new AdTypeTwentyTwoLoader(context, adSource, positionConfigItem, adListener, adWorkerParams,
                                sceneAdId);
                        break;
                    case 11:
                        loader = new AdTypeElevenLoader(context, adSource, positionConfigItem, adListener, adWorkerParams,
                                sceneAdId);
                        break;
                    case 13:
                        loader = new AdTypeThirteenLoader(context, adSource, positionConfigItem, adListener, adWorkerParams,
                                sceneAdId);
                        break;
                }
        }
        long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1696927315841L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
        // Null here means no loader fits this source and type pair.
        return loader;
    }
}
