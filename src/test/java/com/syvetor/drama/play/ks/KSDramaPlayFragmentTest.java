package com.syvetor.drama.play.ks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsState;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaRecord;
import com.syvetor.drama.play.EpisodeLockStateTest;
import com.syvetor.drama.play.PlayFragmentHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KSDramaPlayFragmentTest {

    private final EpisodeLockStateTest drama = new EpisodeLockStateTest();

    @After
    public void stop() {
        drama.stop();
    }

    /**
     * The Kuaishou player page, hosted as the player hosts it (its route is hidden), plays an episode the
     * content page may not play (allowPlay false): once the drama server's config has come, entering the
     * page stops on the notification manager, looked up by a hidden system-service name, and the unlock request asks the
     * player to unlock that episode as locked. The reward's arrival reports the episode before the page
     * may play; that report is signed with the account's secret key and no account is signed in (the
     * sign-in stand-in reports the user cancelled), so the video never starts and its watch-time count
     * (startPlayTime) is not reached.
     */
    @Test
    public void anEpisodeThatMayNotPlayIsHandedOnLocked() throws Exception {
        drama.loadConfig("\"viewOrder\":1");
        DramaDataCenter.getInstance().setKsAd(new KsState() { });
        KSDramaPlayFragment fragment = new KSDramaPlayFragment();
        List<DramaRecord.Episode> unlocks = new ArrayList<>();
        fragment.setDramaPlayCallBack(PlayFragmentHost.recording("onEpisodeUnlocked", unlocks));
        List<NullPointerException> stops = PlayFragmentHost.host(fragment, () -> !unlocks.isEmpty(), 60);
        assertTrue(Arrays.toString(stops.get(0).getStackTrace()).contains("isNotificationActive"));
        assertEquals(1, unlocks.size());
        assertEquals(1, (int) unlocks.get(0).episodeIndex);
        assertTrue(unlocks.get(0).locked);
        try {
            fragment.dramaRewardArrived(unlocks.get(0), null);
            fail();
        } catch (NullPointerException noAccount) {
            assertTrue(Arrays.toString(noAccount.getStackTrace()).contains("DramaApiClient.encryptPayload"));
        }
    }
}
