/*
 * Counts started activities across the whole application to detect moves between foreground and
 * background, using one process-wide instance whose register method installs the lifecycle
 * callbacks. When the count rises to one after a recorded stop, the app may be sent to a resume
 * screen if the time away exceeded a configured interval and the activity is not ignored. When the
 * count falls to zero, it records the stop time and may schedule a delayed launch task plus a
 * repeating ten-second tick. The callbacks and both runnables share the counter, the timestamps
 * and elapsedSeconds.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.ActivityStack;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.DeviceConfig;
import com.syvetor.basis.utils.IntentLauncher;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.SharedPrefs;
import com.syvetor.main.LaunchActivity;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActivityLifecycleMonitor {

    /**
     * Number of activities between onActivityStarted and onActivityStopped; zero means no activity
     * of the app is visible.
     */
    private int startedActivityCount;
    private long lastStartTime = System.currentTimeMillis();
    /**
     * A value of -1 means no background period is pending. It is set when the app goes to the
     * background and cleared on return or when MainActivity is created, so the resume check runs
     * at most once per background period.
     */
    private long lastStopTime = -1;

    /**
     * Reads the holder's instance, so the holder is initialized as soon as this class is.
     */
    private static final ActivityLifecycleMonitor INSTANCE = InstanceHolder.INSTANCE;
    private static final List<String> ignoredActivities;

    private static class InstanceHolder {
        private static final ActivityLifecycleMonitor INSTANCE = new ActivityLifecycleMonitor();
    }

    static {
        // Local class names matched exactly by isIgnoredActivity. An ignored activity skips both
        // the resume check and the onAppResume call.
        ignoredActivities = new ArrayList<>();
        /*忽略Activity*/
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    private ActivityLifecycleMonitor() {

    }

    public static ActivityLifecycleMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * Seconds counted by tickTask; the value is only written to the log.
     */
    private int elapsedSeconds = 0;

    /**
     * Posted to the worker when the app goes to the background. After the stored number of seconds
     * it starts LaunchActivity, posts a LaunchEvent and commits a boolean preference
     * synchronously.
     */
    private Runnable launchTask = () -> {
        IntentLauncher.startActivity(AppContext.getApplication(), new Intent(AppContext.getApplication(), LaunchActivity.class));
        EventBus.getDefault().post(new LaunchEvent());
        SharedPrefs prefs = SharedPrefs.getInstance(AppContext.getApplication());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        prefs.commit();

        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedSeconds);

    };


    /**
     * Re-posts itself every 10 seconds until onActivityStarted removes it, adding 10 each time;
     * after three ticks the log shows 30.
     */
    private Runnable tickTask = () -> {
        elapsedSeconds += 10;
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedSeconds);
        ThreadUtils2.postOnUiThreadDelayed(this.tickTask, 10 * 1000);
    };


    /**
     * Call once with the Application. Each call adds another callback set, which would increment
     * and decrement the shared counter a second time.
     */
    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
                String activityName = activity.getLocalClassName();
                // Only activities whose name contains one of two markers are added to
                // ActivityStack, and the splash activity named by the main service is left out.
                // onActivityDestroyed removes activities from the stack whether or not they were
                // added.
                if (activityName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || activityName.contains(StringDecoder.decode(new byte[]{}, new byte[]{})
                )) {
                    if (TextUtils.equals(ComponentProvider.getInstance().getMainService().getSplashActivityName(), activityName)) {
                        return;
                    }

                    ActivityStack.getInstance().add(activity);
                }

                // Creating MainActivity discards any pending stop time, so its first start does
                // not trigger the resume check.
                if (activity instanceof MainActivity) {
                    lastStopTime = -1;

                    // Runs the privacy-agreed handling only while the device config still reports
                    // that privacy has not been agreed.
                    if (!DeviceConfig.getInstance().isPrivacyAgreed()) {
                        ConfigManager2.getInstance().onPrivacyAgreed();
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
                // The count reaching 1 is the transition from the background; later starts while
                // the app is visible change nothing else.
                startedActivityCount++;
                // 从后台切到前台
                if (startedActivityCount == 1) {
                    StatsTracker.getInstance().resumeTiming();
                    lastStartTime = System.currentTimeMillis();
                    if (lastStopTime != -1) {
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + isIgnoredActivity(activity));
                        if (!isIgnoredActivity(activity)) {
                            // a negative configured interval falls back to the default
                            long lockTime = DeviceConfig.getInstance().getResumeAdIntervalSeconds() * 1000L;
                            if (lockTime < 0) {
                                lockTime = AppConfig.DEFAULT_BACKGROUND_INTERVAL;
                            }
                            // Example: a stop at 1,000,000 ms and a start at 1,006,000 ms with a
                            // 5000 ms lock gives 6000 > 5000, so the app routes, provided resume
                            // ads are enabled and privacy is agreed. scheduleJump is tried first,
                            // and the ARouter navigation without transition animation runs only if
                            // it returns false.
                            if (lastStartTime - lastStopTime > lockTime
                                    && DeviceConfig.getInstance().isResumeAdEnabled() && DeviceConfig.getInstance().isPrivacyAgreed()) {
                                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (!ComponentProvider.getInstance().getMainProvider().scheduleJump()) {
                                    ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withTransition(0, 0).navigation(activity);
                                }
                            }
                        }
                        // Cleared whether or not routing happened, so the next foreground entry
                        // does not reuse this stop time.
                        lastStopTime = -1;
                    }
                    // Cancels the launch and tick posted by the last stop, so returning before the
                    // stored delay elapses prevents the launch.
                    ThreadUtils2.removeFromWorker(launchTask);
                    ThreadUtils2.removeFromUiThread(tickTask);

                    if (!isIgnoredActivity(activity)) {
                        ComponentProvider.getInstance().getMainProvider().onAppResume();
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Lets ActivityStack track which activity was resumed most recently.
                ActivityStack.getInstance().onResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
                // When the count reaches 0, the last visible activity has stopped and the app is
                // treated as being in the background.
                startedActivityCount--;
                // 从前台切到后台
                if (startedActivityCount == 0) {
                    StatsTracker.getInstance().stopTiming();

                    lastStopTime = System.currentTimeMillis();

                    SharedPrefs prefs = SharedPrefs.getInstance(AppContext.getApplication());
                    // The launch is scheduled only if the stored flag is false, review mode is off
                    // and the stored seconds are positive. For example, 30 seconds gives a 30000
                    // ms launch delay, with the first tick after 10000 ms.
                    boolean backFromBackground = prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    int lockTime = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + backFromBackground + lockTime);

                    if (!backFromBackground && !DeviceConfig.getInstance().isReviewMode() && lockTime > 0) {
                        ThreadUtils2.postOnWorkerDelayed(launchTask, lockTime * 1000);
                        ThreadUtils2.postOnUiThreadDelayed(tickTask, 10 * 1000);
                    }

                    // Called on every move to the background, whether or not the launch was
                    // scheduled.
                    ComponentProvider.getInstance().getMainProvider().onAppPause();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Runs for every destroyed activity, including ones that were never added to the
                // stack.
                ActivityStack.getInstance().remove(activity);
            }
        });
    }


    /**
     * Checks an exact name match first. For class names containing the plugin marker, it calls a
     * static method on the helper class that takes an Activity and returns its Boolean result. A
     * missing class or method, an exception thrown by the method, or a null result that fails
     * unboxing is printed and falls through to false.
     */
    private boolean isIgnoredActivity(Activity activity) {
        if (ignoredActivities.contains(activity.getLocalClassName())) {
            return true;
        }
        // activities of the matching package are asked through a reflective helper
        if (activity.getClass().getName().contains(AppConfig.PLUGIN_ACTIVITY_MARKER)) {
            try {
                Class<?> clazz = Class.forName(AppConfig.PLUGIN_HELPER_CLASS);
                Method method = clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Activity.class);
                return (Boolean) method.invoke(null, activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
