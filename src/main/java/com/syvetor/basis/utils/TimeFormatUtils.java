package com.syvetor.basis.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a time for logs: yyyy-MM-dd HH:mm:ss.SSS in the device's zone.
 */
public final class TimeFormatUtils {

    private TimeFormatUtils() {
    }

    public static String format(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(timeMillis));
    }
}
