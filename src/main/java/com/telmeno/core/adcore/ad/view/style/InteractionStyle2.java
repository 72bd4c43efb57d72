/*
 * Binds the interaction ad layout ssdk_interction_style_2 to the renderer's views by looking up
 * fixed resource ids inside mAdContainer on every call, keeping no references between calls. It
 * supplies a countdown text, close button, inner banner container, small icon, title, ad tag,
 * button and description, while the banner image getter always returns null. getBtnTV and
 * getClickView both resolve R.id.btn, so they return the same view, and getImageStyle reports the
 * constant 1 in place of the base class value.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

public class InteractionStyle2 extends BaseInteractionRender {

    /**
     * Both arguments go unchanged to the base constructor; the getters below search only
     * mAdContainer.
     */
    public InteractionStyle2(Context mContext, ViewGroup mAdContainer) {
        super(mContext, mAdContainer);
    }

    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();

        // The cast throws ClassCastException if the view with this id is not a TextView;
        // findViewById returns null if the id is absent.
        TextView var = (TextView) mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1696927315549L) {System.out.println(endTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return var;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();

        View var = mAdContainer.findViewById(R.id.naive_interction_ad_close_btn);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1696927315549L) {System.out.println(endTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return var;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();

        // Uses banner_container_inner, which together with the layout resource is what sets this
        // style apart from InteractionStyle3, whose lookups otherwise use the same ids.
        ViewGroup var =  mAdContainer.findViewById(R.id.banner_container_inner);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1696927315549L) {System.out.println(endTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return var;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();

        // The generic findViewById infers ImageView from the assignment, so no cast is written,
        // yet a view of another type still fails with ClassCastException at runtime.
        ImageView var = mAdContainer.findViewById(R.id.little_icon);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1696927315549L) {System.out.println(endTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return var;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();

        TextView var = (TextView) mAdContainer.findViewById(R.id.title);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1696927315549L) {System.out.println(endTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return var;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();

        ImageView var = (ImageView) mAdContainer.findViewById(R.id.native_interction_ad_tag);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1696927315549L) {System.out.println(endTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return var;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();

        // Same id as getClickView, so editing it here without editing there would split the button
        // text from the click target.
        TextView var = (TextView) mAdContainer.findViewById(R.id.btn);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1696927315549L) {System.out.println(endTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return var;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();

        TextView var = (TextView) mAdContainer.findViewById(R.id.des);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1696927315549L) {System.out.println(endTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return var;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();

        // Looks up R.id.btn directly rather than calling getBtnTV, but resolves the same view as
        // long as both keep that id.
        View var = mAdContainer.findViewById(R.id.btn);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1696927315549L) {System.out.println(endTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return var;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();

        // This style offers no banner image view, so null is always returned.
        ImageView var = null;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1696927315549L) {System.out.println(endTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return var;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();

        // Layout resource reported for this style.
        int var = R.layout.ssdk_interction_style_2;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1696927315549L) {System.out.println(endTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return var;
    }

    @Override
    protected int getImageStyle() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1696927315549L) {System.out.println(endTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        // Overrides the base getImageStyle with the fixed value 1, independent of any state.
        return 1;
    }
}
