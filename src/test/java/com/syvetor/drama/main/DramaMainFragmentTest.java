package com.syvetor.drama.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.syvetor.drama.R;
import com.syvetor.drama.web.FloatWindowManager;
import com.syvetor.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DramaMainFragmentTest {

    /**
     * D1: the launcher shows DramaMainFragment, which subscribes to the app's events and owns the pager
     * the tabs go in; the tabs themselves stop on their hidden colours, so the pager stays empty and a
     * back press passes through the whole priority chain to the activity.
     */
    @Test
    public void launcherShowsMainFragmentWhoseTabsStopOnTheHiddenColours() {
        MainActivity activity = MainScreens.launch();
        DramaMainFragment main = (DramaMainFragment) MainScreens.shown(activity);
        assertTrue(EventBus.getDefault().isRegistered(main));
        ViewPager2 pager = main.requireView().findViewById(R.id.view_pager);
        assertNull(pager.getAdapter());
        assertFalse(FloatWindowManager.getInstance().isShowing());
        assertFalse(main.onBackPressed());
    }

    /**
     * The fragment registers for events when its view is made and unregisters when it is destroyed:
     * a view made again (detach, attach) must not register twice (EventBus throws on that).
     */
    @Test
    public void viewMadeAgainKeepsOneRegistrationAndDestroyEndsIt() {
        MainActivity activity = MainScreens.launch();
        Fragment main = MainScreens.shown(activity);
        activity.getSupportFragmentManager().beginTransaction().detach(main).commitNow();
        try {
            activity.getSupportFragmentManager().beginTransaction().attach(main).commitNow();
        } catch (StringIndexOutOfBoundsException hiddenTabColour) {
            // the tabs are built again and stop on the same hidden colour
        }
        assertTrue(EventBus.getDefault().isRegistered(main));
        activity.getSupportFragmentManager().beginTransaction().remove(main).commitNow();
        ShadowLooper.idleMainLooper();
        assertFalse(EventBus.getDefault().isRegistered(main));
        assertSame(null, MainScreens.shown(activity));
    }
}
