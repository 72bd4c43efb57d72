/*
 * Renders an interaction ad from layout ssdk_interction_style_10, looking up views by id inside
 * mAdContainer. A bottom button is found once in the constructor and given an endless pulsing
 * scale animation. That button serves as the click view and takes the ad's button text in
 * setNativeDate. The banner image view is null, and the image style reported to the base renderer
 * is 1.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.AbstractNativeAd;

public class InteractionStyle10 extends BaseInteractionRender {

    /**
     * Found once at construction and reused by getClickView and setNativeDate, so both act on the
     * same animated view.
     */
    private final TextView mBottomBtn;

    public InteractionStyle10(Context context, ViewGroup rootView) {
        super(context, rootView);
        // The layout must contain bottom_btn, because the animation setup below dereferences this
        // field right away.
        mBottomBtn = (TextView) mAdContainer.findViewById(R.id.bottom_btn);
        // 底部按钮循环缩放动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // REVERSE with INFINITE repeats makes the button grow and shrink without end, 200 ms per
        // direction.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        // setAnimation attaches the animation to the button, and start then begins it.
        mBottomBtn.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @Override
    public TextView getCountdownTV() {
        long tt=System.currentTimeMillis();
        TextView textView=  (TextView)mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315548L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getIconIV() {
        long tt=System.currentTimeMillis();
        // Unlike InteractionStyle1, this style shows an icon found under ad_icon.
        ImageView imageView= (ImageView)mAdContainer.findViewById(R.id.ad_icon);
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315548L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return imageView;
    }

    @Override
    public View getCloseBtn() {
        long tt=System.currentTimeMillis();
        View imageView = mAdContainer.findViewById(R.id.close_btn);
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315548L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return imageView;
    }

    @Override
    public TextView getAdTitleTV() {
        long tt=System.currentTimeMillis();
        TextView textView=  (TextView)mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315548L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getAdTagIV() {
        long tt=System.currentTimeMillis();
        ImageView imageView= (ImageView)mAdContainer.findViewById(R.id.ad_tag);
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315548L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return imageView;
    }

    @Override
    public TextView getBtnTV() {
        long tt=System.currentTimeMillis();
        TextView textView=  (TextView)mAdContainer.findViewById(R.id.default_btn);
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315548L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getDesTV() {
        long tt=System.currentTimeMillis();
        // Description text view; null if ad_subtitle is not in the layout.
        TextView textView=  (TextView)mAdContainer.findViewById(R.id.ad_subtitle);
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315548L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getClickView() {
        long tt=System.currentTimeMillis();
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315548L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Returns the cached bottom button instead of a fresh lookup, so clicks land on the
        // pulsing button.
        return mBottomBtn;
    }

    @Override
    public ImageView getBannerIV() {
        long tt=System.currentTimeMillis();
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315548L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // No single banner ImageView is used in this style.
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long tt=System.currentTimeMillis();
        int ssdk_interction_style_10=R.layout.ssdk_interction_style_10;
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315548L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return ssdk_interction_style_10;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long tt=System.currentTimeMillis();
        // Banner container for the base renderer; null if advanced_view_container is absent.
        ViewGroup viewGroup= (ViewGroup)mAdContainer.findViewById(R.id.advanced_view_container);
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315548L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public void setNativeDate(AbstractNativeAd<?> nativeDate) {
        long tt=System.currentTimeMillis();
        // The base class handles the ad first. The bottom button then gets the ad's button text,
        // which a null ad leaves unchanged.
        super.setNativeDate(nativeDate);
        if (nativeDate != null) {
            mBottomBtn.setText(nativeDate.getButtonText());
        }
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315548L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected int getImageStyle() {
        long tt=System.currentTimeMillis();
        long ttt=System.currentTimeMillis()-tt;
        if (ttt>1696927315548L){
            System.out.println(ttt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return 1;
    }
}
