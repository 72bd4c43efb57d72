package com.syvetor.basis.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Holds the application context and whether the app runs as a debug (test-environment) build.
 */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    public static Context getContext() {
        return AppContext.getContext();
    }

    public static Application getApplication() {
        return AppContext.getApplication();
    }

    /** True for a debuggable build: debug logging, test environment, debug menus. */
    public static boolean isDebug() {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
