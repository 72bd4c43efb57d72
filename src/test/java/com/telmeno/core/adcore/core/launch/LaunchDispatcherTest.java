package com.telmeno.core.adcore.core.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.telmeno.core.adcore.core.AdCoreConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A5: a launch target's inner config updates the ad core, then the target goes down the handler chain.
 * The keys and action names are hidden (""): one value serves every inner key, and no handler of the
 * chain takes an action, since a non-empty action never equals its hidden name.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchDispatcherTest {

    @Test
    public void aLaunchUpdatesTheConfigAndGoesDownTheChain() {
        Application app = RuntimeEnvironment.getApplication();
        LaunchDispatcher.dispatchLaunch(app, "{\"\":{\"\":true}}");
        assertEquals("true", AdCoreConfig.getRawConfigValue());
        assertNull("no launch activity is set up", shadowOf(app).getNextStartedActivity());

        LaunchDispatcher.dispatchLaunch(app, "{\"action\":\"withdraw\"}");
        assertNull(shadowOf(app).getNextStartedActivity());

        // the content handler reads its type and target under the hidden key: a target without one is
        // taken as handled, with no content page to open
        assertTrue(HandleDoLaunchContent.launch(app, "{\"action\":\"content\"}"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
