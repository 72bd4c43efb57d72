/*
 * Drives a Xiaoman scene entrance from ContentSdk's provider through two steps in order. First,
 * bindListener is called with the application, and the test waits until its onError has fired
 * once. Then startActivity is called; the Intent it records is checked for the scene activity and
 * the scene id, and is used to build that screen. The built screen's first fragment must be a
 * SceneXiaomanFragment.
 */
package com.telmeno.core.contentsdk.scene.xiaoman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntranceListener;
import com.telmeno.core.contentsdk.content.ContentSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntrance;
import unnamed.XiaomanEntrance2;

@RunWith(RobolectricTestRunner.class)
public class XiaomanSceneEntryTest {

    /**
     * A Xiaoman scene from the content SDK's launcher: binding it asks for the scene's config, which
     * ends in the listener's error (the hosts are hidden); starting it opens the scene screen with the
     * scene id, and the screen comes up with its fragment.
     */
    @Test
    public void theSceneReportsItsConfigErrorAndOpensItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        XiaomanEntrance2 entrance = ContentSdk.getProvider().createXiaomanEntrance("scene-1");
        List<VolleyError> errors = new ArrayList<>();
        entrance.bindListener(app, new XiaomanEntranceListener() {
            @Override
            public void onSuccess(XiaomanEntrance xiaomanEntrance) {
            }

            @Override
            public void onError(VolleyError error) {
                errors.add(error);
            }
        });
        // Polls up to 100 times at 50 ms, about 5 s in all; the sleep lets the request work
        // finish, and idling the paused main looper runs the callback it posted.
        for (int i = 0; i < 100 && errors.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one error: the listener must not be called twice for one bind.
        assertEquals(1, errors.size());

        entrance.startActivity(app);
        // Robolectric launches nothing; the shadow hands back the Intent that startActivity
        // recorded.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SceneXiaomanActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("scene-1", started.getStringExtra(""));
        // Built from the captured Intent, so the screen receives the same scene id extra the
        // entrance put in.
        SceneXiaomanActivity screen = Robolectric.buildActivity(SceneXiaomanActivity.class, started).setup().get();
        assertTrue(screen.getSupportFragmentManager().getFragments().get(0) instanceof SceneXiaomanFragment);
    }
}
