/*
 * Picks an ad loader for one ad source and position configuration. It returns a NativeAdLoader
 * only when the source type equals one decoded string and the configured ad type is 1. Every other
 * combination returns null, and callers must handle that.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * Factory for creating different ad loaders.
 */
public class AdLoaderFactory {
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem,
                                        IAdListener adListener, AdWorkerParams adWorkerParams, String loadType) {
        long startTime = System.currentTimeMillis();
        // A null config gives type -1, which never equals 1, so it yields null; a null source gets
        // an empty type instead of throwing a NullPointerException.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int type = configItem != null ? configItem.getAdType() : -1;
        AdLoader adLoader = null;
        // Only one source type with ad type 1 is supported
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && type == 1) {
            adLoader = new NativeAdLoader(context, adSource, configItem, adListener, adWorkerParams, loadType);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1696927315586l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
