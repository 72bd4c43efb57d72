package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import com.syvetor.vipgift.StringDecoder;

public class OnceResultCallback<T> implements com.telmeno.core.adcore.core.ResultCallback<T> {
    private final com.telmeno.core.adcore.core.ResultCallback<T> delegate;
    /**
     * Flips from false to true once and is never reset, so one wrapper serves a single delivery.
     */
    private final AtomicBoolean delivered;

    public OnceResultCallback(com.telmeno.core.adcore.core.ResultCallback<T> delegate) {
        this.delegate = delegate;
        this.delivered = new AtomicBoolean(false);
    }

    @Override
    public void onResult(T result) {
        long time = System.currentTimeMillis();
        // compareAndSet lets exactly one caller win when several race.
        if (delivered.compareAndSet(false, true)) {
            // A null delegate still uses up the single delivery.
            if (delegate != null) {
                delegate.onResult(result);
            }
        }
        long useTime = System.currentTimeMillis() - time;
        if (useTime > 1696927315595L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
