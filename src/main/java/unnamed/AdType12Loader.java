/*
 * Shows a Toutiao-based feed ad by rendering it as a native interaction. The constructor hands all
 * arguments unchanged to the parent feed-ad type, and doShow delegates to the inherited
 * renderNativeInteraction with the caller's activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdType12Loader extends ToutiaoFeedAd {

    public AdType12Loader(Context context, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener IAdListener, AdWorkerParams adWorkerParams, String ecpm) {
        super(context, config, positionConfigItem, IAdListener, adWorkerParams, ecpm);
    }


    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The activity given to doShow is the one the native interaction is rendered against.
        renderNativeInteraction(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315902L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
