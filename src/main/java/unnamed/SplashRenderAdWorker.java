/*
 * Splash variant of the feed ad worker that reports its type as SPLASH. When the params supply a
 * banner container, it renders through a SplashStyle on that container instead of the parent's
 * render wrapper. It holds at most one SplashStyle at a time, destroying the old one whenever a
 * new one is created and again in destroy.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.SplashStyle;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 开屏广告 (自渲染开屏)
 */
public class SplashRenderAdWorker extends ToutiaoFeedAd {
    public SplashRenderAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String s) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, s);
    }

    private SplashStyle splashStyle;
    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        // If params or its container is null, the parent's wrapping is used unchanged and no
        // SplashStyle is created.
        ViewGroup admobContainer = params == null ? null : params.getBannerContainer();
        if (admobContainer == null) {
            return super.wrapperRender(render);
        }
        // In this branch the incoming render is not passed on, and the SplashStyle alone becomes
        // the render.
        SplashStyle splashStyle = new SplashStyle(application,admobContainer);
        // The previous style is destroyed before it is replaced, so a repeated wrap does not leave
        // an earlier style alive.
        if (this.splashStyle != null) {
            this.splashStyle.destroy();
        }
        this.splashStyle = splashStyle;
        return splashStyle;
    };
    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    };

    @Override
    public void destroy() {
        super.destroy();
        // The parent is destroyed first, then the style. Nulling the field makes a second destroy
        // call do nothing for the style.
        if (splashStyle != null) {
            splashStyle.destroy();
            splashStyle = null;
        }
    };
}
