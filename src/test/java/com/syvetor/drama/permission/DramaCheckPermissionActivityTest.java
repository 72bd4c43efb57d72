package com.syvetor.drama.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.SharedPrefs;
import com.syvetor.vipgift.StringDecoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionListener;

@RunWith(RobolectricTestRunner.class)
public class DramaCheckPermissionActivityTest {

    /** The hidden keys are all "", so what one test stores there must not reach the next. */
    @Before
    @After
    public void emptyTheSharedStore() {
        SharedPrefs.clearCache(RuntimeEnvironment.getApplication());
    }

    private final List<String> heard = new ArrayList<>();

    private final PermissionListener listener = new PermissionListener() {
        @Override
        public void onPermissionRequesting() {
            heard.add("requesting");
        }

        @Override
        public void onPermissionGranted() {
            heard.add("granted");
        }
    };

    private static void deniedHoursAgo(int hours) {
        SharedPrefs prefs = SharedPrefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                System.currentTimeMillis() - hours * 3600_000L);
        prefs.apply();
    }

    /**
     * D10: the business service's permission request opens the permission gate, whose statement texts
     * are hidden strings: bolding the first characters of the empty text stops the screen.
     */
    @Test
    public void businessServiceOpensTheGateWhichStopsOnItsHiddenStatement() {
        ComponentProvider.getInstance().getMainProvider().requestNotificationPermission(listener);
        assertEquals("requesting", heard.get(0));
        try {
            Robolectric.buildActivity(DramaCheckPermissionActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), DramaCheckPermissionActivity.class)).setup();
            fail("the statement text is a hidden string");
        } catch (IndexOutOfBoundsException hiddenStatement) {
            // SpannableString("").setSpan(0, 5)
        }
    }

    /**
     * A denial is remembered for 24 hours: within them the gate is not opened again (the service goes
     * on as if granted) and the gate itself rejects at once; after them it asks again.
     */
    @Test
    public void denialIsRememberedForTwentyFourHours() {
        deniedHoursAgo(23);
        ComponentProvider.getInstance().getMainProvider().requestNotificationPermission(listener);
        assertEquals("granted", heard.get(0));
        final boolean[] rejected = {false};
        DramaCheckPermissionActivity.mDramaPermissionCallback = new DramaCheckPermissionActivity.PermissionCallback() {
            @Override
            public void onAllowed() {
            }

            @Override
            public void onRejected() {
                rejected[0] = true;
            }
        };
        ActivityController<DramaCheckPermissionActivity> gate =
                Robolectric.buildActivity(DramaCheckPermissionActivity.class).create();
        assertTrue(rejected[0] && gate.get().isFinishing());

        deniedHoursAgo(25);
        ComponentProvider.getInstance().getMainProvider().requestNotificationPermission(listener);
        assertEquals("requesting", heard.get(1));
    }
}
