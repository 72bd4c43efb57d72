package com.syvetor.basis.utils;

import android.util.Log;

/**
 * The app's log, over android.util.Log. Debug and info lines are written only in debug builds;
 * warnings and errors always.
 */
public final class LogUtils {

    private static final String DEFAULT_TAG = "LogUtils";

    private LogUtils() {
    }

    /** A debug-level line under the default tag. */
    public static void log(Object msg) {
        log(DEFAULT_TAG, msg);
    }

    /** A debug-level line. */
    public static void log(String tag, Object msg) {
        if (AppContextHolder.isDebug()) {
            Log.d(tagOf(tag), String.valueOf(msg));
        }
    }

    /** An info-level line. */
    public static void info(String tag, Object msg) {
        if (AppContextHolder.isDebug()) {
            Log.i(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void warn(String tag, Object msg) {
        Log.w(tagOf(tag), String.valueOf(msg));
    }

    /** An error line; a Throwable is logged with its stack trace. */
    public static void error(String tag, Object msg) {
        if (msg instanceof Throwable) {
            Throwable t = (Throwable) msg;
            Log.e(tagOf(tag), String.valueOf(t.getMessage()), t);
        } else {
            Log.e(tagOf(tag), String.valueOf(msg));
        }
    }

    private static String tagOf(String tag) {
        return tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
    }
}
