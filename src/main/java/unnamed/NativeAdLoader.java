/*
 * Loads one Meishu recycler ad and hands it to the AdLoader base as its native data. loadAd
 * resolves an activity and starts a RecyclerAdLoader. On success it wraps the first item and tells
 * the listener; on any failure it records a stat and calls loadNext. doShow rebinds the wrapper to
 * the showing activity before rendering, and onDestroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdListener;
import com.meishu.sdk.core.ad.recycler.RecyclerAdLoader;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.List;

/**
 * Meishu native (recycler) ad: loaded for an activity, wrapped in a {@link MeishuRecyclerAd} and shown
 * through the position's native style in the banner container.
 */
public class NativeAdLoader extends AdLoader {
    private MeishuRecyclerAd meishuAd;

    public NativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected void loadAd() {
        // RecyclerAdLoader is given an activity, so a non-activity context falls back to the
        // current top activity.
        final Activity activity = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
        if (activity == null) {
            loadFailStat("no activity");
            loadNext();
            return;
        }
        new RecyclerAdLoader(activity, positionId, new RecyclerAdListener() {
            @Override
            public void onAdLoaded(List<RecyclerAdData> list) {
                // Only the first item is used; a null or empty list, or a null first item, counts
                // as a failed load.
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    loadFailStat("no ad");
                    loadNext();
                    return;
                }
                meishuAd = new MeishuRecyclerAd(list.get(0), adListener);
                meishuAd.setActivity(activity);
                // nativeAdData is the inherited field for the loaded ad, and it is assigned before
                // the listener is told of the load.
                nativeAdData = meishuAd;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdError(int code, String message) {
                loadFailStat(code, message);
                loadNext();
            }
        }).loadAd();
    }

    @Override
    protected void doShow(Activity activity) {
        // The ad may be shown on another activity than the one it loaded with, so the wrapper is
        // rebound; a null activity keeps the earlier one.
        if (meishuAd != null && activity != null) {
            meishuAd.setActivity(activity);
        }
        renderNativeView();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void onDestroy() {
        // Nulling the field turns a repeated destroy into a no-op.
        if (meishuAd != null) {
            meishuAd.destroy();
            meishuAd = null;
        }
    }
}
