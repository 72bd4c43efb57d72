package com.telmeno.core.base.utils;

public final class TimeUtils {

    private TimeUtils() {
    }

    /** Now, in milliseconds since the epoch. */
    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
