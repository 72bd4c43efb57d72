/*
 * Renders an interaction ad from layout ssdk_interction_style_1, with each getter looking up one
 * view by id inside mAdContainer. Icon and banner image are null, and the click target is the
 * title image rather than the button. initBannerRender installs a private BannerRender that
 * chooses between two image areas. One big image goes through an AdvancedBannerRender in the
 * big-image container. Several images become up to MAX_SMALL_IMG_COUNT cropped thumbnails added to
 * a horizontal LinearLayout.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.telmeno.core.adcore.ad.view.banner_render.BaseBannerRender;

import java.util.List;

import unnamed.AbstractNativeAd;
import unnamed.DensityUtils;
import unnamed.ImageLoaderHelper;
import unnamed.ViewVisibilityUtils;

public class InteractionStyle1 extends BaseInteractionRender {
    /**
     * Upper bound on thumbnails drawn in the small-image layout; extra URLs are ignored.
     */
    private final static int MAX_SMALL_IMG_COUNT = 3;
    public InteractionStyle1(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    @Override
    protected void initBannerRender() {
        long tt=System.currentTimeMillis();
        // Hands BannerRender both image areas: the big-image ViewGroup and the thumbnail
        // LinearLayout. Either may be null if the layout lacks the id.
        setBannerRender(new BannerRender(getBannerContainer(),
                (LinearLayout)mAdContainer.findViewById(R.id.naive_interction_little_img_container)));
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315547L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public TextView getCountdownTV() {
        long tt=System.currentTimeMillis();
        // Countdown text view of the interaction ad; null if the id is absent from the layout.
        TextView textView=  (TextView)mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315547L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getCloseBtn() {
        long tt=System.currentTimeMillis();
        // Close button lookup; returned as View so the layout may declare any view type.
        View imageView = mAdContainer.findViewById(R.id.naive_interction_ad_close_btn);
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315547L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return imageView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long tt=System.currentTimeMillis();
        // Despite the id, this is cast to ViewGroup, so the layout element must be a container.
        ViewGroup viewGroup= (ViewGroup)mAdContainer.findViewById(R.id.naive_interction_bigimg_iv);
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315547L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return viewGroup;
    }

    /**
     * This style has no icon view; null is returned to the base renderer.
     */
    @Override
    public ImageView getIconIV() {
        long tt=System.currentTimeMillis();
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315547L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        long tt=System.currentTimeMillis();
        TextView textView= (TextView)mAdContainer.findViewById(R.id.naive_interction_title_tv);
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315547L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getAdTagIV() {
        long tt=System.currentTimeMillis();
        ImageView imageView= (ImageView)mAdContainer.findViewById(R.id.native_interction_ad_tag);
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315547L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return imageView;
    }

    @Override
    public TextView getBtnTV() {
        long tt=System.currentTimeMillis();
        TextView textView= (TextView)mAdContainer.findViewById(R.id.naive_interction_ad_click_btn);
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315547L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getDesTV() {
        long tt=System.currentTimeMillis();
        TextView textView= (TextView)mAdContainer.findViewById(R.id.naive_interction_subTitle_tv);
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315547L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getClickView() {
        long tt=System.currentTimeMillis();
        // The click view is the title image view, so clicks register there and not on the button
        // from getBtnTV.
        View imageView= mAdContainer.findViewById(R.id.interction_title_img);
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315547L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return imageView;
    }

    /**
     * Images are drawn through BannerRender instead of a single ImageView, so null is returned.
     */
    @Override
    public ImageView getBannerIV() {
        long tt=System.currentTimeMillis();
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315547L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long tt=System.currentTimeMillis();
        int ssdk_interction_style_1=R.layout.ssdk_interction_style_1;
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315547L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return ssdk_interction_style_1;
    }


    /**
     * Chooses per ad between the big-image and thumbnail layouts. It holds both containers for its
     * whole lifetime, so one instance can serve repeated render calls.
     */
    private static class BannerRender extends BaseBannerRender {
        private LinearLayout multBannerContainer;
        private ViewGroup simpleBannerContainer;
        /**
         * Image loading options are fetched once per BannerRender and reused for every thumbnail.
         */
        private DisplayImageOptions mImageLoaderOpt = ImageLoaderHelper.getDefaultOptions();

        public BannerRender(ViewGroup simpleBannerContainer,
                            LinearLayout multBannerContainer) {
            this.simpleBannerContainer = simpleBannerContainer;
            this.multBannerContainer = multBannerContainer;
        }

        @Override
        public void render(AbstractNativeAd<?> nativeAd) {
            long tt=System.currentTimeMillis();
            // A null ad draws nothing. With two URLs the thumbnail path is taken; with a null
            // list, an empty list or one URL the big-image path is taken.
            if (nativeAd != null) {
                final List<String> imgList = nativeAd.getImageUrls();
                // 多张图片时使用小图布局，否则使用大图布局
                if (imgList != null && imgList.size() > 1) {
                    renderSmallImgLayout(nativeAd);
                } else {
                    renderBigImgLayout(nativeAd);
                }
            }
            long ttt=System.currentTimeMillis()-tt;
            if (ttt>1696927315547L){
                System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }

        private void renderBigImgLayout(AbstractNativeAd<?> nativeAd) {
            long tt=System.currentTimeMillis();
            // A fresh AdvancedBannerRender is built on every call, and the crop style is set
            // before render so it applies to this ad.
            AdvancedBannerRender advancedBannerRender = new AdvancedBannerRender(simpleBannerContainer);
            advancedBannerRender.setImageStyle(AdvancedBannerRender.IMAGE_STYLE_CROP);
            advancedBannerRender.render(nativeAd);
            // The container is made visible only after rendering, so it does not show empty
            // content first.
            ViewVisibilityUtils.show(simpleBannerContainer);
            long ttt=System.currentTimeMillis()-tt;
            if (ttt>1696927315547L){
                System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }

        private void renderSmallImgLayout(AbstractNativeAd<?> nativeAd) {
            long tt=System.currentTimeMillis();
            final LinearLayout multiBannerContainerTemp = multBannerContainer;
            // Without a thumbnail container nothing is drawn, and the big-image layout is not used
            // as a fallback.
            if (multiBannerContainerTemp == null) {
                long ttt=System.currentTimeMillis()-tt;
                if (ttt>1696927315547L){
                    System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return;
            }
            // Clearing first keeps repeated renders from stacking old thumbnails next to new ones.
            multiBannerContainerTemp.removeAllViews();
            // Not null-checked here because render only calls this method when the list holds more
            // than one URL.
            final List<String> imgList = nativeAd.getImageUrls();
            int len = imgList.size();
            final int MAX_COUNT = MAX_SMALL_IMG_COUNT;
            // Example: 5 URLs give count 3; 2 URLs give count 2.
            final int count = Math.min(len, MAX_COUNT);
            for (int i = 0; i < count; i++) {
                final String url = imgList.get(i);
                // Empty URLs are skipped without a replacement. For ["a", "", "c", "d"], count is
                // 3, so only a and c get views and d is never reached.
                if (!TextUtils.isEmpty(url)) {
                    ImageView imageView = new ImageView(multiBannerContainerTemp.getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setBackgroundColor(multiBannerContainerTemp.getContext().
                            getResources().getColor(R.color.ssdk_naive_interction_ad_img_bg));
                    // The view is added before reading its layout params. addView gives it
                    // LinearLayout.LayoutParams, which makes the cast below valid; before adding,
                    // getLayoutParams would be null.
                    multiBannerContainerTemp.addView(imageView);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
                    // Each thumbnail fills the container height and is 104dp wide, with 2.5dp left
                    // and 2dp right margins, converted to pixels.
                    lp.width = DensityUtils.dpToPx(104.0f);
                    lp.setMargins(DensityUtils.dpToPx(2.5f), 0, DensityUtils.dpToPx(2.0f), 0);
                    imageView.setLayoutParams(lp);
                    // The image loader fills the ImageView asynchronously, so the thumbnail shows
                    // its background color until the image arrives.
                    ImageLoader.getInstance().displayImage(url, imageView, mImageLoaderOpt);
                }
            }
            ViewVisibilityUtils.show(multiBannerContainerTemp);
            long ttt=System.currentTimeMillis()-tt;
            if (ttt>1696927315547L){
                System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }
}
