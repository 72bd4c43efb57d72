/*
 * Banner worker that keeps all of ExpressBannerAd's loading and display as they are and only fixes
 * the banner height to 45.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 横幅广告
 */
public class FixedTypeAdWorker extends ExpressBannerAd {

    public FixedTypeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String s) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, s);
        // Assigned after super returns, so it replaces any height the parent constructor set.
        expressHeight = 45;//横幅高度
    }
}
