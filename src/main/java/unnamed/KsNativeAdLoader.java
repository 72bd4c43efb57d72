/*
 * Loads one native ad through KsAdSDK once the SDK is ready, then wraps the first returned ad in a
 * KsNativeAdRender and tells the listener it loaded. On error or an empty result it calls loadNext
 * and records a failure stat. The loaded ad is kept in ksNativeAd, which showing and advertiser
 * lookup read later, so both need a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手 原生 广告，展示时渲染原生视图
 */
public class KsNativeAdLoader extends KsBiddingAdLoader {

    /**
     * Set only in onNativeAdLoad, so it stays null until an ad arrives.
     */
    private KsNativeAd ksNativeAd;

    public KsNativeAdLoader(Context ctx, AdSource loader, PositionConfigBean.PositionConfigItem adPosItem,
                            IAdListener listener, AdWorkerParams requestInfo, String sourceTag) {
        super(ctx, loader, adPosItem, listener, requestInfo, sourceTag);
    }

    private void requestBidToken() {
        KsAdSDK.getLoadManager().loadNativeAd(createSceneBuilder().build(), new KsLoadManager.NativeAdListener() {

            @Override
            public void onError(int code, String msg) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> list) {
                // A null list, an empty list or a null first element all count as a failed load;
                // only the first ad is ever used.
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                ksNativeAd = list.get(0);
                applyPlacementRequestId(ksNativeAd.getMediaExtraInfo());
                // Set before onAdLoaded fires, so the listener sees ready render data.
                nativeAdData = new KsNativeAdRender(ksNativeAd, adListener);

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void loadAd() {
		runWhenSdkReady(()->{
			 requestBidToken();
		});
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // The activity is unused; rendering relies on nativeAdData built at load time.
        renderNativeView();
    }

	// 通过反射读取广告对象内部的 AdInfo
	@Override
	protected Object getAdvertisersInformation() throws Throwable {
		// getDeclaredField searches only the runtime class's own fields, not superclasses, and
		// throws NoSuchFieldException if the field is absent.
		Field field = ksNativeAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
		field.setAccessible(true);
		return (AdInfo)field.get(ksNativeAd);
	}
}
