package com.telmeno.core.base.utils;

public final class StringUtils {

    private StringUtils() {
    }

    /** The string itself, or "" for null (protobuf setters refuse null). */
    public static String toSafeString(String value) {
        return value == null ? "" : value;
    }
}
