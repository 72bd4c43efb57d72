package com.telmeno.core.base.utils;

import java.nio.charset.StandardCharsets;

public final class BytesUtils {

    private BytesUtils() {
    }

    /** Decodes a response body as UTF-8 text; null gives "". */
    public static String bytesToString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
