/*
 * Picks a Sigmob-side AdLoader for an ad source and position config. The config's ad type, 1 to 4,
 * is only looked at when the source type equals a decoded constant, and each type maps to its own
 * worker class. Every other case returns null.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

public class SigmobAdLoaderFactory {

    public static AdLoader createLoader(Context context, AdSource loader, PositionConfigBean.PositionConfigItem config, IAdListener listener, AdWorkerParams params, final String realPosId) {
        AdLoader mLoader = null;
        String loaderKey ="";
        // A null config gives -1 and a null source leaves the key empty, so either one makes the
        // method return null.
        int adType = config!= null?config.getAdType():-1;
        if(loader != null){
            loaderKey = loader.getSourceType();
        }
        if (loaderKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if(adType == 1) {//开屏
                mLoader = new SplashAdWorker2(context, loader, config, listener,params, realPosId);
            } else if(adType == 2) {//激励视频
                mLoader = new RewardVideoAdWorker(context, loader, config, listener,params, realPosId);
            } else if(adType == 3) {//插屏
                mLoader = new SigmobInterstitialAd(context, loader, config, listener,params, realPosId);
            } else if(adType == 4) {//信息流
                mLoader = new WindFeedAdWorker(context, loader, config, listener,params, realPosId);
            }
        }
        return mLoader;
    }
}
