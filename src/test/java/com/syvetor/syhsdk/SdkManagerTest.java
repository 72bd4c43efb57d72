package com.syvetor.syhsdk;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.syvetor.basis.componentprovider.syh.bean.SdkInitConfig;
import com.syvetor.main.MainApplication;
import com.telmeno.core.adcore.core.AdCoreConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A7: the Application's start sets the ad core up with the params SdkManager builds (once). The start's
 * ConfigManager2 keeps the first Application of the test JVM, so the core is asserted to hold an app.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {

    @Test
    public void theStartSetsTheAdCoreUpWithSdkManagersParams() {
        assertTrue(AdCoreConfig.isInitialized(null));
        assertSame(SdkManager.getInstance().buildSdk(new SdkInitConfig()), AdCoreConfig.getParams());
        assertTrue(AdCoreConfig.getApplication() instanceof MainApplication);
        assertSame(AdCoreConfig.getApplication(), AdCoreConfig.getParams().getApplication());
    }
}
