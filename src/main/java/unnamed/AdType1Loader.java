/*
 * Adapts the Toutiao SDK to a bidding-based ad loader. When the parent asks for a bidding request
 * value, this loader gets a bidding token from the SDK's ad manager. On failure it records a fail
 * statistic and moves on to the next source, and showing does no rendering of its own.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdType1Loader extends AbstractBiddingLoader {

    public AdType1Loader(Context context, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener IAdListener, AdWorkerParams adWorkerParams, String ecpm) {
        super(context, config, positionConfigItem, IAdListener, adWorkerParams, ecpm);
    }

    @Override
    protected String getBiddingRequestUrl() {
        long startTime = System.currentTimeMillis();
        // The ad slot is built fresh by the inherited buildAdSlot on each call, so the token
        // follows the current slot settings, and the token is returned unchanged as the bidding
        // request value.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315902L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void failAndLoadNext() {
        long startTime = System.currentTimeMillis();
        //to load next
        loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315902L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315902L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
