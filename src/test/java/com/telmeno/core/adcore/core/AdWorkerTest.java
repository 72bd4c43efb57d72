package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoaderFactoryRegistry;
import com.telmeno.core.adcore.ad.data.PositionConfigManager;
import com.telmeno.core.adcore.ad.view.style.NativeAdStyleNoneBanner;
import com.telmeno.core.R;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AdLoaderFactory;
import unnamed.AdLoaderFactory2;
import unnamed.AdLoaderFactory4;
import unnamed.AdLoaderFactory5;
import unnamed.AdLoaderFactory6;
import unnamed.SigmobAdLoaderFactory;

/** A1: an ad load through the worker, the loader registry and a network's loader (the start sets the ad core up). */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {

    private final List<String> events = new ArrayList<>();
    private final AdWorkerParams params = new AdWorkerParams();
    private Activity activity;

    private static PositionConfigBean.PositionConfigItem item(String adId, int adType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("");
        item.setAdId(adId);
        item.setAdType(adType);
        return item;
    }

    private AdWorker worker(String positionId, int adType) {
        return worker(positionId, Collections.singletonList(item("slot-1", adType)));
    }

    private AdWorker worker(String positionId, List<PositionConfigBean.PositionConfigItem> items) {
        PositionConfigBean config = new PositionConfigBean();
        config.setPositionId(positionId);
        config.setAdConfig(items);
        PositionConfigManager.getInstance().setPositionConfig(config);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new AdWorker(activity, new SceneAdRequest(positionId), params, new IAdListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String msg) { events.add("failed"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdShowed() { events.add("showed"); }
            @Override public void onAdShowFailed() { events.add("showFailed"); }
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onSkippedVideo() { }
            @Override public void onVideoFinish() { }
            @Override public void onStimulateSuccess() { }
            @Override public void onRewardFinish() { }
        });
    }

    @Test
    public void aLoadReachesANetworksLoaderAndTheListener() {
        AdWorker worker = worker("p-load", 4);
        worker.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("loaded"), events);
        assertNotNull(worker.getSucceedLoader());
    }

    @Test
    public void eachNetworksLoadReachesItsLoaderAndTheListener() {
        // every network's source name is hidden (""), so each network's factory is the registry's only one in turn;
        // the slot id is numeric as Kuaishou's scene takes it as a number
        Object[][] networks = {
                {"meishu", (AdLoaderFactoryRegistry.LoaderFactory) AdLoaderFactory::createLoader, 1, "NativeAdLoader"},
                {"sigmob", (AdLoaderFactoryRegistry.LoaderFactory) SigmobAdLoaderFactory::createLoader, 4, "WindFeedAdWorker"},
                {"baidu", (AdLoaderFactoryRegistry.LoaderFactory) AdLoaderFactory2::createLoader, 4, "BaiduFeedAd4"},
                {"csj", (AdLoaderFactoryRegistry.LoaderFactory) AdLoaderFactory4::createLoader, 4, "ExpressNativeAd"},
                {"csj splash", (AdLoaderFactoryRegistry.LoaderFactory) AdLoaderFactory4::createLoader, 2, "PangleSplashWorker"},
                {"gdt", (AdLoaderFactoryRegistry.LoaderFactory) AdLoaderFactory5::createLoader, 7, "GdtNativeAdLoader"},
                {"kuaishou", (AdLoaderFactoryRegistry.LoaderFactory) AdLoaderFactory6::createLoader, 4, "KsFeedAdLoader"},
        };
        AdLoaderFactoryRegistry registry = AdLoaderFactoryRegistry.getInstance();
        List<AdLoaderFactoryRegistry.LoaderFactory> defaults = new ArrayList<>(registry.getFactories());
        try {
            for (Object[] network : networks) {
                registry.clear();
                registry.register((AdLoaderFactoryRegistry.LoaderFactory) network[1]);
                events.clear();
                AdWorker worker = worker("p-" + network[0], Collections.singletonList(item("1001", (Integer) network[2])));
                worker.load();
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(network[0].toString(), Collections.singletonList("loaded"), events);
                assertEquals(network[3], worker.getSucceedLoader().getClass().getSimpleName());
            }
        } finally {
            registry.clear();
            defaults.forEach(registry::register);
        }
    }

    @Test
    public void aShownNativeAdIsRenderedThroughItsStyleIntoTheBannerContainer() {
        AdLoaderFactoryRegistry registry = AdLoaderFactoryRegistry.getInstance();
        List<AdLoaderFactoryRegistry.LoaderFactory> defaults = new ArrayList<>(registry.getFactories());
        registry.clear();
        registry.register(AdLoaderFactory2::createLoader);
        try {
            AdWorker worker = worker("p-render", Collections.singletonList(item("1001", 3)));
            FrameLayout container = new FrameLayout(activity);
            params.setBannerContainer(container);
            worker.load();
            shadowOf(Looper.getMainLooper()).idle();
            worker.show(activity);
            shadowOf(Looper.getMainLooper()).idle();
            // the stand-in's ad has no images, so the factory picks the style without a banner
            View adView = container.getChildAt(0);
            assertEquals(R.layout.ssdk_native_ad_style_no_banner, adView.getTag(R.id.tag_layout_id));
            assertTrue(adView.getTag(R.id.tag_native_render) instanceof NativeAdStyleNoneBanner);
            assertTrue(events.contains("showed"));
        } finally {
            registry.clear();
            defaults.forEach(registry::register);
        }
    }

    @Test
    public void theWaterfallMovesOnWhenANetworkFails() {
        // the networks' source names are hidden, so the test names each source's factory by slot id
        AdLoaderFactoryRegistry registry = AdLoaderFactoryRegistry.getInstance();
        List<AdLoaderFactoryRegistry.LoaderFactory> defaults = new ArrayList<>(registry.getFactories());
        registry.clear();
        registry.register((context, source, configItem, listener, params, sceneAdId) ->
                "csj".equals(configItem.getAdId())
                        ? AdLoaderFactory4.createLoader(context, source, configItem, listener, params, sceneAdId)
                        : AdLoaderFactory2.createLoader(context, source, configItem, listener, params, sceneAdId));
        TTAdSdk.failLoads = true;
        try {
            AdWorker worker = worker("p-waterfall", java.util.Arrays.asList(item("csj", 4), item("baidu", 4)));
            worker.load();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Collections.singletonList("loaded"), events);
            assertEquals("baidu", worker.getSucceedLoader().getPositionId());
        } finally {
            TTAdSdk.failLoads = false;
            registry.clear();
            defaults.forEach(registry::register);
        }
    }

    @Test
    public void aPositionWithoutConfigFails() {
        AdWorker worker = worker("p-none", 4);
        PositionConfigManager.getInstance().removePositionConfig("p-none");
        worker.load();
        assertTrue(events.contains("failed"));
    }
}
