/*
 * Binds each slot of a native feed ad to a view in one layout resource. The slots are icon, title,
 * tag, button, description, click target, close button, image area and shake area, and each view
 * is found by ID inside the inherited mAdContainer. Every getter runs a fresh findViewById. It
 * returns null when mAdContainer holds no view with that ID, and the cast throws
 * ClassCastException when the view has another type. There is no banner ImageView: getBannerIV
 * yields null, and initBannerRender gives the fl_ad_img group to an AdvancedBannerRender instead.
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

public class NativeAdStyle5 extends BaseFeedRender {

    /**
     * Only forwards the context and container to BaseFeedRender; no view is looked up here, so the
     * constructor does not depend on the layout being present.
     */
    public NativeAdStyle5(Context mContext, ViewGroup adContainer) {
        super(mContext, adContainer);
    }

    /**
     * The render is built on whatever getBannerContainer returns at call time, so if fl_ad_img is
     * not yet under mAdContainer the AdvancedBannerRender is constructed with null.
     */
    @Override
    protected void initBannerRender() {
        long id = System.currentTimeMillis();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long ik = System.currentTimeMillis();
        if (ik - id > 1696927315559L) {
            System.out.println(ik - id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdContainerLayout() {
        long ik;
        long id = System.currentTimeMillis();
        // Every ID looked up below must exist in this layout with a compatible view type. Swapping
        // the resource means checking each getter against the new layout.
        int return_int = R.layout.ssdk_native_ad_style_5;
        ik = System.currentTimeMillis();
        if (ik - id > 1696927315559L) {
            System.out.println(ik - id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return return_int;
    }

    @Override
    public ImageView getIconIV() {
        long ik;
        long id = System.currentTimeMillis();
        // Cast to ImageView, so iv_ad_icon must be an ImageView or a subclass in the layout.
        ImageView return_ImageView = (ImageView) mAdContainer.findViewById(R.id.iv_ad_icon);
        ik = System.currentTimeMillis();
        if (ik - id > 1696927315559L) {
            System.out.println(ik - id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return return_ImageView;
    }

    @Override
    public TextView getAdTitleTV() {
        long ik;
        long id = System.currentTimeMillis();
        // The ad title comes from the view with ID tv_ad_icon_name, while getDesTV reads
        // tv_ad_title. Match these to the layout's views, not to what the ID names suggest.
        TextView return_TextView = (TextView) mAdContainer.findViewById(R.id.tv_ad_icon_name);
        ik = System.currentTimeMillis();
        if (ik - id > 1696927315559L) {
            System.out.println(ik - id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return return_TextView;
    }

    @Override
    public ImageView getAdTagIV() {
        long ik;
        long id = System.currentTimeMillis();
        ImageView return_ImageView = (ImageView) mAdContainer.findViewById(R.id.iv_tag);
        ik = System.currentTimeMillis();
        if (ik - id > 1696927315559L) {
            System.out.println(ik - id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return return_ImageView;
    }

    @Override
    public TextView getBtnTV() {
        long ik;
        long id = System.currentTimeMillis();
        TextView return_TextView = (TextView) mAdContainer.findViewById(R.id.tv_ad_btn);
        ik = System.currentTimeMillis();
        if (ik - id > 1696927315559L) {
            System.out.println(ik - id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return return_TextView;
    }

    @Override
    public TextView getDesTV() {
        long ik;
        long id = System.currentTimeMillis();
        // Description text is read from tv_ad_title, the ID that sounds like a title; see
        // getAdTitleTV for the pairing.
        TextView return_TextView = (TextView) mAdContainer.findViewById(R.id.tv_ad_title);
        ik = System.currentTimeMillis();
        if (ik - id > 1696927315559L) {
            System.out.println(ik - id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return return_TextView;
    }

    @Override
    public View getClickView() {
        long ik;
        long id = System.currentTimeMillis();
        // Same ID as getBtnTV, so the click target and the button text are one and the same view.
        View return_View = mAdContainer.findViewById(R.id.tv_ad_btn);
        ik = System.currentTimeMillis();
        if (ik - id > 1696927315559L) {
            System.out.println(ik - id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return return_View;
    }

    @Override
    public ImageView getBannerIV() {
        long ik;
        long id = System.currentTimeMillis();
        ik = System.currentTimeMillis();
        if (ik - id > 1696927315559L) {
            System.out.println(ik - id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no banner ImageView, so callers get null here and the image area is
        // reached through getBannerContainer instead.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long ik;
        long id = System.currentTimeMillis();
        // Cast to ViewGroup, so fl_ad_img must be a container in the layout; a plain ImageView
        // with that ID would throw ClassCastException.
        ViewGroup return_ViewGroup = (ViewGroup) mAdContainer.findViewById(R.id.fl_ad_img);
        ik = System.currentTimeMillis();
        if (ik - id > 1696927315559L) {
            System.out.println(ik - id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return return_ViewGroup;
    }

    @Override
    public View getCloseBtn() {
        long ik;
        long id = System.currentTimeMillis();
        // Returned as a plain View without a cast, so close_btn may be any view type in the
        // layout.
        View return_View = mAdContainer.findViewById(R.id.close_btn);
        ik = System.currentTimeMillis();
        if (ik - id > 1696927315559L) {
            System.out.println(ik - id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return return_View;
    }

    @Override
    public ViewGroup getShakeContainer() {
        long ik;
        long id = System.currentTimeMillis();
        // fl_shake_group must be a ViewGroup in this layout, and the result is null if the layout
        // has none.
        ViewGroup return_ViewGroup = (ViewGroup) mAdContainer.findViewById(R.id.fl_shake_group);
        ik = System.currentTimeMillis();
        if (ik - id > 1696927315559L) {
            System.out.println(ik - id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return return_ViewGroup;
    }
}
