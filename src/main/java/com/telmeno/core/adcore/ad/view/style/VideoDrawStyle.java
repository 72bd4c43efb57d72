/*
 * Renders a video-feed style ad by giving the parent render a layout resource and views looked up
 * by id in mAdContainer. The banner area is handed to an AdvancedBannerRender whose image style
 * comes from getDrawStyle. The call-to-action button gets a bottom-left-to-top-right gradient with
 * 22dp rounded corners and a text color. Both can be changed through setters, but only before
 * getBtnTV is called, because the styling is applied when the button is fetched. The banner image
 * and close button views are returned as null.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.DensityUtils;

public class VideoDrawStyle extends BaseFeedRender {
    /**
     * Default two-color ARGB gradient for the button; getBtnTV only applies a gradient when more
     * than one color is held.
     */
    private int[] colors = new int[]{0xFFF5454D,0xFFC835F4};
    private int btnTextColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public VideoDrawStyle(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /**
     * 按钮的背景色，默认是渐变色
     * @param colors 如果length只有1，则纯色
     */
    public void setBtnBackgroundColors(int[] colors) {
        if(colors != null && colors.length > 1) {
            this.colors = colors;
        } else if(colors != null && colors.length == 1){
            // A single color is repeated, so {c} becomes {c, c}, which draws a solid fill and
            // still passes the length check in getBtnTV; a null or empty array leaves the current
            // colors unchanged.
            this.colors = new int[]{colors[0], colors[0]};
        }
    }

    public void setBtnTextColor(int btnTextColor) {
        this.btnTextColor = btnTextColor;
    }

    @Override
    protected void initBannerRender() {
        AdvancedBannerRender bannerRender = new AdvancedBannerRender(getBannerContainer());
        // getDrawStyle is protected so a subclass can choose another image style for the banner;
        // this class uses 2.
        bannerRender.setImageStyle(getDrawStyle());
        setBannerRender(bannerRender);
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.ad_title);
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getBtnTV() {
        TextView btn =  mAdContainer.findViewById(R.id.ad_btn);
        // A new GradientDrawable is built on every call, so later changes to colors take effect
        // the next time the button is fetched.
        if(colors != null && colors.length > 1) {
            GradientDrawable btnBackgroundDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR,
                    colors);
            btnBackgroundDrawable.setCornerRadius(DensityUtils.dpToPx(22.0F));
            btnBackgroundDrawable.setShape(GradientDrawable.RECTANGLE);
            btn.setBackground(btnBackgroundDrawable);
        }
        // A value of 0 is treated as unset, so the text color from the layout is kept.
        if(btnTextColor != 0) {
            btn.setTextColor(btnTextColor);
        }
        return btn;
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.ad_des);
    }

    @Override
    public View getClickView() {
        return mAdContainer.findViewById(R.id.click_view);
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_video_draw_style_layout;
    }

    @Override
    public ImageView getIconIV() {
        return mAdContainer.findViewById(R.id.ad_icon);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.ad_view_container);
    }

    @Override
    public View getCloseBtn() {
        return null;
    }

    protected int getDrawStyle() {
        return 2;
    }
}
