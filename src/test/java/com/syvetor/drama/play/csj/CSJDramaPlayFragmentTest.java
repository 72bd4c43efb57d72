package com.syvetor.drama.play.csj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.syvetor.drama.R;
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

/** In a class of its own: a config load a test leaves under way is lost with that test's main looper. */
@RunWith(RobolectricTestRunner.class)
public class CSJDramaPlayFragmentTest {

    private final EpisodeLockStateTest server = new EpisodeLockStateTest();

    @After
    public void stop() {
        server.stop();
    }

    /**
     * D12: the CSJ play fragment, hosted as the player hosts it (its route is hidden), asks the data centre
     * for its drama by id once the drama server's config has come; the drama SDK answers a blank drama for
     * that id, so the fragment writes its title row (blank title, 0 episodes) and adds the SDK's player.
     * On the way the vibrate watch stops on the notification manager (hidden system-service name).
     */
    @Test
    public void theCsjPlayerShowsTheDramaOfItsId() throws Exception {
        server.loadConfig("\"viewOrder\":1");
        for (String id : new String[]{"31", "777"}) {
            CSJDramaPlayFragment fragment = new CSJDramaPlayFragment();
            fragment.dramaId = id;
            List<DramaRecord> loaded = new ArrayList<>();
            fragment.setDramaPlayCallBack(PlayFragmentHost.recording("onDramaLoaded", loaded));
            List<NullPointerException> stops = PlayFragmentHost.host(fragment,
                    () -> fragment.getChildFragmentManager().findFragmentById(R.id.fl_container) != null, 40);
            assertTrue(Arrays.toString(stops.get(0).getStackTrace()).contains("isNotificationActive"));
            assertEquals(Long.parseLong(id), loaded.get(0).dpDrama.dramaId);
            assertEquals("·0", ((TextView) fragment.requireView().findViewById(R.id.drama_episode_desc)).getText().toString());
            assertNotNull(fragment.getChildFragmentManager().findFragmentById(R.id.fl_container));
        }
    }
}
