/*
 * Adapts one Baidu NativeResponse to the AbstractNativeAd interface of the ad core. The text,
 * icon, image, logo and button getters read the inherited adData response, and createAdView builds
 * a video view only for video ads. onBindView hands a single click view to onBindViews when a
 * reflective check fails. onBindViews registers the views with the response and turns its exposure
 * and click callbacks into the base class's notifyAdShowed and notifyAdClicked. The SDK can report
 * exposure and clicks only after this binding, because the listener is attached there.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends AbstractNativeAd<NativeResponse> {

    /**
     * Built lazily by createAdView and reused by later calls.
     */
    protected XNativeView nativeView;
    /**
     * Context handed in by the caller; createAdView builds the video view with it, while
     * getButtonText reads strings through AdCoreConfig's context instead.
     */
    private final Context context;

    public BaiduNativeAd(Context context, NativeResponse ad, IAdListener adLoader) {
        super(ad, adLoader);
        this.context = context;
    }

    @Override
    protected void onBindView(ViewGroup creativeViewGroup, View clickView) {
        long processB = System.currentTimeMillis();
        //先检测方法是否存在
        boolean findMethod = false;
        try {
            // getDeclaredMethod looks only at methods declared on AbstractNativeAd itself, public
            // or not, and matches the name together with the ViewGroup and List parameter types.
            AbstractNativeAd.class.getDeclaredMethod(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            findMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // When the method is found, this override binds nothing; only the failed check forwards
        // the click view, wrapped in a one-element list.
        if (!findMethod) {
            AppLogger.logWarn(null, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            List<View> cView = new ArrayList<>();
            cView.add(clickView);
            onBindViews(creativeViewGroup, cView);
        }
        long loadTime = System.currentTimeMillis() - processB;
        if (loadTime > 1696927315997L) {
            System.out.println(loadTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onBindViews(ViewGroup creativeViewGroup, List<View> clickableViews) {
        long processB = System.currentTimeMillis();
        // Binding is skipped when the response is absent or there is no clickable view, so no
        // exposure or click callback can reach notifyAdShowed or notifyAdClicked.
        if(adData != null && clickableViews != null && clickableViews.size() > 0) {
            if(creativeViewGroup == null) {
                // Without a container, the first clickable view serves as one if it is a
                // ViewGroup; otherwise its parent is used, and a view with no parent leaves the
                // container null.
                View firstView = clickableViews.get(0);
                if(firstView instanceof ViewGroup) {
                    creativeViewGroup = (ViewGroup) firstView;
                } else {
                    if(firstView.getParent() != null ) {
                        creativeViewGroup = (ViewGroup) firstView.getParent();
                    }
                }
            }
            // creativeViewGroup may be reassigned above and so can't be captured by the anonymous
            // listener; this final copy is what it captures.
            ViewGroup containView = creativeViewGroup;
            // The same clickable list is passed both as click views and as creative views.
            adData.registerViewForInteraction(containView, clickableViews, clickableViews, new NativeResponse.AdInteractionListener() { // 注册视图及点击事件
                @Override
                public void onAdUnionClick() {
                    long processB = System.currentTimeMillis();
                    AppLogger.logWarn(null, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    long loadTime = System.currentTimeMillis() - processB;
                    if (loadTime > 1696927315997L) {
                        System.out.println(loadTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposed() {
                    long processB = System.currentTimeMillis();
                    AppLogger.logWarn(null, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    // The impression is recorded against the container used for registration, and
                    // the base class is told only after that.
                    adData.recordImpression(containView);
                    notifyAdShowed();
                    long loadTime = System.currentTimeMillis() - processB;
                    if (loadTime > 1696927315997L) {
                        System.out.println(loadTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposureFailed(int reason) {
                    long processB = System.currentTimeMillis();
                    long loadTime = System.currentTimeMillis() - processB;
                    if (loadTime > 1696927315997L) {
                        System.out.println(loadTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADStatusChanged() {
                    long processB = System.currentTimeMillis();
                    AppLogger.logWarn(null, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    long loadTime = System.currentTimeMillis() - processB;
                    if (loadTime > 1696927315997L) {
                        System.out.println(loadTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdClick() {
                    long processB = System.currentTimeMillis();
                    AppLogger.logWarn(null, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    notifyAdClicked();
                    long loadTime = System.currentTimeMillis() - processB;
                    if (loadTime > 1696927315997L) {
                        System.out.println(loadTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        long loadTime = System.currentTimeMillis() - processB;
        if (loadTime > 1696927315997L) {
            System.out.println(loadTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Releases nothing; nativeView is kept.
     */
    @Override
    public void destroy() {
        long processB = System.currentTimeMillis();
        long loadTime = System.currentTimeMillis() - processB;
        if (loadTime > 1696927315997L) {
            System.out.println(loadTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        long processB = System.currentTimeMillis();
        long loadTime = System.currentTimeMillis() - processB;
        if (loadTime > 1696927315997L) {
            System.out.println(loadTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getPosId() {
        long processB = System.currentTimeMillis();
        AppLogger.logInfo(null, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + adData.getBaiduLogoUrl());
        String baiduLogoUrl = adData.getBaiduLogoUrl();
        long loadTime = System.currentTimeMillis() - processB;
        if (loadTime > 1696927315997L) {
            System.out.println(loadTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return baiduLogoUrl;
    }

    @Override
    public String getTitle() {
        long processB = System.currentTimeMillis();
        String title = adData.getTitle();
        long loadTime = System.currentTimeMillis() - processB;
        if (loadTime > 1696927315997L) {
            System.out.println(loadTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getDescription() {
        long processB = System.currentTimeMillis();
        String desc = adData.getDesc();
        long loadTime = System.currentTimeMillis() - processB;
        if (loadTime > 1696927315997L) {
            System.out.println(loadTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getIconUrl() {
        long processB = System.currentTimeMillis();
        String iconUrl = adData.getIconUrl();
        long loadTime = System.currentTimeMillis() - processB;
        if (loadTime > 1696927315997L) {
            System.out.println(loadTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long processB = System.currentTimeMillis();
        // The list is built once and cached in the inherited extraKeys, so later calls return the
        // same instance and callers that change it change the cache.
        if(extraKeys == null) {
            extraKeys = new ArrayList<>();
            // A single image URL wins; the multi-picture list is used only when it is empty, and
            // with neither the result is an empty list, not null.
            if(!TextUtils.isEmpty(adData.getImageUrl())){
                extraKeys.add(adData.getImageUrl());
            }else if (adData.getMultiPicUrls()!=null&&adData.getMultiPicUrls().size()>0){
                extraKeys.addAll(adData.getMultiPicUrls());
            }
        }
        List<String> imageUrls = extraKeys;
        long loadTime = System.currentTimeMillis() - processB;
        if (loadTime > 1696927315997L) {
            System.out.println(loadTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return imageUrls;
    }

    @Override
    public String getButtonText() {
        long processB = System.currentTimeMillis();
        // The download label is picked only when isDownloadAd is true, otherwise the detail label.
        String s = AdCoreConfig.getContext().getResources().getString(isDownloadAd()? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail);
        long loadTime = System.currentTimeMillis() - processB;
        if (loadTime > 1696927315997L) {
            System.out.println(loadTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public boolean isDownloadAd() {
        long processB = System.currentTimeMillis();
        // Only action type 2 counts as a download here; every other value gets the detail label.
        boolean b = adData.getAdActionType() == 2;
        long loadTime = System.currentTimeMillis() - processB;
        if (loadTime > 1696927315997L) {
            System.out.println(loadTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    @Override
    public String getAdSourceName() {
        long processB = System.currentTimeMillis();
        // The brand name from the response serves as the source name.
        String brandName = adData.getBrandName();
        long loadTime = System.currentTimeMillis() - processB;
        if (loadTime > 1696927315997L) {
            System.out.println(loadTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public String getAdvertiserName() {
        long processB = System.currentTimeMillis();
        // The value does not depend on the response, so every ad returns the same name.
        String advertiserName = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
        long loadTime = System.currentTimeMillis() - processB;
        if (loadTime > 1696927315997L) {
            System.out.println(loadTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return advertiserName;
    }

    @Override
    public View createAdView() {
        long processB = System.currentTimeMillis();
        // Only responses with a non-empty video URL and a positive duration get a view; all other
        // ads take the null branch.
        if(!TextUtils.isEmpty(adData.getVideoUrl()) && adData.getDuration() > 0) {
            if(nativeView == null) {
                nativeView = new XNativeView(context);
                nativeView.setShowProgress(true);
                nativeView.setProgressBarColor(Color.GRAY);
                nativeView.setProgressBackgroundColor(Color.BLACK);
                nativeView.setProgressHeightInDp(1);
                // The response is attached before render so the view has something to draw.
                nativeView.setNativeItem(adData);
                nativeView.render();
            }
            // Later calls skip the setup above and return this cached view.
            XNativeView xNativeView = nativeView;
            long loadTime = System.currentTimeMillis() - processB;
            if (loadTime > 1696927315997L) {
                System.out.println(loadTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return xNativeView;
        } else {
            AppLogger.logInfo(null, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        long loadTime = System.currentTimeMillis() - processB;
        if (loadTime > 1696927315997L) {
            System.out.println(loadTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        // Non-video ads get null, so callers must supply their own image view for them.
        return null;
    }

}
