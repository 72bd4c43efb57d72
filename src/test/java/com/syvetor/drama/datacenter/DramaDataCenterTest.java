package com.syvetor.drama.datacenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.componentprovider.account.AccountInfo;
import com.syvetor.basis.componentprovider.account.AccountProfile;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem;
import com.syvetor.basis.net.NetIdentity;
import com.syvetor.basis.net.ServerSwitcher;
import com.syvetor.basis.utils.KeyUtils;
import com.syvetor.basis.utils.MmkvManager;
import com.umeng.socialize.UMShareAPI;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import unnamed.DramaInfo;

/**
 * D18: the data centre against one local server. Every reply carries its data under the hidden key
 * (""), so one body answers the config, the sign-in and the profile requests alike.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaDataCenterTest {

    /** The reply's data; the purchase screens' test serves it too, as the data centre keeps one config. */
    public static final String DATA = "{\"configInfo\":{\"episodeBalanceAward\":1.5,\"minEcpm\":\"100\",\"maxBalanceAward\":\"9\","
            + "\"unlockEpisodeConfigInfo\":{\"globalUnlockEpisode\":2}},"
            + "\"memberInfo\":{\"userMemberInfo\":{\"memberType\":20},\"memberGoodsConfigs\":[{\"commodityId\":\"vip-month\"}]},"
            + "\"userMode\":\"m\",\"balanceInfo\":{\"balance\":3,\"userWithdrawInfo\":{\"configId\":7},"
            + "\"withdrawBalanceRatioConfigs\":[{\"configId\":7,\"withdrawRatio\":50,\"cashbackRatio\":10}]},"
            + "\"viewDramaDetails\":[{\"id\":\"42\",\"unLockEpisodes\":[\"2-4\",\"6\"],\"finishEpisodes\":[\"1-2\",\"5\"]}],"
            + "\"awardExp\":5,\"awardBalance\":2,\"balance\":3,\"nickname\":\"Ann\",\"secretKey\":\"\"}";

    private HttpServer server;
    private final List<Object> got = new ArrayList<>();
    private final AtomicInteger hits = new AtomicInteger();

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            byte[] body = ("{\"\":" + JSONObject.quote(DATA) + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ServerSwitcher.getInstance().setServer("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stop() {
        server.stop(0);
        UMShareAPI.resetTestOutcome();
    }

    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 100 && got.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theConfigReplyFillsTheCentreAndAnswersItsCallbacks() throws InterruptedException {
        DramaDataCenter center = DramaDataCenter.getInstance();
        center.fetchBalance(value -> { got.add(value); return Unit.INSTANCE; });
        await(1);
        center.refreshForced(vip -> { got.add(vip); return Unit.INSTANCE; });
        await(2);
        assertEquals(List.of(1.5, true), got);
    }

    /** A loaded config is fresh for ever to refreshForced, for one second to refreshIfStale. */
    @Test
    public void theConfigIsAskedForAgainOnlyWhenStale() throws InterruptedException {
        DramaDataCenter center = DramaDataCenter.getInstance();
        // the start's own load (to the default host) may still be under way: let it end first
        center.refreshForced(vip -> { got.add(vip); return Unit.INSTANCE; });
        await(1);
        center.refreshForced(vip -> { got.add(vip); return Unit.INSTANCE; });
        await(2);
        int afterLoad = hits.get();
        center.refreshForced(vip -> { got.add(vip); return Unit.INSTANCE; });
        await(3);
        assertEquals(afterLoad, hits.get());
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        center.refreshIfStale(vip -> { got.add(vip); return Unit.INSTANCE; });
        await(4);
        assertEquals(afterLoad + 1, hits.get());
    }

    /**
     * A balance shown as withdrawable money is divided by the user's withdraw ratio (50%); the ECPM
     * discount then stops on its hidden divisor (BigDecimal("")).
     */
    @Test
    public void theBalanceIsConvertedByTheWithdrawRatio() throws InterruptedException {
        DramaDataCenter center = DramaDataCenter.getInstance();
        center.fetchFirstValue("3", text -> { got.add(text); return Unit.INSTANCE; });
        await(1);
        assertEquals("6", got.get(0));
        center.fetchSecondValue("3", text -> { got.add(text); return Unit.INSTANCE; });
        Throwable stop = null;
        try {
            await(2);
        } catch (NumberFormatException hiddenDivisor) {
            stop = hiddenDivisor;
        }
        assertTrue(stop != null);
    }

    @Test
    public void aSignInTheTestCompletesLoadsTheProfile() throws InterruptedException {
        Robolectric.buildActivity(Activity.class).setup();
        DramaDataCenter2.Companion.getInstance().login(profile -> { got.add(profile); return Unit.INSTANCE; });
        await(1);
        assertEquals(Collections.singletonList(null), got);

        UMShareAPI.setTestProfile(Collections.singletonMap("uid", "u-1"));
        got.clear();
        DramaDataCenter2.Companion.getInstance().login(profile -> { got.add(profile); return Unit.INSTANCE; });
        await(1);
        assertEquals("Ann", ((AccountProfile) got.get(0)).nickname);
    }

    /** The config as the program loads it at its start (the start's own load may still be under way). */
    private void loadConfig(DramaDataCenter center) throws InterruptedException {
        center.refreshForced(vip -> { got.add(vip); return Unit.INSTANCE; });
        await(1);
        center.refreshForced(vip -> { got.add(vip); return Unit.INSTANCE; });
        await(2);
        got.clear();
    }

    /**
     * D18 a ticket transaction as the player's presenter asks it (checkUnlockState -> fetchMovieTicketBalance).
     * With no account stored the request can't be signed: encryptPayload reads the missing account's key and
     * the call throws before any request, neither callback answers. With an account stored as AccountManager
     * stores it, the reply is taken as the ticket balance and stops in saveCoordinates, again before either
     * callback: the cache keys are hidden, so the config is saved under its own text and read back under ""
     * as "", and JSONObject("") throws.
     */
    @Test
    public void aTicketBalanceNeedsAStoredAccountThenStopsOnTheHiddenCacheKeys() throws InterruptedException {
        DramaDataCenter center = DramaDataCenter.getInstance();
        loadConfig(center);
        DramaRecord drama = new DramaRecord();
        drama.dpDrama = new DramaInfo();
        drama.dpDrama.dramaId = 42;
        int requests = hits.get();
        try {
            center.fetchMovieTicketBalance(drama, 1, 6, bean -> { got.add(bean); return Unit.INSTANCE; },
                    error -> { got.add(error); return Unit.INSTANCE; });
            fail();
        } catch (NullPointerException noAccount) {
            assertEquals(requests, hits.get());
        }

        AccountInfo account = new AccountInfo();
        account.secretKey = "0123456789abcdef";
        // AccountManager.saveAccountInfo's store and key; their hidden names read "" here
        MmkvManager.getInstance().getMmkv("").putString(
                "" + KeyUtils.encode(NetIdentity.getDeviceId(RuntimeEnvironment.getApplication())), JSON.toJSON(account).toString());
        center.fetchMovieTicketBalance(drama, 1, 6, bean -> { got.add(bean); return Unit.INSTANCE; },
                error -> { got.add(error); return Unit.INSTANCE; });
        Throwable stop = null;
        try {
            await(1);
        } catch (Exception hiddenCacheKeys) {
            stop = hiddenCacheKeys;
        }
        assertTrue(stop instanceof JSONException);
        assertEquals(requests + 1, hits.get());
        assertTrue(got.isEmpty());
    }

    /**
     * D21 unlock ranges, as the Kuaishou player builds its drama (buildDramaItem) from the config's viewed
     * dramas: ranges split on a hidden delimiter (split with none), so "2-4" stays whole, is no number and
     * unlocks nothing, while a single "6" unlocks episode 6; finished "1-2" likewise marks nothing, "5" marks 5.
     */
    @Test
    public void anUnlockRangeIsNotSplitOnTheHiddenDelimiter() throws InterruptedException {
        DramaDataCenter center = DramaDataCenter.getInstance();
        loadConfig(center);
        KsDramaItem item = new KsDramaItem();
        item.info = new KsDramaItem.KsDramaInfo();
        item.info.dramaId = 42;
        item.info.totalEpisodes = 6;
        center.buildDramaItem(item, record -> { got.add(record); return Unit.INSTANCE; });
        await(1);
        List<Boolean> locked = new ArrayList<>();
        List<Boolean> finished = new ArrayList<>();
        for (DramaRecord.Episode episode : ((DramaRecord) got.get(0)).episodes) {
            locked.add(episode.locked);
            finished.add(episode.finished);
        }
        assertEquals(List.of(true, true, true, true, true, false), locked);
        assertEquals(List.of(false, false, false, false, true, false), finished);
    }

    /**
     * A drama list (queryDramaList, as the new-user tip asks it) opens the config's free episodes (the
     * global unlock count, 2) with the user's unlocked "6". The drama SDK's stand-in answers a blank drama
     * (no episode count), so the list holds the open episodes alone.
     */
    @Test
    public void aDramaListOpensTheGloballyFreeEpisodes() throws InterruptedException {
        DramaDataCenter center = DramaDataCenter.getInstance();
        loadConfig(center);
        center.queryDramaList(List.of("42"), records -> { got.addAll(records); return Unit.INSTANCE; });
        await(1);
        List<Integer> open = new ArrayList<>();
        for (DramaRecord.Episode episode : ((DramaRecord) got.get(0)).episodes) {
            if (!episode.locked) {
                open.add(episode.episodeIndex);
            }
        }
        assertEquals(List.of(1, 2, 6), open);
    }

    /** A Kuaishou drama's record (no CSJ drama) with no heat number copies, its heat number made from its title. */
    @Test
    public void aKuaishouRecordCopiesWithItsHeatNumberFromItsTitle() {
        DramaRecord record = new DramaRecord();
        record.ksDrama = new KsDramaItem();
        record.ksDrama.info = new KsDramaItem.KsDramaInfo();
        record.ksDrama.info.title = "Spring";
        DramaRecord copy = DramaRecord.copy(record);
        assertEquals(DramaRecord.hashToId("Spring".hashCode()), copy.heatNum);
    }
}
