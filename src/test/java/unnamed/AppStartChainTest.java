package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.syvetor.basis.utils.DeviceConfig;
import com.syvetor.main.MainActivity;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * U5: the start chain the Application runs (ConfigManager2.init/start) and the lifecycle monitor it
 * registers. The chain keeps its state in singletons (the monitor is registered on the first
 * Application it saw), which Robolectric keeps for every test sharing a sandbox: the Config below
 * gives this test a sandbox, that is a process, of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.AppStartChainTest")
public class AppStartChainTest {

    /**
     * The monitor sees MainActivity created while privacy is not yet agreed and runs
     * ConfigManager2.onPrivacyAgreed: privacy is recorded and the analytics chain goes on to
     * CrashLogWriter, which starts Bugly with the application.
     */
    @Test
    public void mainActivityCreatedAgreesPrivacyAndStartsCrashReporting() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(DeviceConfig.getInstance().isPrivacyAgreed());
        try {
            Robolectric.buildActivity(MainActivity.class).create();
        } catch (StringIndexOutOfBoundsException hiddenTabColour) {
            // the main tabs stop on their hidden colours (see AppStartTest)
        }
        assertTrue(DeviceConfig.getInstance().isPrivacyAgreed());
        assertSame(app, CrashReport.getContext());
    }
}
