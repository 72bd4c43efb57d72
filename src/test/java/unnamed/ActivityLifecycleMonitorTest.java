package unnamed;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** U5: the foreground/background monitor ConfigManager2.init registers; a process of its own, as in AppStartChainTest. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.ActivityLifecycleMonitorTest")
public class ActivityLifecycleMonitorTest {

    /**
     * Foreground then background: the monitor resumes and stops the usage timer, which saves the
     * 30 s spent; it then reads its "back from background" flag from the same prefs under a hidden
     * key, the same empty key the usage total was just saved under, and stops there.
     */
    @Test
    public void goingToBackgroundSavesTheForegroundTimeThenStopsOnTheHiddenFlagKey() {
        long before = StatsTracker.getInstance().getTotalTime();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        try {
            screen.pause().stop();
            fail();
        } catch (ClassCastException usageTotalReadAsFlag) {
            long added = StatsTracker.getInstance().getTotalTime() - before;
            assertTrue(added >= 30_000L && added < 60_000L);
        }
    }
}
