package com.telmeno.core.contentsdk.baidu;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.baidu.mobads.sdk.api.AppActivity;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import java.util.HashMap;
import java.util.Map;

import unnamed.SensorsTracker;

/**
 * Measures how long the Baidu content landing page (the SDK's AppActivity) stays open and
 * reports it with the config of the content that was clicked (set by setConfig on click).
 * Registered once by BaiduModule.nativeInit. The Baidu twin of unnamed.ContentBrowseTracker,
 * and it reports the same event.
 */
public final class BaiduActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static ContentConfig config;
    private final Map<String, Long> startTimes = new HashMap<>();

    public static void setConfig(ContentConfig config) {
        BaiduActivityTracker.config = config;
    }

    private static boolean isLandingPage(Activity activity) {
        return AppActivity.class.isInstance(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (isLandingPage(activity)) {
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
        if (isLandingPage(activity)) {
            Long startTime = startTimes.remove(activity.getClass().getName() + "@" + System.identityHashCode(activity));
            if (startTime == null) {
                return;
            }
            long browseDuration = System.currentTimeMillis() - startTime;
            SensorsTracker.newEvent("Hummer_LP_info_impression")
                    .applyConfig(config)
                    .putProperty("browse_duration", browseDuration)
                    .send();
        }
    }
}
