/*
 * Precomputed EventBus subscriber index that maps each subscribing class to its event handler
 * methods, so EventBus can look them up instead of scanning the class. The static block fills one
 * HashMap when the class loads. Each entry names the handler method, the event type it accepts and
 * that it runs on the main thread. getSubscriberInfo answers EventBus's per-class queries from
 * that map.
 */
package unnamed;

import com.syvetor.drama.home.DramaHomeDetailFragmentB;
import com.syvetor.drama.home.DramaHomeFragment;
import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.drama.play.DramaBalanceView;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.drama.play.PlayItem;
import com.syvetor.drama.play.PlayPosition;
import com.syvetor.drama.play.csj.CSJDramaPlayFragment;
import com.syvetor.drama.play.ks.KSDramaPlayFragment;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class DramaSubscriberInfoIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();
        // The true flag tells EventBus to also look at the subscriber's superclass for inherited
        // handlers.
        putIndex(new SimpleSubscriberInfo(CSJDramaPlayFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[] {},
            new byte[] {}), PlayPosition.class, ThreadMode.MAIN),
        }));
        putIndex(new SimpleSubscriberInfo(DramaBalanceView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[] {},
            new byte[] {}), BalanceRefreshEvent.class, ThreadMode.MAIN),
        }));
        // DramaMainFragment registers three handlers. The TextWrapper handler has priority 0 and
        // is sticky, so it also receives the last posted TextWrapper event when the fragment
        // registers.
        putIndex(new SimpleSubscriberInfo(DramaMainFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[] {},
            new byte[] {}), TextWrapper.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[] {},
            new byte[] {}), LoginStateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[] {},
            new byte[] {}), ViewEntry.class, ThreadMode.MAIN),
        }));
        // The PlayItem event type here is the class imported from com.syvetor.drama.play, not the
        // PlayItem class in this package.
        putIndex(new SimpleSubscriberInfo(DramaPlayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[] {},
            new byte[] {}), PlayItem.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[] {},
            new byte[] {}), FloatWindowCloseEvent.class, ThreadMode.MAIN),
        }));
        putIndex(new SimpleSubscriberInfo(KSDramaPlayFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[] {},
            new byte[] {}), PlayPosition.class, ThreadMode.MAIN),
        }));
        putIndex(new SimpleSubscriberInfo(DramaHomeDetailFragmentB.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[] {},
            new byte[] {}), DetailEventSubscriber.class, ThreadMode.MAIN),
        }));
        putIndex(new SimpleSubscriberInfo(DramaHomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[] {},
            new byte[] {}), BalanceRefreshEvent.class, ThreadMode.MAIN),
        }));
    }

    /**
     * The map is keyed by subscriber class, so a second entry for the same class would replace the
     * first.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A null result for an unlisted class tells EventBus this index has nothing for that
        // class, and EventBus then finds the handlers by reflection.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
