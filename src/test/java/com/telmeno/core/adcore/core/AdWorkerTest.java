package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.PositionConfigManager;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A1: an ad load through the worker, the loader registry and a network's loader (the start sets the ad core up). */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {

    private final List<String> events = new ArrayList<>();

    private AdWorker worker(String positionId, int adType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("");
        item.setAdId("slot-1");
        item.setAdType(adType);
        PositionConfigBean config = new PositionConfigBean();
        config.setPositionId(positionId);
        config.setAdConfig(Collections.singletonList(item));
        PositionConfigManager.getInstance().setPositionConfig(config);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new AdWorker(activity, new SceneAdRequest(positionId), new AdWorkerParams(), new IAdListener() {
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
    public void aPositionWithoutConfigFails() {
        AdWorker worker = worker("p-none", 4);
        PositionConfigManager.getInstance().removePositionConfig("p-none");
        worker.load();
        assertTrue(events.contains("failed"));
    }
}
