/*
 * Runs AdLoader3 against a local server that serves a single ad-position config and records each
 * callback into a shared list. It also checks that a delayed tip view is dropped once its activity
 * is destroyed. Each test gets a fresh server from serve, which stop shuts down, and await waits
 * for the first callback while draining the main looper.
 */
package com.syvetor.drama.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.syvetor.basis.componentprovider.syh.AdLoadCallback;
import com.syvetor.basis.net.LocalAppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** D19: a drama ad loads through AdLoader3 over the registered ad provider and the ad core. */
@RunWith(RobolectricTestRunner.class)
public class AdLoader3Test {

    /**
     * Callback names in arrival order; the first test clears the list between its two loads, so
     * each assertion sees a single load.
     */
    private final List<String> events = new ArrayList<>();
    private LocalAppServer server;

    /** The app's server knows the config of position drama-1 only. */
    @Before
    public void serve() throws IOException {
        server = new LocalAppServer();
        // Only a request body containing drama-1 gets the config; any other body gets null, which
        // LocalAppServer answers with 404, so the unknown slot is expected to fail.
        server.answer("/ad-position/config", request -> request.contains("drama-1")
                ? "{\"adConfig\":[{\"adPlatform\":\"\",\"adId\":\"slot-1\",\"adType\":4}]}" : null);
    }

    @After
    public void stop() {
        server.stop();
    }

    private void await() throws InterruptedException {
        // Polls up to 100 times, 20 ms apart (about two seconds), idling the main looper each time
        // so posted callbacks run, and returns once any event arrives.
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private AdLoader3 loader(Activity activity, String slotId) {
        return new AdLoader3(activity, slotId, new AdLoadCallback() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdFailed(String msg) {
                events.add("failed");
            }
        });
    }

    @Test
    public void anAdLoadsAndAnUnknownSlotFails() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdLoader3 ad = loader(activity, "drama-1");
        ad.load();
        await();
        assertEquals(List.of("loaded"), events);

        events.clear();
        loader(activity, "drama-unknown").load();
        await();
        assertEquals(List.of("failed"), events);
    }

    @Test
    public void aTipDueAfterItsActivityIsGoneIsDropped() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        ATipView tip = new ATipView(controller.get());
        tip.setData("drama-1", "tip", null);
        tip.showDelayed("drama-1");
        // The activity is destroyed before the main looper runs the delayed show; 100 ms later the
        // tip is expected to still have no parent.
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(tip.getParent());
    }
}
