/*
 * Ad worker that passes every constructor argument unchanged to KsNativeAdLoader, shows its ad
 * through renderNativeInteraction, and always reports itself as an INTERACTION source.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class InteractionAdWorker  extends KsNativeAdLoader {
    public InteractionAdWorker(Context context, AdSource mAdSource, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener mAdListener, AdWorkerParams params, String requestId) {
        super(context, mAdSource, mPositionConfigItem, mAdListener, params, requestId);
    }

    /**
     * Showing is handed entirely to renderNativeInteraction with the given activity; this class
     * adds no state or checks of its own.
     */
    @Override
    protected void doShow(Activity activity) {
        long timeInMillis = System.currentTimeMillis();
        try {

            renderNativeInteraction(activity);
        } finally {
            long costTimeInMillis = System.currentTimeMillis() - timeInMillis;
            if (costTimeInMillis > 1696927315964L) {
                System.out.println(costTimeInMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns INTERACTION every time, whatever AdSource or position config the worker was built
     * with.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long timeInMillis = System.currentTimeMillis();
        try {


            return AdSourceType.INTERACTION;
        } finally {
            long costTimeInMillis = System.currentTimeMillis() - timeInMillis;
            if (costTimeInMillis > 1696927315964L) {
                System.out.println(costTimeInMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
