/*
 * An EventListener2 in which every callback ignores its arguments and returns without effect. It
 * is package-private, so only code in this package can create it. It can be passed wherever a
 * listener is required but the events are of no interest. The maps given to it are never read or
 * kept, so the caller keeps sole use of them. A null map is accepted, because nothing here
 * dereferences it.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

class NoOpEventListener implements EventListener2 {

    /**
     * The show details are ignored.
     */
    @Override
    public void onShow(Map<String, Object> map) {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322022L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The click is not recorded or passed on.
     */
    @Override
    public void onClick(Map<String, Object> map) {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322022L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The code and message are dropped along with the map. The locals are named s2 and e2 because
     * the parameter s already uses that name.
     */
    @Override
    public void onError(int i, String s, Map<String, Object> map) {
        long s2 = System.currentTimeMillis();
        long e2 = System.currentTimeMillis();
        if ((e2 - s2) > 1696927322022L) {
            System.out.println((e2 - s2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Nothing is held, so closing needs no cleanup.
     */
    @Override
    public void onClose(Map<String, Object> map) {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322022L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * No reward is recorded or passed on.
     */
    @Override
    public void onReward(Map<String, Object> map) {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322022L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The load event is ignored, so no state records that an ad loaded.
     */
    @Override
    public void onLoad(Map<String, Object> map) {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322022L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The skip is ignored.
     */
    @Override
    public void onSkip(Map<String, Object> map) {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322022L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Completion is ignored.
     */
    @Override
    public void onComplete(Map<String, Object> map) {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322022L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pausing changes nothing, because this listener has no playback state.
     */
    @Override
    public void onPause(Map<String, Object> map) {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322022L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Resuming likewise changes nothing.
     */
    @Override
    public void onResume(Map<String, Object> map) {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322022L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
