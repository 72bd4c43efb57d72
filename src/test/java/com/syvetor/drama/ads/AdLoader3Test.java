package com.syvetor.drama.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.componentprovider.syh.AdLoadCallback;
import com.syvetor.basis.net.ServerSwitcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** D19: a drama ad loads through AdLoader3 over the registered ad provider and the ad core. */
@RunWith(RobolectricTestRunner.class)
public class AdLoader3Test {

    private final List<String> events = new ArrayList<>();
    private HttpServer server;

    /** The app's server knows the config of position drama-1 only. */
    @Before
    public void serve() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ad-position/config", exchange -> {
            boolean known = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                    .contains("drama-1");
            byte[] body = "{\"adConfig\":[{\"adPlatform\":\"\",\"adId\":\"slot-1\",\"adType\":4}]}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(known ? 200 : 404, known ? body.length : -1);
            exchange.getResponseBody().write(known ? body : new byte[0]);
            exchange.close();
        });
        server.start();
        ServerSwitcher.getInstance().setServer("http://localhost:" + server.getAddress().getPort());
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void await() throws InterruptedException {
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
}
