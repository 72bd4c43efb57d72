package com.syvetor.main.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.drama.debug.DebugMenuProvider;
import com.telmeno.core.debugtools.model.DebugModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** D22: the app's debug launchers and the drama debug menu the main provider hands on. */
@RunWith(RobolectricTestRunner.class)
public class DebugLaunchersTest {

    /** The launcher's panel lists its two models; the second opens the device panel (device info, debug page). */
    @Test
    public void guardedLauncherOpensThePanelAndItsDevicePanel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GuardedDebugLauncher.launchDebugPanel(activity);
        ShadowLooper.idleMainLooper();
        ListView models = (ListView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
        assertEquals(2, models.getCount());

        shadowOf(models).performItemClick(1);
        ShadowLooper.idleMainLooper();
        ListView deviceModels = (ListView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
        assertEquals(2, deviceModels.getCount());
    }

    /** The main provider's debug model: the fake-ad switch turns over, and a pay-URL override is saved and read back. */
    /**
     * The full launcher lists every debug model: the server row, the components, device, route and
     * other pages, the ad-core menu and the main provider's drama model.
     */
    @Test
    public void routeLauncherListsEveryPanelWithTheMainProvidersModel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DebugRouteLauncher.launchAllDebugPanels(activity);
        ShadowLooper.idleMainLooper();
        ListView models = (ListView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
        assertEquals(8, models.getCount());
    }

    @Test
    public void dramaDebugModelSwitchesFakeAdsAndSavesThePayUrlOverride() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DebugModel model = ComponentProvider.getInstance().getMainProvider().getDebugModel();
        assertEquals(3, model.getItems().size());

        boolean fakeAds = DebugMenuProvider.isDebugSwitchOn();
        model.getItems().get(0).onClick(activity);
        assertNotEquals(fakeAds, DebugMenuProvider.isDebugSwitchOn());

        model.getItems().get(1).onClick(activity);
        ShadowLooper.idleMainLooper();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(edit).getView()).setText("https://pay.test/override");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("https://pay.test/override", DebugMenuProvider.getDebugValue());
    }
}
