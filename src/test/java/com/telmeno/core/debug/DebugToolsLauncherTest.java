package com.telmeno.core.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.telmeno.core.base.log.LogConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** C6: the ad core's debug panel, reached through the device provider's debug page. */
@RunWith(RobolectricTestRunner.class)
public class DebugToolsLauncherTest {

    /**
     * Storage access is there (Android 11+ path), so the launcher builds its models; the device
     * model reads the device id, which falls back to the Android id read under a hidden settings
     * key, gets null and stops there.
     */
    @Test
    public void debugPageStopsOnTheHiddenAndroidIdKey() {
        ShadowEnvironment.addExternalDir("sdcard"); // Robolectric has no storage volume otherwise
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            ComponentProvider.getInstance().getDeviceProvider().startDebugPage(activity);
            fail();
        } catch (NullPointerException hiddenAndroidIdKey) {
            assertEquals(DebugModelBuilder.class.getName(), hiddenAndroidIdKey.getStackTrace()[0].getClassName());
        }
    }

    /** The panel's log settings (its first model): clicking a category's switch turns that log category over. */
    @Test
    public void logSwitchTurnsItsCategoryOver() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new LogDebugSettings(activity).showLogDebugPanel();
        ShadowLooper.idleMainLooper();
        ListView models = (ListView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
        shadowOf(models).performItemClick(0);
        ListView switches = (ListView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
        assertEquals(16, switches.getCount());

        boolean disabled = LogConfigManager.getInstance().isLogDisabled("AUTO_AD_LOAD");
        shadowOf(switches).performItemClick(2);
        assertNotEquals(disabled, LogConfigManager.getInstance().isLogDisabled("AUTO_AD_LOAD"));
    }
}
