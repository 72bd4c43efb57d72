/*
 * Builds and fills the view for one native ad. The constructor inflates a container layout and
 * attaches a banner presenter, and setters record style and feature flags. setNativeDate then
 * copies an AbstractNativeAd's title, description, tag image, button text, icon and banner into
 * the views that subclasses expose, and adds a shake layer when enabled. Title and description
 * fall back to the names stored by setExtraInfos, so that call must come before setNativeDate to
 * have any effect. Filling ends by tagging the banner container and handing it, the outer
 * container and the click views to the ad for binding.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.InnerBuyPresenter;
import com.telmeno.core.adcore.ad.view.banner_render.InnerBuyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.syvetor.vipgift.StringDecoder;
import unnamed.AbstractNativeAd;
import unnamed.ImageLoaderHelper;
import unnamed.AppLogger;
import unnamed.ViewVisibilityUtils;

/**
 * Keeps no field pointing to an ad; each setNativeDate call reads its argument plus the flags and
 * names set earlier.
 */
public abstract class BaseNativeAdRender implements INativeAdRender {

    /**
     * Read only in setNativeDate: the value 51 selects the after-layout shake overlay when
     * getShakeContainer gives null.
     */
    private int adStyle;
    /**
     * Holds the application context, so the render never keeps an Activity alive through this
     * field.
     */
    private Context mContext;
    /**
     * Created once by the constructor and not attached to the parent passed there; getAdContainer
     * returns this same instance every time.
     */
    protected ViewGroup mAdContainer;
    /**
     * Stays null when getBannerIV returned null at construction, and setNativeDate then skips
     * banner rendering.
     */
    protected InnerBuyView mBannerRender;
    /**
     * Only written in this class; nothing here reads it.
     */
    protected boolean wrapHeight;

    /**
     * Filled by setExtraInfos and used by getExtraInfoText when the ad has no title or
     * description.
     */
    private String appName;
    private String developerName;
    boolean needDisplayMarquee;


    /**
     * Checked in setNativeDate; with it false no shake layer is ever inflated.
     */
    private boolean enableShakeView;

    protected static final boolean SHOW_AD_MARQUEE_VIEW = false;
    protected static final boolean SHOW_BUTTON = true;

    /**
     * Only written in this class; nothing here reads it.
     */
    boolean mEnableDownloadGuide;//是否启用下载引导

    /**
     * getAdContainerLayout and getBannerIV run inside this constructor, before a subclass's own
     * field initializers, so overrides must not depend on subclass fields.
     */
    public BaseNativeAdRender(Context context, ViewGroup parent) {
        this.mContext = context.getApplicationContext();
        // Inflating with the parent but attachToRoot false gives the root layout params suited to
        // that parent without adding it; the passed context, not the application one, supplies the
        // theme.
        mAdContainer = (ViewGroup) LayoutInflater.from(context).inflate(getAdContainerLayout(), parent, false);
        initBannerRender();
    }

    /**
     * Runs after mAdContainer is assigned, so getBannerIV may look its view up inside the
     * container; subclasses can override this or call setBannerRender to install another
     * InnerBuyView.
     */
    protected void initBannerRender() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView ivBanner = getBannerIV();
        if (ivBanner != null) {
            setBannerRender(new InnerBuyPresenter(ivBanner));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setShakeEnable(boolean enable) {
        long currentTimeMillis = System.currentTimeMillis();
        enableShakeView = enable;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAdStyle(int adStyle) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adStyle = adStyle;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setWrapHeight(boolean wrap) {
        long currentTimeMillis = System.currentTimeMillis();
        this.wrapHeight = wrap;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The cast is unchecked: the caller picks T, and a wrong choice fails with ClassCastException
     * where the result is used.
     */
    @Override
    public <T extends ViewGroup> T getAdContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup container = mAdContainer;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (T) container;
    }

    @Override
    public Context getContext() {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = mContext;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * Null here means setNativeDate skips icon loading and getClickViews leaves the icon out; a
     * subclass returns a real view to opt in.
     */
    @Override
    public ImageView getIconIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return  null;
    }


    /**
     * With this null and shake enabled, setNativeDate adds the overlay only when adStyle is 51;
     * otherwise no shake layer appears.
     */
    public ViewGroup getShakeContainer(){
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    protected void setBannerRender(InnerBuyView bannerRender) {
        long currentTimeMillis = System.currentTimeMillis();
        this.mBannerRender = bannerRender;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null or empty map leaves earlier names untouched; a non-empty map replaces both names, and
     * a missing key sets that name to null.
     */
    public void setExtraInfos(Map<String, String> extraInfos) {
        long currentTimeMillis = System.currentTimeMillis();
        if (extraInfos != null && extraInfos.size() > 0) {
            // Both keys are StringDecoder results; the names are read only later, when
            // setNativeDate asks for fallback text.
            appName = extraInfos.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            developerName = extraInfos.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + appName
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + developerName);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public InnerBuyView getBannerRender() {
        long currentTimeMillis = System.currentTimeMillis();
        InnerBuyView bannerRender = mBannerRender;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerRender;
    }

    @Override
    public void setEnableDownloadGuide(boolean enable) {
        long currentTimeMillis = System.currentTimeMillis();
        this.mEnableDownloadGuide = enable;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returning null skips the discount text entirely; an override supplies the view that shows
     * ad.getStyleName().
     */
    protected TextView getAdDiscountTV(){
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return  null;
    }

    /**
     * Fills views in a fixed order and binds last, so the ad gets views that already hold their
     * content.
     */
    @Override
    public void setNativeDate(AbstractNativeAd<?> ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null ad returns before any view is touched, so the views keep whatever an earlier call
        // put there.
        if (ad == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1696927315545L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        TextView adtitle = getAdTitleTV();
        if(adtitle!=null) {
            adtitle.setText(getTitle(ad));
        }

        TextView discountTV = getAdDiscountTV();
        if(discountTV!=null){
            String discountText = ad.getStyleName();
            // Empty or null style name hides the view with GONE, so it takes no space; otherwise
            // it is shown with that text.
            if(TextUtils.isEmpty(discountText)){
                discountTV.setVisibility(View.GONE);
            } else {
                discountTV.setVisibility(View.VISIBLE);
                discountTV.setText(discountText);
            }
        }

        // A non-zero layout id wins over the position id: for example layout id nonzero and
        // position id non-empty loads the resource and ignores the URL; with both empty the tag
        // view is hidden.
        if (ad.getLayoutId() != 0) {
            ImageView imageView = getAdTagIV();
            if (imageView != null) {
                imageView.setImageResource(ad.getLayoutId());
            }
            ViewVisibilityUtils.show(imageView);
        } else if (!TextUtils.isEmpty(ad.getPosId())) {
            ImageView imageView = getAdTagIV();
            if (imageView != null) {
                // Here the position id string is passed as the image URI to ImageLoader, which
                // loads it into the tag view.
                ImageLoader.getInstance().displayImage(ad.getPosId(),
                        imageView, ImageLoaderHelper.getDefaultOptions());
            }
            ViewVisibilityUtils.show(imageView);
        } else {
            ViewVisibilityUtils.hide(getAdTagIV());
        }

        TextView btnTV = getBtnTV();
        if (btnTV != null) {
            btnTV.setText(ad.getButtonText());
        }

        TextView desTV = getDesTV();
        if (desTV != null) {
            desTV.setText(getDesc(ad));
        }

        // Copies the field to a local so the null check and the render call use the same
        // reference.
        InnerBuyView bannerRender = mBannerRender;
        if (bannerRender != null) {
            bannerRender.render(ad);
        }

        // A supplied shake container gets the layer inflated straight into it; without one, only
        // adStyle 51 takes the overlay path, which waits for layout.
        if(enableShakeView){
            ViewGroup container = getShakeContainer();
            if(container!=null) {
                LayoutInflater.from(container.getContext()).inflate(R.layout.ssdk_layout_shake_layer, container, true);
            } else {
                if(adStyle == 51){
                    addShakeViewWhenCustomRender();
                }
            }

        }
        // Falls back to the first image URL when the icon URL is empty; only a null URL hides the
        // icon, and INVISIBLE keeps its layout space.
        ImageView iconIV = getIconIV();
        if (iconIV != null) {
            String iconUrl = ad.getIconUrl();
            if (TextUtils.isEmpty(iconUrl)) {
                // icon 为空时使用第一张图片
                final List<String> imageUrls = ad.getImageUrls();
                if (imageUrls != null && imageUrls.size() > 0) {
                    iconUrl = imageUrls.get(0);
                }
            }
            if (iconUrl != null) {
                iconIV.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(
                        iconUrl, iconIV,
                        ImageLoaderHelper.getDefaultOptions());
            } else {
                iconIV.setVisibility(View.INVISIBLE);
            }

        }

        // getBannerContainer must not return null here, since the tags are set without a check;
        // they let code holding that view find its layout id and this render.
        ViewGroup bannerContainer = getBannerContainer();
        bannerContainer.setTag(R.id.tag_layout_id, getAdContainerLayout());
        bannerContainer.setTag(R.id.tag_native_render, this);
        List<View> clickViews = getClickViews();
        ViewGroup adContainer = getAdContainer();
        // Registers this render with the ad before both bind calls, so the ad already knows its
        // render when it binds the views.
        ad.setNativeAdRender(this);
        ad.bindAdView(bannerContainer, adContainer);
        ad.bindViews(bannerContainer, clickViews);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An empty title, for example "", is replaced by the app name, or by the developer name when
     * the app name is empty; the result may still be null.
     */
    private String getTitle(AbstractNativeAd<?> ad){
        long currentTimeMillis = System.currentTimeMillis();
        String title = ad.getTitle();
        if (TextUtils.isEmpty(title)) {
            // 没有标题，使用应用名称或开发者名称
            title = getExtraInfoText();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    /**
     * Same fallback as getTitle, applied to the description.
     */
    private String getDesc(AbstractNativeAd<?> ad){
        long currentTimeMillis = System.currentTimeMillis();
        String desc = ad.getDescription();
        if (TextUtils.isEmpty(desc)) {
            // 没有描述，使用应用名称或开发者名称
            desc = getExtraInfoText();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    /**
     * Prefers the app name whenever it is non-empty; otherwise returns the developer name as
     * stored, which may be null or empty.
     */
    private String getExtraInfoText() {
        long currentTimeMillis = System.currentTimeMillis();
        final String extraText;
        if (!TextUtils.isEmpty(appName)) {
            extraText = appName;
        } else {
            extraText = developerName;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraText;
    }

    /**
     * Order is button, banner container, icon, title, description, extra click view; nulls are
     * dropped, but a view returned by two getters is added twice.
     */
    protected List<View> getClickViews() {
        long currentTimeMillis = System.currentTimeMillis();
        List<View> clickViews = new ArrayList<>();
        checkAndSetView(clickViews, getBtnTV());
        checkAndSetView(clickViews, getBannerContainer());
        checkAndSetView(clickViews, getIconIV());
        checkAndSetView(clickViews, getAdTitleTV());
        checkAndSetView(clickViews, getDesTV());
        checkAndSetView(clickViews, getClickView());

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickViews;
    }

    /**
     * Drops null views so every list entry can be bound directly.
     */
    protected void checkAndSetView(List<View> clickViews, View view) {
        long currentTimeMillis = System.currentTimeMillis();
        if (view != null) {
            clickViews.add(view);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only stored in this class; nothing here reads it.
     */
    @Override
    public void setDisplayMarquee(boolean display){
        long currentTimeMillis = System.currentTimeMillis();
        needDisplayMarquee = display;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Registers a one-shot layout listener because the banner's measured size and position are
     * known only after layout; each call adds one more listener, so repeated setNativeDate calls
     * add one layer per call.
     */
    private void addShakeViewWhenCustomRender(){
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        final ViewGroup bannerContainer = getBannerContainer();
        bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long layoutStartMillis = System.currentTimeMillis();
                // Removing the listener first keeps later layout passes from adding more layers.
                bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Requires the banner container to be attached to a ViewGroup parent by the time
                // layout finishes, or this cast fails.
                ViewGroup adContainer = (ViewGroup)bannerContainer.getParent();
                // Inflated without attaching so explicit size params can be given; added last, the
                // layer draws above the parent's earlier children.
                View container = LayoutInflater.from(bannerContainer.getContext()).inflate(R.layout.ssdk_layout_shake_layer, adContainer, false);
                //抖动层大小与 bannerContainer 一致
                adContainer.addView(container,new ViewGroup.LayoutParams(bannerContainer.getMeasuredWidth(),bannerContainer.getMeasuredHeight()));
                //抖动层位置与 bannerContainer 对齐
                container.setX(bannerContainer.getX());
                container.setY(bannerContainer.getY());
                long layoutElapsed = System.currentTimeMillis() - layoutStartMillis;
                if (layoutElapsed > 1696927315545L) {
                    System.out.println(layoutElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
