package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.syvetor.basis.componentprovider.syh.VideoAdRecord;
import com.syvetor.basis.componentprovider.syh.VideoAdRecordProvider;
import com.syvetor.basis.net.LocalAppServer;
import com.syvetor.drama.datacenter.DramaRecord;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import unnamed.AdEcpmTracker;
import unnamed.DramaInfo;
import unnamed.NatureCheckerImpl;

@RunWith(RobolectricTestRunner.class)
public class UnlockFlowTest {

    private LocalAppServer server;

    /** The app's server: the reward position's config (a reward video worth ECPM 50) and the device activation. */
    @Before
    public void serve() throws IOException {
        server = new LocalAppServer();
        server.answer("/ad-position/config", request -> "{\"adConfig\":[{\"adPlatform\":\"\",\"adId\":\"slot-1\","
                + "\"adType\":6,\"adPositionType\":6,\"ecpm\":50}]}");
        server.answer("/device-activate/event", request -> "{\"isNatureChannel\":false}");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The player as the host starts it; its start stops at the hidden play-fragment route (see DramaPlayActivityTest). */
    static DramaPlayActivity startedPlayer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DramaPlayActivity.class);
        ActivityController<DramaPlayActivity> controller = Robolectric.buildActivity(DramaPlayActivity.class, intent);
        try {
            controller.setup();
        } catch (RuntimeException hiddenFragmentRoute) {
            // ARouter refuses the empty path
        }
        return controller.get();
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A locked episode with no movie ticket at hand (the presenter's answer, whose ticket count waits on
     * the data centre's refresh): the player offers the unlock with its joined actions (watch an ad,
     * membership through InnerBuyRunnable);
     * the dialog itself waits on the data centre's account state (hidden host). The watch-an-ad unlock:
     * the reward position's config comes from the server, the presenter's rewarded ad loads over the ad
     * stand-ins and is shown; the shown video reaches the video record and the ECPM trackers, whose ARPU
     * goes to the device activation; its answer's nature flag is judged by the app's nature checker.
     */
    @Test
    public void aLockedEpisodeIsOfferedTheUnlockAndItsRewardAdIsShown() throws Exception {
        DramaPlayActivity activity = startedPlayer();
        DramaRecord drama = new DramaRecord();
        drama.dpDrama = new DramaInfo();
        drama.dpDrama.dramaId = 7;
        drama.episodes = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            drama.episodes.add(DramaRecord.Episode.create(i, i > 3));
        }
        activity.setDramaItem(drama);
        DramaRecord.Episode locked = drama.episodes.get(4);
        activity.canNotUserMovieTicket(locked);
        idle();
        UnlockDramaDialog dialog = activity.getUnlockDramaDialog$drama_app();
        assertNotNull(dialog.getOpenRunnable());
        assertTrue(dialog.getGotoMemberRunnable() instanceof InnerBuyRunnable);

        NatureCheckerImpl.cachedNature = true; // the checker's kept verdict: natural, whatever the server says
        List<Boolean> adShown = new ArrayList<>();
        activity.getPresenter$drama_app().unlockEpisode(drama, 1, locked, shown -> {
            adShown.add(shown);
            return Unit.INSTANCE;
        });
        idle();
        assertEquals(Collections.singletonList(true), adShown);
        VideoAdRecord record = VideoAdRecordProvider.getRecord();
        assertEquals(1, record.videoTimes);
        assertEquals("50.0", record.recentEcpms);
        assertEquals(new BigDecimal("5.000"), AdEcpmTracker.getInstance().getArpu());
        assertTrue(server.requests.toString(), server.requests.contains("/device-activate/event {\"type\":10,\"value\":\"5.000\"}"));
        assertTrue(DeviceActivateManager.getInstance().getDeviceActivateBean().isNatureChannel);
    }
}
