/*
 * Reuses the reward video worker as it is, changing only the reported source type to REWARD_VIDEO;
 * constructor arguments pass straight to the parent.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class AdTypeThirteenLoader extends GdtRewardVideoAdWorker {

    /**
     * 构造方法
     */
    public AdTypeThirteenLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig,
                                IAdListener adListener, AdWorkerParams params, String sceneId) {
        super(context, adSource, positionConfig, adListener, params, sceneId);
    }


    @Override
    protected AdSourceType getAdSourceType() {
        // Callers that branch on the source type treat this worker as a reward video.
        return AdSourceType.REWARD_VIDEO;
    }
}
