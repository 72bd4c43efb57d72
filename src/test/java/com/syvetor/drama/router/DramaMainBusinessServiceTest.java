package com.syvetor.drama.router;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.exception.HandlerException;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.drama.constant.DramaRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SettingsStore;

/** D20: the business service's resume and pause hooks (ActivityLifecycleMonitor calls them on the registered service); a route. */
@RunWith(RobolectricTestRunner.class)
public class DramaMainBusinessServiceTest {

    @Test
    public void comingToTheForegroundRecordsTheCheckTimeAndLeavingOpensNothing() {
        SettingsStore.INSTANCE.setLastCheckTime(0L);
        long before = System.currentTimeMillis();
        IMainBusinessService service = ComponentProvider.getInstance().getMainProvider();
        service.onAppResume();
        assertTrue(SettingsStore.INSTANCE.getLastCheckTime() >= before);

        service.onAppPause();
        shadowOf(Looper.getMainLooper()).idle();
        // the purchase screen is forced on leaving only under a version flag whose delimiter is hidden
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aRouteStopsOnItsHiddenPath() {
        HandlerException stop = null;
        try {
            DramaRoutes.INSTANCE.openDramaDetail("42");
        } catch (HandlerException hiddenPath) {
            stop = hiddenPath;
        }
        assertTrue(stop != null);
    }
}
