package com.syvetor.basis.utils.date;

import java.util.Calendar;
import java.util.Date;

/**
 * Day arithmetic on yyyy-MM-dd dates and on times, in the device's zone.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /** The date as yyyy-MM-dd. */
    public static String format(Date date) {
        return DateFormatter.format(date, DateStyle.YYYY_MM_DD);
    }

    /**
     * Calendar days from {@code earlier} to {@code later} (both yyyy-MM-dd), negative when
     * {@code later} is before {@code earlier}; -1 when either doesn't parse.
     */
    public static int daysBetween(String later, String earlier) {
        Date a = DateFormatter.parse(later, DateStyle.YYYY_MM_DD);
        Date b = DateFormatter.parse(earlier, DateStyle.YYYY_MM_DD);
        if (a == null || b == null) {
            return -1;
        }
        return (int) daysBetween(b.getTime(), a.getTime());
    }

    /** Calendar days from the day of {@code startMillis} to the day of {@code endMillis}. */
    public static long daysBetween(long startMillis, long endMillis) {
        return dayNumber(endMillis) - dayNumber(startMillis);
    }

    private static long dayNumber(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        long offset = c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
        return Math.floorDiv(millis + offset, 24L * 60 * 60 * 1000);
    }
}
