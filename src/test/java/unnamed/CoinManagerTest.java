package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.basis.net.LocalAppServer;
import com.telmeno.core.support.functions.common.CommonResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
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

    /** A single config's reply without its config object (an error body) answers the listener with none. */
    @Test
    public void aConfigReplyWithoutItsObjectAnswersWithNone() throws Exception {
        LocalAppServer server = new LocalAppServer();
        // the sign-in and the config share the server's root: only the config request names "cfg-1"
        server.answer("/", request -> request.contains("cfg-1") ? "{\"code\":-1,\"msg\":\"no config\"}" : null);
        List<Object> outcome = new ArrayList<>();
        try {
            CoinManager.getInstance().getCoinConfig("cfg-1", outcome::add, error -> outcome.add("error"));
            for (int i = 0; i < 100 && outcome.isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop();
        }
        assertEquals(Collections.singletonList(null), outcome);
    }
}
