/*
 * Builds a splash ad worker that takes all loading and display behaviour from the express
 * interstitial loader, and differs from it only in reporting the splash ad source type.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 开屏逻辑复用插屏逻辑
 */
public class SplashAdWorker extends ExpressInterstitialLoader {
    public SplashAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String from) {
        // Passes every argument to the parent unchanged, so construction works exactly as it does
        // for the interstitial loader.
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, from);
    }

    /**
     * Overrides the parent's type, so any inherited code that asks for the source type gets
     * SPLASH.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927316004L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns SPLASH on every call.
        return type;
    }

}
