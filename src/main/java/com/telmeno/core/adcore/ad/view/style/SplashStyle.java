/*
 * Renders a native ad as a full-screen splash with a blurred copy of the ad image behind it and a
 * countdown ring around the close button. setNativeDate looks up the close button, progress ring
 * and background views and builds a 3-second animator, then hands off to the base class and calls
 * loading. loading posts loadSuccess to the banner container, which decides from the container's
 * measured aspect ratio whether the blurred background shows and then starts the countdown. When
 * the countdown ends, the close button is clicked. The overridden tryAndShow writes into mBg,
 * which is only assigned in setNativeDate. destroy detaches the animator's listeners before
 * cancelling it, so a torn-down splash does not close itself.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.CircleProgressView2;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import java.util.concurrent.TimeUnit;

import unnamed.AbstractNativeAd;
import unnamed.ViewVisibilityUtils;

public class SplashStyle extends BaseFeedRender {

    /**
     * Background view that receives the blurred image in tryAndShow; loadSuccess shows it only on
     * screens taller than 16:9.
     */
    private ImageView mBg;
    /**
     * Ring around the close button; its progress is driven from 0 to 1 by mAnimator.
     */
    private CircleProgressView2 mProgress;
    /**
     * Close button; it is clicked programmatically when the countdown finishes, and getCloseBtn
     * returns it (null until setNativeDate runs).
     */
    private View mClose;
    /**
     * Countdown animator; it is null before setNativeDate and after destroy, and both loadSuccess
     * and destroy check for that.
     */
    private ValueAnimator mAnimator;

    public SplashStyle(Context appContext, ViewGroup container) {
        super(appContext, container);
    }

    @Override
    protected void initBannerRender() {
        long s = System.currentTimeMillis();
        // The anonymous render keeps the normal image display and also feeds the same bitmap into
        // the blur for the background.
        AdvancedBannerRender advancedBannerRender = new AdvancedBannerRender(getBannerContainer()) {

            @Override
            protected void tryAndShow(Bitmap bitmap, ImageView imageView){
                long s = System.currentTimeMillis();
                super.tryAndShow(bitmap,imageView);
                // If the blur fails, blurBitmap returns null and the background is hidden rather
                // than left empty.
                Bitmap blurBitmap = blurBitmap(imageView.getContext(), bitmap);// 高斯模糊
                if (blurBitmap != null) {
                    mBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mBg.setImageBitmap(blurBitmap);
                } else {
                    ViewVisibilityUtils.hide(mBg);
                }
                long e = System.currentTimeMillis();
                if(e-s >1696927315560L){
                    System.out.println(e-s+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The crop style fills the banner container with the image, matching the CENTER_CROP used
        // for the blurred background.
        advancedBannerRender.setImageStyle(AdvancedBannerRender.IMAGE_STYLE_CROP);
        setBannerRender(advancedBannerRender);

        long e = System.currentTimeMillis();
        if(e-s >1696927315561L){
            System.out.println(e-s+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNativeDate(AbstractNativeAd<?> ad) {
        long s = System.currentTimeMillis();
        // These lookups need mAdContainer to be inflated already, and they must come before
        // super.setNativeDate, because the banner render's tryAndShow writes into mBg.
        mProgress = mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_close_progress);
        mClose = mAdContainer.findViewById(R.id.close_btn);
        mBg = mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_iv_bg);
        Context context = mProgress.getContext();
        int progressWidth = context.getResources().getDimensionPixelOffset(R.dimen.ssdk_splash_style_close_progress_width);
        mProgress.setProgressColor(ContextCompat.getColor(context,R.color.ssdk_splash_style_close_progress_color));
        mProgress.setProgressWidth((float) progressWidth);

        // The close button is inset by half the ring's stroke width on every side, so it sits
        // inside the stroke. For example, a width of 8px gives a 4px margin, and 7px gives 3.5,
        // which truncates to 3. Without MarginLayoutParams, the button keeps its layout margins.
        ViewGroup.LayoutParams layoutParams = mClose.getLayoutParams();
        if(layoutParams instanceof ViewGroup.MarginLayoutParams)
        {
            int margin = ((int) (progressWidth / 2f));
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(margin,margin,margin,margin);
            mClose.setLayoutParams(layoutParams);
        }

        // The animated value runs from 0 to 1 and is passed straight to setProgress as the
        // fraction of the ring to draw.
        mAnimator = ValueAnimator.ofFloat(0,1);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long s = System.currentTimeMillis();
                Float value = (Float) animation.getAnimatedValue();
                mProgress.setProgress(value);
                long e = System.currentTimeMillis();
                if(e-s >1696927315561L){
                    System.out.println(e-s+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                long s = System.currentTimeMillis();
                long e = System.currentTimeMillis();
                if(e-s >1696927315561L){
                    System.out.println(e-s+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                long s = System.currentTimeMillis();
                // Ending the countdown acts as if the user tapped close. Android also calls
                // onAnimationEnd after a cancel, which is why destroy removes this listener before
                // cancelling.
                mClose.performClick();
                long e = System.currentTimeMillis();
                if(e-s >1696927315561L){
                    System.out.println(e-s+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                long s = System.currentTimeMillis();
                long e = System.currentTimeMillis();
                if(e-s >1696927315561L){
                    System.out.println(e-s+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                long s = System.currentTimeMillis();
                long e = System.currentTimeMillis();
                if(e-s >1696927315561L){
                    System.out.println(e-s+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // Three seconds (3000 ms). The countdown does not start here; loadSuccess starts it.
        mAnimator.setDuration(TimeUnit.SECONDS.toMillis(3));
        super.setNativeDate(ad);
        // The animator is given to the ring only after the base class has bound the ad data.
        mProgress.setAnimator(mAnimator);

        // loading runs last, so mBg, mProgress and mAnimator are all set before loadSuccess uses
        // them.
        loading();
        long e = System.currentTimeMillis();
        if(e-s >1696927315561L){
            System.out.println(e-s+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getAdTitleTV() {
        long s = System.currentTimeMillis();
        TextView textView = mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long e = System.currentTimeMillis();
        if(e-s >1696927315561L){
            System.out.println(e-s+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getAdTagIV() {
        long s = System.currentTimeMillis();
        ImageView imageView = mAdContainer.findViewById(R.id.ad_tag);
        long e = System.currentTimeMillis();
        if(e-s >1696927315561L){
            System.out.println(e-s+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public TextView getBtnTV() {
        long s = System.currentTimeMillis();
        TextView textView = mAdContainer.findViewById(R.id.default_btn);
        long e = System.currentTimeMillis();
        if(e-s >1696927315561L){
            System.out.println(e-s+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getDesTV() {
        long s = System.currentTimeMillis();
        TextView textView = mAdContainer.findViewById(R.id.ad_subtitle);
        long e = System.currentTimeMillis();
        if(e-s >1696927315561L){
            System.out.println(e-s+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getIconIV() {
        long s = System.currentTimeMillis();
        ImageView imageView = mAdContainer.findViewById(R.id.ad_icon);
        long e = System.currentTimeMillis();
        if(e-s >1696927315561L){
            System.out.println(e-s+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public View getClickView() {
        long s = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
        long e = System.currentTimeMillis();
        if(e-s >1696927315561L){
            System.out.println(e-s+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getBannerIV() {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if(e-s >1696927315561L){
            System.out.println(e-s+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No banner ImageView is supplied; the image is shown through the render created in
        // initBannerRender, inside getBannerContainer.
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long s = System.currentTimeMillis();
        int layoutResID = R.layout.ssdk_splash_style_layout_1;
        long e = System.currentTimeMillis();
        if(e-s >1696927315561L){
            System.out.println(e-s+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutResID;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long s = System.currentTimeMillis();
        ViewGroup viewGroup = mAdContainer.findViewById(R.id.fl_ad_img);
        long e = System.currentTimeMillis();
        if(e-s >1696927315561L){
            System.out.println(e-s+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public View getCloseBtn() {
        long s = System.currentTimeMillis();
        View view = mClose;
        long e = System.currentTimeMillis();
        if(e-s >1696927315561L){
            System.out.println(e-s+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * 高斯模糊
     */
    protected Bitmap blurBitmap(Context actContext, Bitmap image) {
        long s = System.currentTimeMillis();
        Bitmap newBitmap = null;
        RenderScript rs = null;
        try {
            // The output bitmap has the input's size and an ARGB_8888 config, which matches the
            // U8_4 element used by the blur. An input whose config cannot back a U8_4 allocation
            // throws, and the method returns null.
            newBitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            //加载一个RenderScript上下文
            rs = RenderScript.create(actContext.getApplicationContext());
            //创建分配对象
            Allocation overlayAlloc = Allocation.createFromBitmap(rs, image);
            //创建分配对象
            Allocation blurOutput = Allocation.createFromBitmap(rs, newBitmap);
            //创建一个模糊效果的RenderScript的工具对象
            ScriptIntrinsicBlur blurInstrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            //设置渲染的模糊程度, 25f是最大模糊度
            blurInstrinsic.setRadius(5);
            //设置输入分配对象
            blurInstrinsic.setInput(overlayAlloc);
            //执行 "renderScript" 内核，并将结果写入分配对象blurOutput
            blurInstrinsic.forEach(blurOutput);

            // The blur result lives in the RenderScript allocation, so it must be copied back into
            // newBitmap before the bitmap is drawn on.
            blurOutput.copyTo(newBitmap);

            Canvas canvas = new Canvas(newBitmap);
            // A solid colour is drawn over the whole blurred bitmap as a tint. If the decoded
            // string is not a colour parseColor accepts, it throws, and the method returns null.
            canvas.drawColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (Exception e) {
            // Any failure yields null. The finally block still runs, so the RenderScript context
            // is destroyed on both the success and failure paths.
            return null;
        } finally {
            if (rs != null) {
                rs.destroy();
            }
            long e = System.currentTimeMillis();
            if(e-s >1696927315561L){
                System.out.println(e-s+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return newBitmap;
    }

    /**
     * Makes the ad body visible and defers loadSuccess, so that it reads the container's measured
     * size after the current layout work.
     */
    protected void loading(){
        long s = System.currentTimeMillis();
        ViewGroup container = getBannerContainer();

        final View clickView = mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
        clickView.setVisibility(View.VISIBLE);

        // post queues the runnable on the container's UI message queue. It does not run
        // synchronously inside setNativeDate.
        container.post(new Runnable() {
            @Override
            public void run() {
                long s = System.currentTimeMillis();
                loadSuccess();
                long e = System.currentTimeMillis();
                if(e-s >1696927315561L){
                    System.out.println(e-s+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long e = System.currentTimeMillis();
        if(e-s >1696927315561L){
            System.out.println(e-s+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the background only when height divided by width exceeds 16/9. A 1080x2340 container
     * gives about 2.17 and shows it; a 1080x1920 container gives exactly 1.78 and hides it. A zero
     * width gives Infinity (shown) or, with zero height, NaN (hidden).
     */
    protected void loadSuccess(){
        long s = System.currentTimeMillis();
        if(mAdContainer != null){
            if((mAdContainer.getMeasuredHeight()*1f)/mAdContainer.getMeasuredWidth() > (16f/9f)){
                ViewVisibilityUtils.show(mBg);
            }else{
                ViewVisibilityUtils.hide(mBg);
            }
        }

        // mAnimator can be null if destroy ran before this posted callback, so the countdown is
        // not restarted after teardown.
        if(mAnimator != null){
            mAnimator.start();
        }
        long e = System.currentTimeMillis();
        if(e-s >1696927315561L){
            System.out.println(e-s+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void destroy() {
        long s = System.currentTimeMillis();
        if (mAnimator != null) {
            // Listeners are removed before cancel so that the cancel does not trigger
            // onAnimationEnd and click the close button. Clearing the field then turns later
            // loadSuccess calls into no-ops.
            mAnimator.removeAllUpdateListeners();
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
        long e = System.currentTimeMillis();
        if(e-s >1696927315561L){
            System.out.println(e-s+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
