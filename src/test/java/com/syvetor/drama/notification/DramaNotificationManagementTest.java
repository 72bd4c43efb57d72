package com.syvetor.drama.notification;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.fastjson.JSON;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.account.AccountInfo;
import com.syvetor.basis.net.NetIdentity;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.KeyUtils;
import com.syvetor.basis.utils.MmkvManager;
import com.syvetor.drama.play.EpisodeLockStateTest;
import com.syvetor.vipgift.StringDecoder;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.AccountManager;

/**
 * The test that loads the drama server's config runs first (by name): a load the other test starts (the
 * data centre's first) and leaves under way is lost with that test's main looper, and the next load waits on it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class DramaNotificationManagementTest {

    private final EpisodeLockStateTest server = new EpisodeLockStateTest();

    @After
    public void switchBack() {
        AppContext.getContext().getSharedPreferences("basis_device_config", Context.MODE_PRIVATE)
                .edit().putBoolean("enabled", false).putBoolean("restricted", false).commit();
        server.stop();
        // the stored account and the account manager that has read it outlive the test
        MmkvManager.getInstance().getMmkv("").remove(KeyUtils.encode(NetIdentity.getDeviceId(RuntimeEnvironment.getApplication())));
        AccountManager.clearInstance();
    }

    /**
     * D9: on app resume with the switch on, the business service turns to the drama notification five
     * seconds later (showing it waits on the drama server's config); on a restricted device, the main
     * activity's stop registers the notification's receiver and builds the notification with its remote
     * views. A tap on the notification (its hidden
     * action) opens NotificationPolytechnicActivity, which reads those remote views, waits for the user to
     * sign in (no account is signed in here), starts the app and closes.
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

    /**
     * A signed-in user's tap goes to the player at once: the data centre names the drama the user viewed
     * last (the first of its config's viewed dramas), and the player's route is a hidden ARouter path,
     * which ARouter refuses (empty path).
     */
    @Test
    public void aSignedInUsersTapGoesToThePlayer() throws Exception {
        server.loadConfig("\"viewDramaDetails\":[{\"id\":\"7\"}]");
        AccountInfo account = new AccountInfo();
        account.sessionId = "s-1";
        // AccountManager.saveAccountInfo's store and key; their hidden names read "" here
        MmkvManager.getInstance().getMmkv("").putString(
                KeyUtils.encode(NetIdentity.getDeviceId(RuntimeEnvironment.getApplication())), JSON.toJSON(account).toString());
        Intent tap = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setClass(AppContext.getContext(), NotificationPolytechnicActivity.class);
        try {
            Robolectric.buildActivity(NotificationPolytechnicActivity.class, tap).setup();
            fail("the player's route is a hidden string");
        } catch (HandlerException hiddenPlayerRoute) {
            // jumpToDramaPagePlay: ARouter.build("")
        }
    }
}
