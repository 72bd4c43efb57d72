/*
 * Builds the ad loader for one ad position, but only when the ad source's type equals a decoded
 * constant; any other source gets null. Within that source, the position's numeric ad type code
 * picks which loader subclass is created, and every choice receives the same constructor
 * arguments. A null result means no loader fits, so callers must check for it.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

public class AdLoaderFactory6 {

    /**
     * All branches yield a KsBiddingAdLoader subclass, so the result can be treated as that common
     * base by the caller.
     */
    public static AdLoader createLoader(Context ctx, AdSource sourceConfig, final PositionConfigBean.PositionConfigItem positionConfigItem, final IAdListener adListener, final AdWorkerParams adWorkerParams, String realSource) {
        // A missing source falls back to an empty type string, so the equals call below never runs
        // on null.
        String adSourceType = sourceConfig != null ? sourceConfig.getSourceType() : "";
        // A missing position gives -1, which matches no case, so the method returns null.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        KsBiddingAdLoader ksAdWorker = null;
        // Only this source type gets a loader, and any other type skips the switch and returns
        // null.
        if (adSourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Pick the loader by the position's ad type code
            switch (adType) {
                // For example, a position with ad type 1 gets a splash loader, and ad type 4 gets
                // the feed loader.
                case 1:
                    ksAdWorker = new KsSplashAdapter(ctx, sourceConfig, positionConfigItem, adListener, adWorkerParams, realSource);
                    break;
                case 2:
                    ksAdWorker = new KsRewardVideoAdWorker(ctx, sourceConfig, positionConfigItem, adListener, adWorkerParams, realSource);
                    break;
                case 3:
                    ksAdWorker = new KsInterstitialAdapter(ctx, sourceConfig, positionConfigItem, adListener, adWorkerParams, realSource);
                    break;
                case 4:
                    ksAdWorker = new KsFeedAdLoader(ctx, sourceConfig, positionConfigItem, adListener, adWorkerParams, realSource);
                    break;
                case 5:
                    ksAdWorker = new KsDrawAdLoader(ctx, sourceConfig, positionConfigItem, adListener, adWorkerParams, realSource);
                    break;
                case 7:
                    ksAdWorker = new KsNativeAdLoader(ctx, sourceConfig, positionConfigItem, adListener, adWorkerParams, realSource);
                    break;
                case 9:
                    ksAdWorker = new KsFullScreenVideoAdWorker(ctx, sourceConfig, positionConfigItem, adListener, adWorkerParams, realSource);
                    break;
                case 10:
                    ksAdWorker = new KuaishouFullScreenAd(ctx, sourceConfig, positionConfigItem, adListener, adWorkerParams, realSource);
                    break;
                case 11:
                    ksAdWorker = new InteractionAdWorker(ctx, sourceConfig, positionConfigItem, adListener, adWorkerParams, realSource);
                    break;
                // Codes not listed, such as 6, 8 or anything above 11, leave the loader null.
                default:
                    break;
            }
        }
        return ksAdWorker;
    }
}
