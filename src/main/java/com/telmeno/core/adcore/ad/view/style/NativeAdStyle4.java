/*
 * Binds the style-4 native ad layout, which shows a title, a description and a row of images, to
 * the BaseFeedRender slots. The title and description come from news_info and news_title, and the
 * close button comes from close_btn. Both the click view and the banner container are mAdContainer
 * itself, while the tag, button and banner image slots return null. setNativeDate lets the base
 * class bind the ad first, then passes multiple_img_container to initImgLayout. That method shows
 * one child ImageView per image URL, up to the number of children, and loads each URL with
 * Universal Image Loader.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;

import java.util.List;

import unnamed.AbstractNativeAd;
import unnamed.ImageLoaderHelper;
import unnamed.ViewVisibilityUtils;

/**
 *     点击区域为整个卡片
 */
public class NativeAdStyle4 extends BaseFeedRender{

    public NativeAdStyle4(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    /**
     * The title slot is news_info, the same id style 3 uses.
     */
    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.news_info);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * This layout has no tag image, so getAdTagIV returns null.
     */
    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * No call-to-action button here; getBtnTV returns null.
     */
    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * getBannerContainer returns the same object, so the click view and the banner container are
     * one view in this style.
     */
    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        View clickView = mAdContainer;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickView;
    }

    /**
     * There is no single banner ImageView; pictures go into the image row filled by initImgLayout.
     */
    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        int layout = R.layout.ssdk_native_ad_style_4;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    /**
     * There is no separate image group, so the container itself is returned; the pictures
     * themselves are placed by initImgLayout.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mAdContainer;
    }

    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * The base binding runs first and the image row is filled afterwards. If the layout has no
     * multiple_img_container, the row step is skipped and nothing else changes.
     */
    @Override
    public void setNativeDate(AbstractNativeAd<?> nativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setNativeDate(nativeAd);
        LinearLayout imgLayout = mAdContainer.findViewById(R.id.multiple_img_container);
        if(imgLayout != null) {
            initImgLayout(imgLayout, nativeAd.getImageUrls());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fills the children of contaner in order from imageUrls, and every child must be an ImageView
     * or the cast below throws. A null or empty URL list hides the whole container and returns at
     * once, before any child is touched.
     */
    private void initImgLayout(LinearLayout contaner, List<String> imageUrls) {
        long currentTimeMillis = System.currentTimeMillis();
        if(imageUrls == null || imageUrls.isEmpty()) {
            ViewVisibilityUtils.hide(contaner);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1696927315558L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // For example, 5 URLs and 3 children give picCount 3, so the last 2 URLs are ignored. With
        // 2 URLs and 3 children, picCount is 2, which leaves the third child invisible.
        int picCount = Math.min(imageUrls.size(), contaner.getChildCount());
        // Loops over every child, not just the first picCount. A child that showed an image in an
        // earlier call is therefore reset to INVISIBLE when fewer URLs arrive.
        for (int i = 0; i < contaner.getChildCount(); i++) {
            ImageView imageView = (ImageView) contaner.getChildAt(i);
            if (i < picCount) {
                ViewVisibilityUtils.show(imageView);
                // displayImage loads asynchronously into the view, using the shared default
                // options from ImageLoaderHelper.
                ImageLoader.getInstance().displayImage(imageUrls.get(i), imageView, ImageLoaderHelper.getDefaultOptions());
            } else {
                // INVISIBLE rather than GONE, so the empty slot keeps its space in the row and the
                // shown images stay where they are.
                imageView.setVisibility(View.INVISIBLE);
            }
        }

        // Shown again here because an earlier call with no URLs may have hidden the container.
        ViewVisibilityUtils.show(contaner);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
