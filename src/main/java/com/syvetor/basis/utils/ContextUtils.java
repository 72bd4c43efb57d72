package com.syvetor.basis.utils;

import android.content.Context;

/**
 * Names derived from the app's context.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    /** The prefix the app's own channel names start with: the last part of its package name. */
    public static String getPrefix(Context context) {
        String pkg = context.getPackageName();
        int dot = pkg.lastIndexOf('.');
        return dot < 0 ? pkg : pkg.substring(dot + 1);
    }
}
