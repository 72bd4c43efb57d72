/*
 * Supplies the base feed renderer with the views of a native ad laid out by
 * ssdk_native_ad_style_2, each looked up by id inside mAdContainer. Title, tag image, button,
 * close button and banner container come from that layout, while description, icon and banner
 * image are reported as null. The button doubles as the click view, and initBannerRender hands the
 * banner container to an AdvancedBannerRender. Every getter times its own body and prints the
 * elapsed milliseconds only when they exceed a fixed threshold.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

/**
 * Demo代码。
 */
public class DemoNativeAdStyle extends BaseFeedRender {
    /**
     * The base constructor runs first with the context and render view. The IllegalStateException
     * that follows means callers get the exception instead of a usable instance.
     */
    public DemoNativeAdStyle(Context context, ViewGroup nativeAdRenderView) {
        super(context, nativeAdRenderView);
        throw new IllegalStateException(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * 广告标题展示的TextView
     */
    @Override
    public TextView getAdTitleTV() {
        long tt=System.currentTimeMillis();
        // findViewById searches only inside mAdContainer and returns null when the id is absent.
        // The cast assumes the layout declares this id as a TextView.
        TextView textView= (TextView)mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315546L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return textView;
    }

    /**
     * 广告标签的ImageView
     */
    @Override
    public ImageView getAdTagIV() {
        long tt=System.currentTimeMillis();
        // Returns null when ad_tag is not in the container; the cast expects an ImageView there.
        ImageView imageView= (ImageView)mAdContainer.findViewById(R.id.ad_tag);
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315546L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return imageView;
    }

    /**
     * 广告按钮的TextView
     */
    @Override
    public TextView getBtnTV() {
        long tt=System.currentTimeMillis();
        // The same TextView is also returned by getClickView, so text and click handling share one
        // view.
        TextView textView= (TextView)mAdContainer.findViewById(R.id.default_btn);
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315546L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return textView;
    }

    /**
     * This style has no description view, so callers of the base renderer receive null here and
     * must tolerate it.
     */
    @Override
    public TextView getDesTV() {
        long tt=System.currentTimeMillis();
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315546L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return null;
    }

    /**
     * 广告按钮作为点击View
     */
    @Override
    public View getClickView() {
        long tt=System.currentTimeMillis();
        // Delegates to getBtnTV, so the click target is the button and not the whole card.
        TextView textView=  getBtnTV();
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315546L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return textView;
    }

    /**
     * No icon view exists in this style; null is returned.
     */
    @Override
    public ImageView getIconIV() {
        long tt=System.currentTimeMillis();
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315546L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return null;
    }

    /**
     * No single banner ImageView is used here; banner images go through the container from
     * getBannerContainer instead.
     */
    @Override
    public ImageView getBannerIV() {
        long tt=System.currentTimeMillis();
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315546L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return null;
    }

    /**
     * 广告容器布局id
     */
    @Override
    public int getAdContainerLayout() {
        long tt=System.currentTimeMillis();
        // Resource id of the layout whose views every lookup in this class expects to find.
        int ssdk_native_ad_style_2=R.layout.ssdk_native_ad_style_2;
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315546L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return ssdk_native_ad_style_2;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long tt=System.currentTimeMillis();
        // This container is what initBannerRender passes to AdvancedBannerRender; if the id is
        // missing, that renderer is built around null.
        ViewGroup viewGroup= (ViewGroup)mAdContainer.findViewById(R.id.advanced_view_container);
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315546L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public View getCloseBtn() {
        long tt=System.currentTimeMillis();
        // Returned as a plain View, so the layout may use any view type for close_btn.
        View imageView = mAdContainer.findViewById(R.id.close_btn);
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315546L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return imageView;
    }

    @Override
    protected void initBannerRender() {
        long tt=System.currentTimeMillis();
        // Calls getBannerContainer, so advanced_view_container must already be present in
        // mAdContainer when this runs.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315546L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
