/*
 * Sets up interaction ad renders with an image banner and an optional countdown text. The
 * constructor calls initCountdownRender, which wraps the view from getCountdownTV in a
 * CountdownTextRenderer and stores it. renderCountdownTime then passes each seconds value to that
 * renderer. initBannerRender builds an AdvancedBannerRender on the banner container and applies
 * getImageStyle only when the style is non-zero. Every method times itself and prints the elapsed
 * time only when it passes a fixed threshold.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.AbstractNativeAd;
import unnamed.CountdownTextRenderer;
import unnamed.CountdownRenderer;

/**
 * 互动广告基类
 */
public abstract class BaseInteractionRender extends BaseNativeAdRender implements IInteractionAdRender {

    /**
     * Stays null until a countdown view is found or setCountdownTimeRender is called, and while it
     * is null countdown updates do nothing.
     */
    private CountdownRenderer mCountdownRender;

    public BaseInteractionRender(Context context, ViewGroup res) {
        super(context, res);
        // This runs from the constructor before any subclass field initializers, so an overriding
        // getCountdownTV must not depend on subclass fields.
        initCountdownRender();
    }

    @Override
    protected void initBannerRender() {
        long start = System.currentTimeMillis();
        AdvancedBannerRender bannerRender = new AdvancedBannerRender(getBannerContainer());
        int imageStyle = getImageStyle();
        // A style of 0 means no known ratio matched, so the banner renderer keeps its own default
        // style.
        if (imageStyle != 0) {
            bannerRender.setImageStyle(imageStyle);
        }
        setBannerRender(bannerRender);
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1696927315545L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void setNativeDate(AbstractNativeAd<?> nativeDate) {
        long start = System.currentTimeMillis();
        // Only delegates to the base binding and adds the timing check around it.
        super.setNativeDate(nativeDate);
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1696927315545L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 默认调用的 倒计时渲染类
     */
    protected void initCountdownRender() {
        long start = System.currentTimeMillis();
        TextView countdownTV = getCountdownTV();
        // With no countdown view the field stays null, and later countdown calls are ignored.
        if(countdownTV != null) {
            setCountdownTimeRender(new CountdownTextRenderer(countdownTV));
        }
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1696927315545L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 设置渲染类
     */
    void setCountdownTimeRender(CountdownRenderer countdownRender) {
        long start = System.currentTimeMillis();
        // Replaces any earlier renderer, so only the last one set receives countdown updates.
        mCountdownRender = countdownRender;
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1696927315545L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void renderCountdownTime(int seconds) {
        long start = System.currentTimeMillis();
        // Seconds sent before a renderer exists are dropped, not queued.
        if(mCountdownRender != null) {
            mCountdownRender.render(seconds);
        }
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1696927315545L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void setEnableDownloadGuide(boolean enable) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1696927315545L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


    /**
     * 获取图片尺寸比例, 不属于任何比例会返回0
     */
    protected int getImageStyle() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1696927315545L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Always 0 here, so the banner style is left unset unless a subclass overrides this
        // method.
        return 0;
    }
}
