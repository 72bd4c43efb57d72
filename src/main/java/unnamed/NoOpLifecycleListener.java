/*
 * A LifecycleListener in which every callback returns without effect. It can be used wherever a
 * listener is required but lifecycle events are of no interest. The class is public and not final,
 * so a subclass can override just the callbacks it needs and inherit empty ones for the rest.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class NoOpLifecycleListener implements LifecycleListener {

    /**
     * Starting records nothing.
     */
    @Override
    public void onStart() {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322022L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStop() {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322022L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onPauseAd() {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322022L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResumeAd() {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322022L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The failure code and message are dropped, and no error is logged or rethrown.
     */
    @Override
    public void onFailure(int code, String message) {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322022L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Finishing needs no cleanup, because the listener holds no state.
     */
    @Override
    public void onFinish() {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322022L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
