/*
 * Supplies the views of a feed-style native ad layout to BaseFeedRender. Each getter looks up a
 * child of the inherited mAdContainer by id, or returns null where this layout has no such element
 * (icon, title, banner image). The constructor hides the marquee view as soon as the superclass
 * constructor has run, and setDisplayMarquee shows or hides it afterwards. initBannerRender builds
 * an AdvancedBannerRender on the view from getBannerContainer, so that id lookup has to succeed by
 * then. The tv_ad_btn view is both the button text and the click target.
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

import unnamed.ViewVisibilityUtils;

//feed流
public class NativeAdStyle8 extends BaseFeedRender {

    /**
     * Looked up once in the constructor. It is null if the layout has no adMarqueeView, which is
     * why the constructor checks before hiding it.
     */
    private final View mAdMarqueeView;

    public NativeAdStyle8(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        // This runs after super(...) because mAdContainer is inherited and can only be used once
        // the superclass constructor has finished.
        mAdMarqueeView = mAdContainer.findViewById(R.id.adMarqueeView);
        // Guards against a layout without the marquee id, since findViewById returns null when no
        // child matches.
        if (mAdMarqueeView != null) {
            ViewVisibilityUtils.hide(mAdMarqueeView);
        }
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class handles the flag first. This override only adds the visibility change:
        // true shows the marquee view and false hides it.
        super.setDisplayMarquee(displayMarquee);
        if(displayMarquee){
            ViewVisibilityUtils.show(mAdMarqueeView);
        }else{
            ViewVisibilityUtils.hide(mAdMarqueeView);
        }
        long endTimeMillis = System.currentTimeMillis();
        long elapsed = endTimeMillis - currentTimeMillis;
        if (elapsed > 1696927315559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void initBannerRender() {
        long currentTimeMillis = System.currentTimeMillis();
        // The render is given the fl_ad_img group from getBannerContainer, so banner content for
        // this style is drawn there and not into an ImageView.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long endTimeMillis = System.currentTimeMillis();
        long elapsed = endTimeMillis - currentTimeMillis;
        if (elapsed > 1696927315559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        // This resource is the one mAdContainer is expected to hold. Every id looked up below must
        // exist in it, or the getter returns null.
        int layoutId = R.layout.ssdk_native_ad_style_8;
        long endTimeMillis = System.currentTimeMillis();
        long elapsed = endTimeMillis - currentTimeMillis;
        if (elapsed > 1696927315559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public ImageView getIconIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no icon slot, so callers get null here.
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null. The view with the tv_ad_title id is handed out by getDesTV instead, so
        // title-like text for this style ends up there.
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        // The ad tag image comes from iv_tag.
        ImageView imageView = (ImageView) mAdContainer.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // This is the same id that getClickView returns, so the button text view also receives the
        // ad's clicks.
        TextView textView = (TextView) mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // The id is tv_ad_title, but this is the description slot. With getAdTitleTV returning
        // null, this is the only text view besides the button.
        TextView textView = (TextView) mAdContainer.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Only the button view is the click target here, not the whole container.
        View findViewById = mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findViewById;
    }

    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // There is no banner ImageView. Banner content goes through the AdvancedBannerRender set
        // up in initBannerRender.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // This is the container that initBannerRender passes to AdvancedBannerRender.
        ViewGroup viewGroup = (ViewGroup) mAdContainer.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        View findViewById = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findViewById;
    }

    @Override
    public ViewGroup getShakeContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // Of the four styles, only this one overrides getShakeContainer and getAdDiscountTV,
        // mapping them to fl_shake_group and discount_tag.
        ViewGroup viewGroup = (ViewGroup) mAdContainer.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    protected TextView getAdDiscountTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.discount_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

}
