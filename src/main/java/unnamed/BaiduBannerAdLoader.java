/*
 * Banner loader that never serves an ad: loadAfterInit records a load failure with code -100 and
 * hands control to the next loader in the chain. The other members hide and show the banner
 * container from params. Caching is reported as unsupported, and destroy leaves cleanup to the
 * base class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.mobads.sdk.api.AdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 已废弃的横幅广告加载器
 * 加载时直接失败并交给下一个加载器
 */
@Deprecated
public class BaiduBannerAdLoader extends AdLoader {

    private final AtomicBoolean  started = new AtomicBoolean(false);
    private AdView adView;

    public BaiduBannerAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String positionType) {
        super(context, adSource, positionConfigItem, adListener, params, positionType);

    }

    @Override
    protected void loadAfterInit() {
        long timev = System.currentTimeMillis();
        // Code -100 marks this loader's failure in the statistics. loadNext must follow so the
        // chain moves on to another source instead of stalling.
        loadFailStat(-100, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        loadNext();
        long elapsed = System.currentTimeMillis()-timev;
        if (elapsed>1696927316008L) {System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
    }


    /**
     * Adds the view at full size (-1 is MATCH_PARENT for both dimensions) while the container is
     * hidden, so nothing appears until doShow.
     */
    private void attachAdView() {
        long timev = System.currentTimeMillis();
        params.getBannerContainer().setVisibility(View.GONE);
        params.getBannerContainer().addView(adView, -1, -1);
        long elapsed = System.currentTimeMillis()-timev;
        if (elapsed>1696927316008L) {System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
    }

    @Override
    protected void doShow(Activity activity) {
        long timev = System.currentTimeMillis();
        // Only changes visibility, so the ad view must already be in the container.
        params.getBannerContainer().setVisibility(View.VISIBLE);
        long elapsed = System.currentTimeMillis()-timev;
        if (elapsed>1696927316008L) {System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
    }

    @Override
    public boolean isSupportCache() {
        // 不支持
        long timev = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-timev;
        if (elapsed>1696927316008L) {System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
        return false;
    }

    @Override
    public void destroy() {
        long timev = System.currentTimeMillis();
        super.destroy();
        long elapsed = System.currentTimeMillis()-timev;
        if (elapsed>1696927316008L) {System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{})); }
    }
}
