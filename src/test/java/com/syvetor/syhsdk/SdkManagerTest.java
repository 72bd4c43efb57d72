package com.syvetor.syhsdk;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.syvetor.basis.componentprovider.syh.bean.SdkInitConfig;
import com.telmeno.core.adcore.core.AdCoreConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A7: the Application's start sets the ad core up with the params SdkManager builds (once). */
@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {

    @Test
    public void theStartSetsTheAdCoreUpWithSdkManagersParams() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AdCoreConfig.isInitialized(app));
        assertSame(SdkManager.getInstance().buildSdk(new SdkInitConfig()), AdCoreConfig.getParams());
        assertSame(app, AdCoreConfig.getParams().getApplication());
        assertSame(app, AdCoreConfig.getContext());
    }
}
