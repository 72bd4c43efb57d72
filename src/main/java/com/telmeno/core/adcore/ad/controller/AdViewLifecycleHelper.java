/*
 * Runs a cleanup action when the activity showing an ad is destroyed. bindDestroy walks the host
 * view's context chain to its Activity, then registers an application-wide lifecycle callback that
 * reacts only to that activity's destruction. The callback unregisters itself before running the
 * action, so the action runs at most once for each bind.
 */
package com.telmeno.core.adcore.ad.controller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;

/**
 * Ties an ad view's release to the activity that shows it.
 */
public final class AdViewLifecycleHelper {
    private AdViewLifecycleHelper() {
    }

    /**
     * Runs {@code onDestroy} once, when the activity of {@code container} is destroyed.
     */
    public static void bindDestroy(View container, View adView, final Runnable onDestroy) {
        // The container is preferred; the ad view is used only when the container is null.
        View host = container != null ? container : adView;
        final Activity activity = host != null ? findActivity(host.getContext()) : null;
        // With no Activity in the context chain or no action, nothing is registered and onDestroy
        // never runs.
        if (activity == null || onDestroy == null) {
            return;
        }
        final Application app = activity.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                // The callbacks are application-wide, so every destroyed activity arrives here;
                // only the bound one is matched, by identity.
                if (destroyed == activity) {
                    // Unregistering first stops a later destroy from running the action again and
                    // drops the application's reference to the activity.
                    app.unregisterActivityLifecycleCallbacks(this);
                    onDestroy.run();
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }

    private static Activity findActivity(Context context) {
        // For example, a theme wrapper around an Activity yields that Activity; a context that is
        // not a wrapper ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
