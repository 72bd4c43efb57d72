package com.syvetor.drama.play;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;

import com.alibaba.android.arouter.exception.HandlerException;
import com.syvetor.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DramaPlayActivityTest {

    /**
     * The player's launch API routes to the player by a hidden ARouter path, so it stops there; the
     * player started on the intent the route would build shows its layout and stops at the hidden route
     * of its CSJ play fragment.
     */
    @Test
    public void theLaunchApiAndThePlayerStopAtTheirHiddenRoutes() {
        try {
            DramaPlayActivity.Companion.startDramaPlay("7", "", 1, "home", RuntimeEnvironment.getApplication());
            fail();
        } catch (HandlerException hiddenPlayerRoute) {
            // ARouter refuses the empty path
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DramaPlayActivity.class);
        intent.putExtra("", "7");
        ActivityController<DramaPlayActivity> controller = Robolectric.buildActivity(DramaPlayActivity.class, intent);
        try {
            controller.setup();
            fail();
        } catch (HandlerException hiddenFragmentRoute) {
            // the CSJ play fragment's route is hidden
        }
        assertNotNull(controller.get().findViewById(R.id.fl_play_container));
    }
}
