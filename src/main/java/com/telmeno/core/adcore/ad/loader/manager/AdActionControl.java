package com.telmeno.core.adcore.ad.loader.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.telmeno.core.adcore.core.AdCoreConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Watches what a shown full-screen ad does: whether the network's ad page (one of the activity
 * names handed to {@link #startMonitor}) came up, and whether an ad resource is shown again.
 */
public final class AdActionControl {
    private static final AdActionControl INSTANCE = new AdActionControl();

    private final Map<String, Monitor> monitors = new HashMap<>();
    private final Map<String, String> lastResourceIds = new HashMap<>();
    private boolean lastSameResource;
    private boolean callbacksRegistered;

    private static final class Monitor {
        final List<String> activityNames;
        boolean started;

        Monitor(List<String> activityNames) {
            this.activityNames = activityNames;
        }
    }

    private AdActionControl() {
    }

    public static AdActionControl getInstance() {
        return INSTANCE;
    }

    /**
     * Starts watching for one of {@code activityNames} (class names) to come up for {@code monitorId}.
     */
    public synchronized void startMonitor(String monitorId, List<String> activityNames) {
        registerCallbacks();
        monitors.put(monitorId, new Monitor(activityNames));
    }

    /**
     * Stops watching {@code monitorId}; true when its ad page came up meanwhile.
     */
    public synchronized boolean stopMonitor(String monitorId) {
        Monitor monitor = monitors.remove(monitorId);
        return monitor != null && monitor.started;
    }

    /**
     * Keeps the resource id of a shown ad of kind {@code type}; true when it is the one shown last time.
     */
    public synchronized boolean saveResourceId(String type, String resourceId) {
        String last = lastResourceIds.put(type, resourceId);
        lastSameResource = resourceId != null && resourceId.equals(last);
        return lastSameResource;
    }

    /**
     * Whether the ad clicked is the resource shown last time as well.
     */
    public synchronized Boolean isClickSame() {
        return lastSameResource;
    }

    private synchronized void onActivityStarted(Activity activity) {
        String name = activity.getClass().getName();
        for (Monitor monitor : monitors.values()) {
            if (monitor.activityNames != null && monitor.activityNames.contains(name)) {
                monitor.started = true;
            }
        }
    }

    private void registerCallbacks() {
        Application app = AdCoreConfig.getApplication();
        if (callbacksRegistered || app == null) {
            return;
        }
        callbacksRegistered = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AdActionControl.this.onActivityStarted(activity);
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
            }
        });
    }
}
