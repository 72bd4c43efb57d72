/*
 * Builds a request id by joining the device id, a random UUID, wall-clock milliseconds and
 * elapsed-realtime nanoseconds into one string, then passing it through KeyUtils.encode.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.KeyUtils;

import java.util.UUID;

public final class RequestIdGenerator {

    public static String generateRequestId() {
        AppContext.getContext();
        String raw = ComponentProvider.getInstance().getDeviceProvider().getDeviceId() + UUID.randomUUID()
                + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos();
        return KeyUtils.encode(raw);
    }
}
