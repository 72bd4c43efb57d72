/*
 * Binds the ssdk_native_ad_style_15 layout to BaseFeedRender's slots for a style with a title, a
 * description, a call-to-action button and a banner with rounded corners. The title comes from
 * news_title, the description from news_info and the button from tv_btn. Clicks are routed through
 * the button getter. The banner is drawn by an AdvancedBannerRender into news_single_img, with a
 * corner size read from resources. The ad tag, banner image and close button slots return null.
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

public class NativeAdStyle15 extends BaseFeedRender {

    public NativeAdStyle15(Context context, ViewGroup mAdContainer) {
        super(context, mAdContainer);
    }

    /**
     * Looked up by id on each call; null if news_title is not in mAdContainer's hierarchy.
     */
    @Override
    public TextView getAdTitleTV() {
        long startTime =System.currentTimeMillis();
        TextView tv =mAdContainer.findViewById(R.id.news_title);long elapsed =System.currentTimeMillis()-startTime;if(elapsed>1696927315554L)System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));;return tv ;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime =System.currentTimeMillis();long elapsed =System.currentTimeMillis()-startTime;if(elapsed>1696927315554L)System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));;return null;
    }

    /**
     * Also the click target, through getClickView().
     */
    @Override
    public TextView getBtnTV() {
        long startTime =System.currentTimeMillis();
        TextView tv =mAdContainer.findViewById(R.id.tv_btn);long elapsed =System.currentTimeMillis()-startTime;if(elapsed>1696927315554L)System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));;return tv ;
    }

    /**
     * Description comes from news_info, the id that style 12 uses for its title instead.
     */
    @Override
    public TextView getDesTV() {
        long startTime =System.currentTimeMillis();
        TextView view =mAdContainer.findViewById(R.id.news_info);long elapsed =System.currentTimeMillis()-startTime;if(elapsed>1696927315554L)System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));;return view;
    }

    /**
     * Delegates to getBtnTV(), so tv_btn handles clicks and a missing button leaves no click view.
     */
    @Override
    public View getClickView() {
        long startTime =System.currentTimeMillis();
        View view =getBtnTV();long elapsed =System.currentTimeMillis()-startTime;if(elapsed>1696927315554L)System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));;return view ;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime =System.currentTimeMillis();long elapsed =System.currentTimeMillis()-startTime;if(elapsed>1696927315554L)System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));;return null;
    }

    /**
     * The corner value is the ad_style_15_corner dimension converted to whole pixels by
     * getDimensionPixelSize, which uses the current display density; it needs getContext() to be
     * non-null here.
     */
    @Override
    protected void initBannerRender() {
        long startTime =System.currentTimeMillis();setBannerRender(new AdvancedBannerRender(getBannerContainer(),getContext().getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));long elapsed =System.currentTimeMillis()-startTime;if(elapsed>1696927315554L)System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime =System.currentTimeMillis();int res=R.layout.ssdk_native_ad_style_15;long elapsed =System.currentTimeMillis()-startTime;if(elapsed>1696927315554L)System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));;return res;
    }

    /**
     * Container shared with initBannerRender(); it must exist before the render is built.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime =System.currentTimeMillis();
        ViewGroup parent =mAdContainer.findViewById(R.id.news_single_img);
        long elapsed =System.currentTimeMillis()-startTime;if(elapsed>1696927315554L)System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));;return parent;
    }

    /**
     * Returns null, so this style has no close control.
     */
    @Override
    public View getCloseBtn() {
        long startTime =System.currentTimeMillis();long elapsed =System.currentTimeMillis()-startTime;if(elapsed>1696927315554L)System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));;return null;
    }
}
