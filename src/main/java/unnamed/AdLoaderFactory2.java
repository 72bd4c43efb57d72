/*
 * Chooses and builds the ad loader for one ad source and one ad position. It reads the source type
 * and the position's ad type, and falls back to an empty string and -1 when either argument is
 * null. When the source type matches the one accepted identifier, a switch on ad types 2 through
 * 15 constructs the matching loader class and passes all six arguments through unchanged. Any
 * other source type or ad type gives null, so every caller must check the result before using it.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory2 {


    /**
     * Only source and positionConfigItem are read here; context, listener, adWorkerParams and
     * bidtoken go untouched to whichever constructor is chosen.
     */
    public static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String bidtoken) {
        long startT = System.currentTimeMillis();
        AdLoader loader = null;
        // Starting from "" rather than null keeps the equals call below from throwing when source
        // is null.
        String platFormId = "";
        if (source != null) {
            platFormId = source.getSourceType();
        }
        // -1 matches no case label, so a missing position config ends with loader still null.
        int adType = -1;
        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        }
        // only one ad source type is handled here, every other source yields no loader
        if (platFormId.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The ad type picks exactly one class. For example, 6 builds RewardVideoAdLoader
                // and 14 builds FullVideoAdLoader, while values outside 2..15 such as 1 or 16
                // match no case and leave loader null.
                switch (adType) {
                    case 2://开屏
                        loader = new BaiduSplashLoader(context, source, positionConfigItem, listener, adWorkerParams, bidtoken);
                        break;
                    case 3://信息流--多功能信息流
                        loader = new BaiduFeedAd2(context, source, positionConfigItem, listener, adWorkerParams, bidtoken);
                        break;
                    case 4://信息流--视频流
                        loader = new BaiduFeedAd4(context, source, positionConfigItem, listener, adWorkerParams, bidtoken);
                        break;
                    case 5://信息流--图集流
                        loader = new BaiduFeedAd3(context, source, positionConfigItem, listener, adWorkerParams, bidtoken);
                        break;
                    case 6://激励视频
                        loader = new RewardVideoAdLoader(context, source, positionConfigItem, listener, adWorkerParams, bidtoken);
                        break;
                    case 7://滚动的图片
                        loader = new BaiduBannerAdLoader(context, source, positionConfigItem, listener, adWorkerParams, bidtoken);
                        break;
                    case 8://纯文字的公告栏(公告栏)
                        loader = new BaiduFeedAdLoader(context, source, positionConfigItem, listener, adWorkerParams, bidtoken);
                        break;
                    case 9://弹窗信息流---效果一样
                        loader = new BaiduExpressAd(context, source, positionConfigItem, listener, adWorkerParams, bidtoken);
                        break;
                    case 10://插屏信息流---直接使用非强制性的插屏信息流
                        loader = new ExpressInterstitialLoader(context, source, positionConfigItem, listener, adWorkerParams, bidtoken);
                        break;
                    case 11://信息流激励视频
                        loader = new BaiduRewardVideoWorker(context, source, positionConfigItem, listener, adWorkerParams, bidtoken);
                        break;
                    case 12://信息流--公告栏
                        loader = new BaiduFeedAdWorker(context, source, positionConfigItem, listener, adWorkerParams, bidtoken);
                        break;
                    case 13://信息流--多功能信息流
                        loader = new BaiduFeedAd(context, source, positionConfigItem, listener, adWorkerParams, bidtoken);
                        break;
                    case 14://插屏视频---全屏容器(强制性的插屏)
                        loader = new FullVideoAdLoader(context, source, positionConfigItem, listener, adWorkerParams, bidtoken);
                        break;
                    case 15://信息流
                        loader = new SplashAdWorker(context, source, positionConfigItem, listener, adWorkerParams, bidtoken);
                        break;
                }
        }
        long t = System.currentTimeMillis() - startT;
        if (t > 1696927316010L) System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The result is null for an unmatched source or ad type, and otherwise a fresh loader on
        // every call; nothing is cached between calls.
        return loader;
    }


}
