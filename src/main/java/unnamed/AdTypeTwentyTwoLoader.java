/*
 * Runs the native ad loader as a splash placement. It reports SPLASH as its type and, when the
 * worker params supply a banner container, renders through a SplashStyle bound to that container.
 * It keeps at most one such style and destroys it along with the loader.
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

public class AdTypeTwentyTwoLoader extends GdtNativeAdLoader {
    /**
     * The style most recently built by wrapperRender; it is null before a container is seen and
     * after destroy.
     */
    private SplashStyle splashStyle;


    /**
     * 构造方法
     */
    public AdTypeTwentyTwoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig,
                                 IAdListener adListener, AdWorkerParams params, String sceneId) {
        super(context, adSource, positionConfig, adListener, params, sceneId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }


    @Override
    protected INativeAdRender wrapperRender(INativeAdRender oldRender){
        // Missing params or a missing container falls back to the parent's wrapping, leaving
        // splashStyle untouched.
        ViewGroup viewGroup = params == null?null:params.getBannerContainer();
        if(viewGroup == null){
            return super.wrapperRender(oldRender);
        }else{
            SplashStyle newRender = new SplashStyle(application,viewGroup);
            // The previous style is destroyed before being replaced, so repeated calls leave only
            // one live style.
            if(splashStyle != null){
                splashStyle.destroy();
            }
            splashStyle= newRender;
            return  newRender;
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if(splashStyle!=null){
            splashStyle.destroy();
            splashStyle = null;
        }
    }
}
