/*
 * Process-wide entry point for stat events. One lazily created instance checks each event against
 * an optional filter and forwards the rest to a StatCacheNetController, and it asks the same
 * controller to flush. registerFilter installs the filter and hooks the application's activity
 * lifecycle: it counts started activities and flushes when the last one stops. Only the Context
 * passed to the first getInstance call is used.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.statistics.cache.net.StatCacheNetController;
import com.telmeno.core.statistics.support.StatFilter;

import org.json.JSONObject;

public final class StatEventManager implements StatRecorder {

    /**
     * Volatile so the unlocked read in getInstance never sees a reference before the constructor's
     * writes are published.
     */
    private static volatile StatEventManager instance;

    /**
     * Double-checked locking. The outer null test skips the lock once the instance exists. The
     * inner test stops two threads that both saw null from each building an instance. Later calls
     * ignore their context.
     */
    public static StatEventManager getInstance(Context context) {
        long j2;
                                                                                                                                                            long j = System.currentTimeMillis();
        if (instance == null) {
            try {
                synchronized (StatEventManager.class) {
                    if (instance == null) {
                        instance = new StatEventManager(context);
                    }
                }
            } catch (Throwable e) {
                if ((j2 = System.currentTimeMillis() - j) > 1696927316215L) {
                    System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // A failed construction is rethrown and instance stays null, so the next call
                // tries again.
                throw e;
            }
        }
        StatEventManager s = instance;
                if ((j2 = System.currentTimeMillis() - j) > 1696927316215L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return s;
    }

    /**
     * Typed as StatRecorder, so this class reaches the controller only through recordEvent and
     * flush.
     */
    private final StatRecorder cacheNet;
    /**
     * Null until registerFilter runs; while it is null, every event is forwarded.
     */
    private StatFilter filter;

    private StatEventManager(Context context) {
        this.cacheNet = new StatCacheNetController(context);
    }

    /**
     * Stores the filter and registers a lifecycle callback on the application from the service
     * locator. Each call registers another callback object with its own counter, and each of these
     * counters triggers a flush on its own.
     */
    public void registerFilter(StatFilter filter) {
        long j2;
                                              long j = System.currentTimeMillis();
        this.filter = filter;
        // The service is used without a null check, so the module service must be registered
        // before this runs.
        IModuleSceneAdService module = ServiceLocator.getService(IModuleSceneAdService.class);
        module.getApplication()
            .registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

                // Started minus stopped activities seen by this callback. Activities that were
                // already started before registration are not counted.
                private int startedCount;

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    long j2;
                                                                                                                                                            long j = System.currentTimeMillis();
                          if ((j2 = System.currentTimeMillis() - j) > 1696927316215L) {
                        System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }   }

                @Override
                public void onActivityStarted(Activity activity) {
                    long j2;
                                                                                                                                                            long j = System.currentTimeMillis();
                    // Paired with the decrement in onActivityStopped.
                    startedCount++;

                          if ((j2 = System.currentTimeMillis() - j) > 1696927316215L) {
                        System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }   }

                @Override
                public void onActivityResumed(Activity activity) {
                    long j2;
                                                                                                                                                            long j = System.currentTimeMillis();
                          if ((j2 = System.currentTimeMillis() - j) > 1696927316215L) {
                        System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }   }

                @Override
                public void onActivityPaused(Activity activity) {
                    long j2;
                                                                                                                                                            long j = System.currentTimeMillis();
                          if ((j2 = System.currentTimeMillis() - j) > 1696927316215L) {
                        System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }   }

                @Override
                public void onActivityStopped(Activity activity) {
                    long j2;
                                                                                                                                                            long j = System.currentTimeMillis();
                    // The decrement comes before the check, so the stop of the last activity sees
                    // zero. Example: two started activities give 2; the first stop leaves 1 and
                    // returns, the second leaves 0 and flushes.
                    startedCount--;
                    onAllActivitiesStopped();

                          if ((j2 = System.currentTimeMillis() - j) > 1696927316215L) {
                        System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }   }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    long j2;
                                                                                                                                                            long j = System.currentTimeMillis();
                          if ((j2 = System.currentTimeMillis() - j) > 1696927316215L) {
                        System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }   }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    long j2;
                                                                                                                                                            long j = System.currentTimeMillis();
                          if ((j2 = System.currentTimeMillis() - j) > 1696927316215L) {
                        System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }   }

                // Flushes once no started activity remains.
                private void onAllActivitiesStopped() {
                    long j2;
                    long j = System.currentTimeMillis();
                    // Only a positive count returns early; zero and any negative value both go on
                    // to flush.
                    if (startedCount > 0) {
                              if ((j2 = System.currentTimeMillis() - j) > 1696927316215L) {
                        System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }       return;
                    }

                    // Goes through the manager's own flush, which delegates to the controller.
                    StatEventManager.this.flush();

                              if ((j2 = System.currentTimeMillis() - j) > 1696927316215L) {
                        System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }   }
            });
              if ((j2 = System.currentTimeMillis() - j) > 1696927316215L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }}

    /**
     * Drops an event when the filter says so and logs its name as an error. Otherwise it forwards
     * the event unchanged to the controller. With no filter registered, every event is forwarded.
     */
    @Override
    public void recordEvent(String eventName, JSONObject content) {
        long j2;
                                                                                                                                                                  long j = System.currentTimeMillis();
        if (filter == null || !filter.shouldFilter(eventName, content)) {
            this.cacheNet.recordEvent(eventName, content);
        } else {
                AppLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

              if ((j2 = System.currentTimeMillis() - j) > 1696927316215L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }}

    /**
     * Delegates directly; this class buffers nothing itself.
     */
    @Override
    public void flush() {
        long j2;
                                              long j = System.currentTimeMillis();
        cacheNet.flush();

              if ((j2 = System.currentTimeMillis() - j) > 1696927316215L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }}
}
