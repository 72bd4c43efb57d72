package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.syvetor.drama.datacenter.DramaRecord;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.PositionConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import unnamed.DramaInfo;

@RunWith(RobolectricTestRunner.class)
public class UnlockFlowTest {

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
     * with the reward position configured (as the server would), the presenter's rewarded ad loads over
     * the ad stand-ins and is shown.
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

        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("");
        item.setAdId("slot-1");
        item.setAdType(6);
        PositionConfigBean config = new PositionConfigBean();
        config.setPositionId("");
        config.setAdConfig(Collections.singletonList(item));
        PositionConfigManager.getInstance().setPositionConfig(config);
        List<Boolean> adShown = new ArrayList<>();
        activity.getPresenter$drama_app().unlockEpisode(drama, 1, locked, shown -> {
            adShown.add(shown);
            return Unit.INSTANCE;
        });
        idle();
        assertEquals(Collections.singletonList(true), adShown);
    }
}
