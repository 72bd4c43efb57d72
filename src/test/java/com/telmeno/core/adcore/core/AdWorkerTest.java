/*
 * Robolectric tests that drive AdWorker end to end. The worker fetches a position's config from a
 * LocalAppServer and hands each config item to the loader factories in AdLoaderFactoryRegistry. It
 * reports loads, failures and shows to an IAdListener, which records them as strings in events.
 * The cases share state: config is what the server answers, params carries the banner container,
 * and the registry is a process-wide singleton, so serveTheConfigs saves its factories and stop
 * puts them back. Loads finish asynchronously, so await polls events while idling the main looper.
 * Some cases use reflection to replace a loader's ad or to fire an SDK callback by hand.
 */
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
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.syvetor.basis.net.LocalAppServer;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderFactoryRegistry;
import com.telmeno.core.adcore.ad.data.PositionConfigManager;
import com.telmeno.core.adcore.ad.view.style.NativeAdStyleNoneBanner;
import com.telmeno.core.R;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.AdLoaderFactory;
import unnamed.AdLoaderFactory2;
import unnamed.AdLoaderFactory4;
import unnamed.AdLoaderFactory5;
import unnamed.AdLoaderFactory6;
import unnamed.NativeAdItem;
import unnamed.SigmobAdLoaderFactory;
import unnamed.WindFeedAdWorker;

/**
 * A1: an ad load through the worker, the loader registry and a network's loader (the start sets the ad core up);
 * the position's config comes from the ad server, a local server here, at the app's server setting.
 */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {

    /**
     * Holds the listener callbacks in arrival order. await stops as soon as this list is
     * non-empty, so a case clears it before each new load.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * One params instance is shared by every worker a case builds. A banner container set on it in
     * one round is still there for the next load in the same case.
     */
    private final AdWorkerParams params = new AdWorkerParams();
    /** The local ad server's answer for the position asked for; null: it has none. */
    private volatile String config;
    private LocalAppServer server;
    private Activity activity;
    /** The app's own loader factories, put back after each case that registers its own. */
    private List<AdLoaderFactoryRegistry.LoaderFactory> defaults;

    @Before
    public void serveTheConfigs() throws Exception {
        // The copy is taken before any case clears the registry, and stop registers these
        // factories again in the same order.
        defaults = new ArrayList<>(AdLoaderFactoryRegistry.getInstance().getFactories());
        server = new LocalAppServer();
        // The handler reads config each time a request arrives. A case can therefore change config
        // after building its worker, as aPositionTheServerHasNoConfigForFails does.
        server.answer("/ad-position/config", request -> config);
    }

    @After
    public void stop() {
        server.stop();
        // The registry is emptied before the saved factories are registered again, so any factory
        // a case registered does not stay alongside the defaults.
        AdLoaderFactoryRegistry.getInstance().clear();
        defaults.forEach(AdLoaderFactoryRegistry.getInstance()::register);
    }

    /**
     * Builds one JSON config item with an empty adPlatform. For example, item("slot-1", 4) gives
     * {"adPlatform":"","adId":"slot-1","adType":4}.
     */
    private static String item(String adId, int adType) {
        return "{\"adPlatform\":\"\",\"adId\":\"" + adId + "\",\"adType\":" + adType + "}";
    }

    private void await() throws InterruptedException {
        // Polls for at most 100 rounds of 20 ms, about 2 seconds, and returns early once any event
        // is recorded. Each round idles the main looper so that callbacks posted there can run. A
        // timeout does not fail here; the case's own assertions on events do.
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private AdWorker worker(String positionId, int adType) {
        return worker(positionId, Collections.singletonList(item("slot-1", adType)));
    }

    private AdWorker worker(String positionId, List<String> items) {
        // The items are joined by List.toString, so two items become {"adConfig":[{...}, {...}]},
        // a JSON array. config is written before the worker exists, and the server reads it only
        // when load is called.
        config = "{\"adConfig\":" + items + "}";
        // Each worker gets a fresh activity. It is kept in the field so callers can build views
        // and call show with the same activity.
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

    /** Loads the one item through this factory alone and shows its ad into a banner container, which it returns. */
    private FrameLayout showInBanner(AdLoaderFactoryRegistry.LoaderFactory factory, String positionId, String item)
            throws InterruptedException {
        AdLoaderFactoryRegistry registry = AdLoaderFactoryRegistry.getInstance();
        // Clearing the registry first leaves the given factory as the only one the worker can use.
        registry.clear();
        registry.register(factory);
        AdWorker worker = worker(positionId, Collections.singletonList(item));
        FrameLayout container = new FrameLayout(activity);
        // The container is set on params before load is called, so the loader can see it as the
        // banner container while loading.
        params.setBannerContainer(container);
        worker.load();
        await();
        // show runs only after await has seen the load's result. The following idle runs whatever
        // show posted to the main thread before the container is returned.
        worker.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        return container;
    }

    @Test
    public void aLoadReachesANetworksLoaderAndTheListener() throws InterruptedException {
        AdWorker worker = worker("p-load", 4);
        worker.load();
        await();
        // The equality allows exactly one event, so a load that also reported a failure or a show
        // would fail this check.
        assertEquals(Collections.singletonList("loaded"), events);
        assertNotNull(worker.getSucceedLoader());
        // Shows that the fetched config was also stored in PositionConfigManager under the
        // position id.
        assertNotNull("the fetched config is kept", PositionConfigManager.getInstance().getPositionConfig("p-load"));
    }

    @Test
    public void eachNetworksLoadReachesItsLoaderAndTheListener() throws InterruptedException {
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
        // Each round clears the registry, registers only that network's factory and clears events,
        // so the previous round's "loaded" cannot end await early. network[2] is the adType and
        // network[3] the simple class name of the loader expected. For example, the csj factory
        // gives ExpressNativeAd for type 4 but PangleSplashWorker for type 2, so the factory picks
        // its loader by adType.
        for (Object[] network : networks) {
            registry.clear();
            registry.register((AdLoaderFactoryRegistry.LoaderFactory) network[1]);
            events.clear();
            AdWorker worker = worker("p-" + network[0], Collections.singletonList(item("1001", (Integer) network[2])));
            worker.load();
            await();
            // The network name is used as the assertion message, so a failure names the round.
            assertEquals(network[0].toString(), Collections.singletonList("loaded"), events);
            assertEquals(network[3], worker.getSucceedLoader().getClass().getSimpleName());
        }
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void csjExpressAdsAskForTheBannerContainersWidthInDp() throws Exception {
        // at density 2 a 720 x 1280 px container is 360 dp wide; the stand-in's ad keeps the express size asked for
        AdLoaderFactoryRegistry registry = AdLoaderFactoryRegistry.getInstance();
        registry.clear();
        registry.register(AdLoaderFactory4::createLoader);
        for (int adType : new int[]{4, 7, 15}) { // ExpressNativeAd, ExpressBannerAd, ExpressDrawAd
            events.clear();
            AdWorker worker = worker("p-express-" + adType, adType);
            FrameLayout container = new FrameLayout(activity);
            // layout gives the container a 720 px width without attaching it to a window. At xhdpi
            // (density 2) that is 720 / 2 = 360 dp, the value expected in widthDp.
            container.layout(0, 0, 720, 1280);
            params.setBannerContainer(container);
            worker.load();
            await();
            Object loader = worker.getSucceedLoader();
            // Reads the loader's private expressAd and then that ad's widthDp. The loader classes
            // for types 4, 7 and 15 must each declare a field named expressAd.
            Field ad = loader.getClass().getDeclaredField("expressAd");
            ad.setAccessible(true);
            Field widthDp = TTNativeExpressAd.class.getDeclaredField("widthDp");
            widthDp.setAccessible(true);
            // A delta of 0 means the width must be exactly 360.
            assertEquals(loader.getClass().getSimpleName(), 360f, widthDp.getFloat(ad.get(loader)), 0f);
        }
    }

    @Test
    public void aShownNativeAdIsRenderedThroughItsStyleIntoTheBannerContainer() throws InterruptedException {
        FrameLayout container = showInBanner(AdLoaderFactory2::createLoader, "p-render", item("1001", 3));
        // the stand-in's ad has no images, so the factory picks the style without a banner
        View adView = container.getChildAt(0);
        // The two tags on the container's first child show which layout and which render drew it.
        assertEquals(R.layout.ssdk_native_ad_style_no_banner, adView.getTag(R.id.tag_layout_id));
        assertTrue(adView.getTag(R.id.tag_native_render) instanceof NativeAdStyleNoneBanner);
        // contains is used instead of equality because "loaded" was recorded before "showed".
        assertTrue(events.contains("showed"));
    }

    @Test
    public void aMeishuFeedAdShows() throws InterruptedException {
        FrameLayout container = showInBanner(AdLoaderFactory::createLoader, "p-meishu", item("1001", 1));
        // the ad is drawn; the first commit's Meishu ad reports clicks only, not its show
        assertEquals(1, container.getChildCount());
        // Any event besides the single "loaded", including "showed", would fail this equality.
        assertEquals(List.of("loaded"), events);
    }

    @Test
    public void gdtNativeAdsBoundIntoTheSameContainerShareOneWrapper() throws Exception {
        // a recycled list item: a second ad is bound into the container the first one's wrapper was put in
        Constructor<NativeUnifiedADData> data = NativeUnifiedADData.class.getDeclaredConstructor();
        data.setAccessible(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        View adView = new View(activity);
        container.addView(adView);
        // Both binds pass the same container and adView. The check expects two children with a
        // NativeAdContainer at index 1 after both binds, so the second bind must not add a wrapper
        // of its own.
        for (int i = 0; i < 2; i++) {
            new NativeAdItem(data.newInstance(), "s", "p", "page", null).bindViews(container, List.of(adView));
        }
        assertEquals(2, container.getChildCount());
        assertTrue(container.getChildAt(1) instanceof NativeAdContainer);
    }

    @Test
    public void aSplashShowErrorReachesTheListener() throws Exception {
        // Kuaishou: the stand-in's splash view holds the SDK's listener for its clicks; it hears a show error
        Object onClick = shadowOf(showInBanner(AdLoaderFactory6::createLoader, "p-ks-splash", item("1001", 1))
                .getChildAt(0)).getOnClickListener();
        // The click listener's first declared field is read as the object it captured. For
        // Kuaishou that object is cast to the SDK's splash interaction listener.
        Field captured = onClick.getClass().getDeclaredFields()[0];
        captured.setAccessible(true);
        ((KsSplashScreenAd.SplashScreenAdInteractionListener) captured.get(onClick)).onAdShowError(1, "no view");
        assertTrue(events.contains("showFailed"));
        // Sigmob: the splash view's clicks go to the splash ad, which holds the SDK's listener
        events.clear();
        onClick = shadowOf(showInBanner(SigmobAdLoaderFactory::createLoader, "p-sigmob-splash", item("1001", 1))
                .getChildAt(0)).getOnClickListener();
        captured = onClick.getClass().getDeclaredFields()[0];
        captured.setAccessible(true);
        // For Sigmob the captured object is the WindSplashAD, and its private listener field holds
        // the SDK listener. Calling onSplashAdShowError on that listener must lead to
        // "showFailed".
        Field listener = WindSplashAD.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((WindSplashADListener) listener.get(captured.get(onClick))).onSplashAdShowError(new WindAdError(1, "no view"), "1001");
        assertTrue(events.contains("showFailed"));
    }

    @Test
    public void aSigmobVideoAdThatIsNotReadyOrThrowsOnShowReportsTheShowFailed() throws Exception {
        AdLoaderFactoryRegistry registry = AdLoaderFactoryRegistry.getInstance();
        registry.clear();
        registry.register(SigmobAdLoaderFactory::createLoader);
        // reward video (2) and interstitial (3): the SDK's ad is not ready (expired), or is ready but throws when shown
        Object[][] ads = {
                {2, "rewardVideoAd", new WindRewardVideoAd(new WindRewardAdRequest("1001", null, null))},
                {3, "interstitialAd", new WindInterstitialAd(new WindInterstitialAdRequest("1001", null, null))},
                {2, "rewardVideoAd", new WindRewardVideoAd(new WindRewardAdRequest("1001", null, null)) {
                    @Override public boolean isReady() { return true; }
                    @Override public void show(Map<String, String> options) { throw new IllegalStateException(); }
                }},
                {3, "interstitialAd", new WindInterstitialAd(new WindInterstitialAdRequest("1001", null, null)) {
                    @Override public boolean isReady() { return true; }
                    @Override public void show(Map<String, String> options) { throw new IllegalStateException(); }
                }},
        };
        for (Object[] ad : ads) {
            events.clear();
            AdWorker worker = worker("p-sigmob-show-" + ad[0], (Integer) ad[0]);
            worker.load();
            await();
            Object loader = worker.getSucceedLoader();
            // After a real load, the loader's own ad field (named by ad[1]) is replaced through
            // reflection by the test's object, so show acts on that object.
            Field field = loader.getClass().getDeclaredField((String) ad[1]);
            field.setAccessible(true);
            field.set(loader, ad[2]);
            // events is cleared again after the load, so only what show reports is compared.
            events.clear();
            worker.show(activity);
            // Exactly one "showFailed" is expected for each row. The exception from the overridden
            // show must not leave worker.show, and no other event may be recorded.
            assertEquals(ad[1].toString(), Collections.singletonList("showFailed"), events);
        }
    }

    @Test
    public void aSigmobFeedLoadErrorFailsTheLoad() throws Exception {
        AdLoaderFactoryRegistry registry = AdLoaderFactoryRegistry.getInstance();
        // A one-element array lets the lambda store the loader it creates, because a local
        // variable captured by a lambda must be effectively final.
        AdLoader[] loader = new AdLoader[1];
        registry.clear();
        // Wraps the Sigmob factory so the test can hold on to the loader the worker asks it for.
        registry.register((context, source, configItem, listener, params, sceneAdId) ->
                loader[0] = SigmobAdLoaderFactory.createLoader(context, source, configItem, listener, params, sceneAdId));
        AdWorker worker = worker("p-sigmob-error", 4);
        worker.load();
        // once the loader has asked the network for its ad, the network answers with an error instead of the ad
        Field unifiedAd = WindFeedAdWorker.class.getDeclaredField("unifiedAd");
        Field adListener = WindNativeUnifiedAd.class.getDeclaredField("listener");
        unifiedAd.setAccessible(true);
        adListener.setAccessible(true);
        // Polls up to 100 times at 20 ms until the loader exists, its unifiedAd is set, and that
        // ad has a listener. Each round runs at most one pending main-looper task rather than
        // idling the whole queue.
        for (int i = 0; i < 100 && (loader[0] == null || unifiedAd.get(loader[0]) == null
                || adListener.get(unifiedAd.get(loader[0])) == null); i++) {
            Thread.sleep(20);
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        WindNativeUnifiedAd ad = (WindNativeUnifiedAd) unifiedAd.get(loader[0]);
        WindNativeUnifiedAd.WindNativeAdLoadListener listener = (WindNativeUnifiedAd.WindNativeAdLoadListener) adListener.get(ad);
        // The ad's own listener is cleared first, so the captured listener, called directly, is
        // the path the error takes.
        ad.setNativeAdLoadListener(null);
        // The error is delivered with code 40000 and message "no fill". The case then waits and
        // expects exactly one "failed".
        listener.onAdError(new WindAdError(40000, "no fill"), "1001");
        await();
        assertEquals(Collections.singletonList("failed"), events);
    }

    @Test
    public void theWaterfallMovesOnWhenANetworkFails() throws InterruptedException {
        // the networks' source names are hidden, so the test names each source's factory by slot id
        AdLoaderFactoryRegistry registry = AdLoaderFactoryRegistry.getInstance();
        registry.clear();
        // The single registered factory dispatches by adId: "csj" goes to AdLoaderFactory4 and
        // anything else to AdLoaderFactory2.
        registry.register((context, source, configItem, listener, params, sceneAdId) ->
                "csj".equals(configItem.getAdId())
                        ? AdLoaderFactory4.createLoader(context, source, configItem, listener, params, sceneAdId)
                        : AdLoaderFactory2.createLoader(context, source, configItem, listener, params, sceneAdId));
        // The flag is set so that the csj item, listed first, does not load. The finally block
        // resets it so later cases load normally.
        TTAdSdk.failLoads = true;
        try {
            AdWorker worker = worker("p-waterfall", java.util.Arrays.asList(item("csj", 4), item("baidu", 4)));
            worker.load();
            await();
            assertEquals(Collections.singletonList("loaded"), events);
            // The winning loader's position id is the slot id "baidu", which shows that the first
            // item was passed over and the second one loaded.
            assertEquals("baidu", worker.getSucceedLoader().getPositionId());
        } finally {
            TTAdSdk.failLoads = false;
        }
    }

    @Test
    public void aPositionTheServerHasNoConfigForFails() throws InterruptedException {
        AdWorker worker = worker("p-none", 4);
        // config is set to null after worker() wrote it, so the server answers null when load
        // runs. The expected result is a single "failed".
        config = null;
        worker.load();
        await();
        assertEquals(Collections.singletonList("failed"), events);
    }
}
