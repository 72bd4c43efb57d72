package com.syvetor.drama.notification;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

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
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DramaNotificationManagementTest {

    @After
    public void switchBack() {
        AppContext.getContext().getSharedPreferences("basis_device_config", Context.MODE_PRIVATE)
                .edit().putBoolean("enabled", false).commit();
    }

    /** The class load fails on the product id: at the first touch, or as "could not initialize" after. */
    private static void assertStopsOnTheProductId(LinkageError classLoad) {
        if (classLoad instanceof ExceptionInInitializerError) {
            assertTrue(classLoad.getCause() instanceof NumberFormatException);
        } else {
            assertTrue(classLoad.getMessage().contains(DramaNotificationManagement.class.getName()));
        }
    }

    /**
     * D9: on app resume with the switch on, the business service turns to the drama notification five
     * seconds later. DramaNotificationManagement takes its notification id from the product id
     * (Integer.parseInt(AppConfig.PRODUCT_ID) + 100000, so the product id is a number built in per
     * product); the product id is empty here, so the class cannot load: NumberFormatException. The
     * declared NotificationPolytechnicActivity, opened with the notification's (hidden) action, stops
     * on the same class.
     */
    @Test
    public void appResumeAndTheNotificationTapStopOnTheEmptyProductId() {
        AppContext.getContext().getSharedPreferences("basis_device_config", Context.MODE_PRIVATE)
                .edit().putBoolean("enabled", true).commit();
        ComponentProvider.getInstance().getMainProvider().onAppResume();
        try {
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            fail("the notification's class load parses the empty product id");
        } catch (LinkageError classLoad) {
            assertStopsOnTheProductId(classLoad);
        }
        Intent tap = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setClass(AppContext.getContext(), NotificationPolytechnicActivity.class);
        try {
            Robolectric.buildActivity(NotificationPolytechnicActivity.class, tap).setup();
            fail("the tap reads the notification's remote views");
        } catch (LinkageError classLoad) {
            assertStopsOnTheProductId(classLoad);
        }
    }
}
