package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * The download listener a Pangle (CSJ) loader hands its ad: it belongs to the loader whose ad may
 * download an app, from the moment the ad is set up.
 */
public class DownloadTimingListener implements TTAppDownloadListener {
    private final AdLoader adLoader;
    private final long createTime;

    public DownloadTimingListener(AdLoader adLoader) {
        this.adLoader = adLoader;
        this.createTime = System.currentTimeMillis();
    }
}
