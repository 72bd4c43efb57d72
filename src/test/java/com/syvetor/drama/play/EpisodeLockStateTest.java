package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.net.ServerSwitcher;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaRecord;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DramaInfo;

@RunWith(RobolectricTestRunner.class)
public class EpisodeLockStateTest {

    private HttpServer server;

    /**
     * Serves the drama server's config (under the hidden key "") and loads it into the data centre.
     * (Within a test only: the test clock starts again with each test, the data centre's load time not.)
     */
    public void loadConfig(String fields) throws Exception {
        String data = "{\"configInfo\":{},\"memberInfo\":{\"userMemberInfo\":{\"memberType\":20}},\"userMode\":\"m\"," + fields + "}";
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = ("{\"\":" + JSONObject.quote(data) + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ServerSwitcher.getInstance().setServer("http://127.0.0.1:" + server.getAddress().getPort());
        List<Boolean> loaded = new ArrayList<>();
        DramaDataCenter.getInstance().refreshForced(vip -> { loaded.add(vip); return kotlin.Unit.INSTANCE; });
        await(loaded, 1);
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        DramaDataCenter.getInstance().refreshIfStale(vip -> { loaded.add(vip); return kotlin.Unit.INSTANCE; });
        await(loaded, 2);
        assertEquals(Arrays.asList(true, true), loaded);
    }

    private static void await(List<?> got, int count) throws InterruptedException {
        for (int i = 0; i < 100 && got.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * The data centre builds a drama's episodes locked, then opens the free ones (indexUnlock 2) and the
     * user's unlocked ones from its config ("5"); a range ("8-9") is split on a hidden delimiter, so it
     * stays locked.
     */
    @Test
    public void episodesAreLockedButTheFreeAndUnlockedOnes() throws Exception {
        loadConfig("\"viewDramaDetails\":[{\"id\":\"7\",\"unLockEpisodes\":[\"5\",\"8-9\"]}]");
        DramaRecord drama = new DramaRecord();
        drama.dpDrama = new DramaInfo();
        drama.dpDrama.dramaId = 7;
        drama.dpDrama.totalEpisodes = 10;
        drama.indexUnlock = 2;
        DramaDataCenter.getInstance().applyConfig(drama, true);
        List<Integer> open = new ArrayList<>();
        for (DramaRecord.Episode episode : drama.episodes) {
            if (!episode.locked) {
                open.add(episode.episodeIndex);
            }
        }
        assertEquals(10, drama.episodes.size());
        assertEquals(Arrays.asList(1, 2, 5), open);
    }
}
