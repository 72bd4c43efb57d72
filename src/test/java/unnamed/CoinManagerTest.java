package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telmeno.core.support.functions.common.CommonResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** U3: the coin API signs in by the ad identity, then asks the coin server; with no server both fail. */
@RunWith(RobolectricTestRunner.class)
public class CoinManagerTest {

    @Test
    public void aCoinRequestEndsOnItsNetworkErrorPath() throws InterruptedException {
        List<Object> outcome = new ArrayList<>();
        CoinManager.getInstance().getCoinConfigs(outcome::add, error -> outcome.add("error"));
        for (int i = 0; i < 100 && outcome.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("error"), outcome);
    }
}
