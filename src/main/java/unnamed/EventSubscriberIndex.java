/*
 * Gives EventBus a prebuilt index of subscriber methods, so it can find the handlers on
 * MainActivity and SplashScreen without scanning those classes by reflection. The static block
 * fills a map keyed by class once, at class load, and getSubscriberInfo looks a subscriber class
 * up in it.
 */
package unnamed;

import com.syvetor.main.MainActivity;
import com.syvetor.main.view.SplashScreen;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class EventSubscriberIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> subscriberInfos = new HashMap<>();

    static {
        // Each entry gives a method name, an event type and a thread mode. The five-argument
        // entries add priority 0 and sticky true, and the three-argument ones default to
        // non-sticky. Every handler here runs on the main thread. Passing true to
        // SimpleSubscriberInfo makes EventBus check superclasses as well.
        register(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[0], new byte[0]), RunnableHolder.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[0], new byte[0]), ValueHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[0], new byte[0]), ValueWrapper.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[0], new byte[0]), LaunchEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[0], new byte[0]), MainActivityEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[0], new byte[0]), BooleanFlag.class, ThreadMode.MAIN, 0, true),

        }));

        register(new SimpleSubscriberInfo(SplashScreen.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[0], new byte[0]), SplashEvent.class, ThreadMode.MAIN, 0, true),
        }));

    }

    private static void register(SubscriberInfo info) {
        subscriberInfos.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A class that is not registered here yields null, and EventBus then falls back to finding
        // its handlers by reflection.
        SubscriberInfo info = subscriberInfos.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
