/*
 * Measures how long each DPNewsDetailActivity or DPDrawPlayActivity instance lives and reports it
 * as a sensor event. Once this is registered as activity lifecycle callbacks, creation records a
 * start time for the instance. Destruction removes that time, computes the elapsed milliseconds
 * and sends them with the static config applied. The event reads whatever config is held when it
 * is sent.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bytedance.sdk.dp.core.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.core.act.DPNewsDetailActivity;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import java.util.HashMap;
import java.util.Map;

public final class ContentBrowseTracker implements Application.ActivityLifecycleCallbacks {
    private static ContentConfig config;
    private final Map<String, Long> startTimes = new HashMap<>();

    public static void setConfig(ContentConfig config){
        ContentBrowseTracker.config = config;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof DPNewsDetailActivity || activity instanceof DPDrawPlayActivity){
            // The key includes the identity hash so that two live instances of the same class keep
            // separate start times.
            startTimes.put(activity.getClass().getName() + "@" + System.identityHashCode(activity), System.currentTimeMillis());
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof DPNewsDetailActivity || activity instanceof DPDrawPlayActivity){
            Long startTime = startTimes.remove(activity.getClass().getName() + "@" + System.identityHashCode(activity));
            // A missing start time falls back to 0, which makes the reported duration equal to the
            // current time in milliseconds.
            if (startTime == null){
                startTime = 0L;
            }
            long browseDuration = System.currentTimeMillis()- startTime;
            SensorsTracker.newEvent("Hummer_LP_info_impression")
                    .applyConfig(config)
                    .putProperty("browse_duration",browseDuration)
                    .send();
        }
    }
}
