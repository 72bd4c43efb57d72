package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.hh.dsfgg.R;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.drama.router.DramaMainBusinessService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The start: the Application registers the app's services and runs the start chain; the launcher
     * activity comes up and puts the main tabs (DramaMainFragment) on screen through the business
     * service's route. Building the tabs then stops on a hidden string (their colours are hidden
     * literals, and Color.parseColor("") throws) when the cached tab position comes back.
     */
    @Test
    public void applicationStartsAndLauncherShowsMainTabsUntilTheHiddenTabColour() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertTrue(ComponentProvider.getInstance().getMainProvider() instanceof DramaMainBusinessService);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.hh.dsfgg");
        assertNotNull(launch);
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch);
        try {
            controller.setup();
        } catch (StringIndexOutOfBoundsException hiddenTabColour) {
            // building the tabs stops here once the cached tab position arrives (see above)
            boolean fromParseColor = false;
            for (StackTraceElement frame : hiddenTabColour.getStackTrace()) {
                fromParseColor |= "parseColor".equals(frame.getMethodName());
            }
            assertTrue(fromParseColor);
        }
        Fragment shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
        assertTrue(shown instanceof DramaMainFragment);
    }
}
