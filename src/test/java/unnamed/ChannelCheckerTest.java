package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** U4: channel gating, the user-group code and the device id. */
@RunWith(RobolectricTestRunner.class)
public class ChannelCheckerTest {

    /**
     * The test APK carries no channel, so the channel read is empty, and the hidden channel names
     * are empty too: every gate matches, and the main provider reports the drama channel.
     * A channel the lists don't name passes every gate.
     */
    @Test
    public void gatesMatchTheHiddenEmptyNamesAndPassAnOtherChannel() {
        Application app = RuntimeEnvironment.getApplication();
        ChannelReader.channel = null;
        assertEquals("", ChannelReader.getChannel(app));
        assertTrue(ChannelChecker.isRestrictedChannel(app));
        assertTrue(ComponentProvider.getInstance().getMainProvider().isDramaChannel());

        ChannelReader.channel = "1007";
        assertFalse(ChannelChecker.isPrimaryChannel(app));
        assertFalse(ChannelChecker.isKnownChannel(app));
        assertFalse(ChannelChecker.isRestrictedChannel(app));
        assertFalse(ComponentProvider.getInstance().getMainProvider().isDramaChannel());
        ChannelReader.channel = null;
    }

    /** With no scene-ad service registered, the device id falls back to the Android id. */
    @Test
    public void theDeviceIdFallsBackToTheAndroidIdWithNoSceneAdService() {
        Application app = RuntimeEnvironment.getApplication();
        IModuleSceneAdService service = ServiceLocator.getService(IModuleSceneAdService.class);
        ServiceLocator.register(IModuleSceneAdService.class, null);
        try {
            String deviceId = DeviceInfo.getDeviceId(app);
            assertEquals(DeviceInfo.getOriginalDeviceId(app), deviceId);
        } finally {
            ServiceLocator.register(IModuleSceneAdService.class, service);
        }
    }

    /** Group 1-8 from a hex digit, the 41-wide bucket of the last three hex digits, and their defaults. */
    @Test
    public void userGroupCodesFollowTheHexDigits() {
        assertEquals(1, CodeUtils.checkDigitOf('0'));
        assertEquals(8, CodeUtils.checkDigitOf('7'));
        assertEquals(3, CodeUtils.checkDigitOf('a'));
        assertEquals(8, CodeUtils.checkDigitOf('f'));
        assertEquals(1, CodeUtils.tripleChecksum("000"));
        assertEquals(100, CodeUtils.tripleChecksum("abfff"));
        assertEquals(1, CodeUtils.tripleChecksum("ff"));
        assertEquals(777, CodeUtils.lastCheckDigit(""));
    }
}
