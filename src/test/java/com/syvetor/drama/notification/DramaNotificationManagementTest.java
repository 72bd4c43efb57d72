package com.syvetor.drama.notification;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringDecoder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DramaNotificationManagementTest {

    @After
    public void switchBack() {
        AppContext.getContext().getSharedPreferences("basis_device_config", Context.MODE_PRIVATE)
                .edit().putBoolean("enabled", false).putBoolean("restricted", false).commit();
    }

    /**
     * D9: on app resume with the switch on, the business service turns to the drama notification five
     * seconds later (showing it waits on the drama server's config); on a restricted device, the main
     * activity's stop registers the notification's receiver and builds the notification with its remote
     * views. A tap on the notification (its hidden
     * action) opens NotificationPolytechnicActivity, which reads those remote views, asks the data centre
     * for the drama to play, starts the app and closes.
     */
    @Test
    public void appResumeRegistersTheNotificationAndItsTapOpensTheScreen() {
        AppContext.getContext().getSharedPreferences("basis_device_config", Context.MODE_PRIVATE)
                .edit().putBoolean("enabled", true).putBoolean("restricted", true).commit();
        ComponentProvider.getInstance().getMainProvider().onAppResume();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        ComponentProvider.getInstance().getMainProvider().onActivityStop(null);
        boolean registered = false;
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            registered |= receiver.broadcastReceiver instanceof DramaNotificationManagement.RouterBroadcastReceiver;
        }
        assertTrue(registered);
        assertNotNull(DramaNotificationManagement.getInstance().getRemoteViews());

        Intent tap = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setClass(AppContext.getContext(), NotificationPolytechnicActivity.class);
        assertTrue(Robolectric.buildActivity(NotificationPolytechnicActivity.class, tap).setup().get().isFinishing());
    }
}
