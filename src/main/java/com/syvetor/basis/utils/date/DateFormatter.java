package com.syvetor.basis.utils.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats and parses dates in a {@link DateStyle}, in the device's zone.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    public static String format(Date date, DateStyle style) {
        return new SimpleDateFormat(style.getPattern(), Locale.US).format(date);
    }

    /** The date the text stands for, or null when it doesn't parse. */
    static Date parse(String text, DateStyle style) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(style.getPattern(), Locale.US);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (Exception e) {
            return null;
        }
    }
}
