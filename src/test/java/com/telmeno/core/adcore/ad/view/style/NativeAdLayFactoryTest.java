/*
 * Robolectric tests of NativeAdLayFactory, which takes a style number, an activity, a container
 * and an ad and returns an INativeAdRender. Each case builds a real activity, wraps a proxied
 * Baidu NativeResponse (or Meishu RecyclerAdData) in the ad type the factory reads, and asks the
 * factory for a render. It then checks the views that render produced: the render tag on its ad
 * container, the visibility of the image slots and the marquee, and the place a
 * NativeAdRenderWrapper takes in a parent layout. Every Baidu case gets its data from the proxy
 * built by twoImageResponse.
 */
package com.telmeno.core.adcore.ad.view.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.telmeno.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import unnamed.BaiduNativeAd;
import unnamed.MeishuRecyclerAd;
import unnamed.NativeAdRenderWrapper;

/** A2: the multi-image styles (4, and 24 as style 46) hand their ad container on as the banner container. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdLayFactoryTest {

    @Test
    public void theMultiImageStylesRenderIntoTheirAdContainer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaiduNativeAd ad = new BaiduNativeAd(activity, twoImageResponse(), null);
        // Both numbers run the same checks, and the assertion accepts either NativeAdStyle4 or
        // NativeAdStyle24 for each of them.
        for (int style : new int[]{4, 46}) {
            INativeAdRender render = NativeAdLayFactory.getNativeAdRender(style, activity, new FrameLayout(activity), ad);
            assertTrue(render instanceof NativeAdStyle4 || render instanceof NativeAdStyle24);
            // setNativeDate runs before the tag check, because the assertion expects the render to
            // be stored under R.id.tag_native_render on its own container once the ad is bound.
            render.setNativeDate(ad);
            assertSame(render, render.getAdContainer().getTag(R.id.tag_native_render));
        }
    }

    /** Style 4 with two image urls for its three image slots leaves the third slot invisible. */
    @Test
    public void multiImageStyleHidesTheSlotsItHasNoImageFor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaiduNativeAd ad = new BaiduNativeAd(activity, twoImageResponse(), null);
        INativeAdRender render = NativeAdLayFactory.getNativeAdRender(4, activity, new FrameLayout(activity), ad);
        render.setNativeDate(ad);
        ViewGroup slots = render.getAdContainer().findViewById(R.id.multiple_img_container);
        // Two urls against three slots means children 0 and 1 receive images and child 2 does not.
        // Child 2 is expected to be INVISIBLE rather than GONE, so the empty slot still keeps its
        // space in the row.
        assertEquals(3, slots.getChildCount());
        assertEquals(View.VISIBLE, slots.getChildAt(1).getVisibility());
        assertEquals(View.INVISIBLE, slots.getChildAt(2).getVisibility());
    }

    /** The marquee styles (10 as 22, 11 as 23, 28 as 56) hide the marquee when asked not to show it. */
    @Test
    public void marqueeStylesHideTheMarqueeWhenAskedNotToShowIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaiduNativeAd ad = new BaiduNativeAd(activity, twoImageResponse(), null);
        for (int style : new int[]{22, 23, 56}) {
            INativeAdRender render = NativeAdLayFactory.getNativeAdRender(style, activity, new FrameLayout(activity), ad);
            // No setNativeDate call is made here. The marquee is checked straight after
            // setDisplayMarquee(false), so hiding it must not depend on bound ad data.
            render.setDisplayMarquee(false);
            assertEquals(View.GONE, render.getAdContainer().findViewById(R.id.adMarqueeView).getVisibility());
        }
    }

    /** The GDT wrapper of a style takes its ad container's place and size when the container is already in a layout. */
    @Test
    public void theWrapperTakesThePlaceOfAnAttachedAdContainer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaiduNativeAd ad = new BaiduNativeAd(activity, twoImageResponse(), null);
        INativeAdRender render = NativeAdLayFactory.getNativeAdRender(4, activity, new FrameLayout(activity), ad);
        LinearLayout parent = new LinearLayout(activity);
        parent.addView(new View(activity));
        // The container sits at index 1, between two plain views, with 300 x 200 LayoutParams. The
        // wrapper must take both index 1 and the height 200.
        parent.addView(render.getAdContainer(), new LinearLayout.LayoutParams(300, 200));
        parent.addView(new View(activity));
        // Building the wrapper is the only step between attaching the container and checking the
        // parent, so the swap must happen during construction or getAdContainer.
        ViewGroup wrapped = new NativeAdRenderWrapper(render).getAdContainer();
        assertSame(wrapped, parent.getChildAt(1));
        assertEquals(200, wrapped.getLayoutParams().height);
    }

    /** A Meishu ad without image urls has an empty banner, so the factory picks the style without one. */
    @Test
    public void aMeishuAdWithoutImagesTakesTheStyleWithoutABanner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The proxy answers 0 for int methods and null for everything else, so the ad has no image
        // urls. For style 1 the factory must then return NativeAdStyleNoneBanner.
        MeishuRecyclerAd ad = new MeishuRecyclerAd((RecyclerAdData) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RecyclerAdData.class}, (proxy, method, args) -> method.getReturnType() == int.class ? 0 : null), null);
        assertTrue(NativeAdLayFactory.getNativeAdRender(1, activity, new FrameLayout(activity), ad) instanceof NativeAdStyleNoneBanner);
    }

    /** A Baidu ad with two images; every other answer is blank. */
    private NativeResponse twoImageResponse() {
        // Each call on the proxy is answered by method name or return type: getMultiPicUrls gives
        // two urls, boolean methods false, int methods 0, String methods an empty string, and any
        // other method null.
        return (NativeResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{NativeResponse.class}, (proxy, method, args) ->
                        "getMultiPicUrls".equals(method.getName()) ? Arrays.asList("http://127.0.0.1/1.png", "http://127.0.0.1/2.png")
                                : method.getReturnType() == boolean.class ? false
                                : method.getReturnType() == int.class ? 0
                                : method.getReturnType() == String.class ? "" : null);
    }
}
