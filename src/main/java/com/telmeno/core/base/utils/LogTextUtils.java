package com.telmeno.core.base.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Makes log text readable: a JSON object or array inside the text is indented.
 */
public final class LogTextUtils {

    private LogTextUtils() {
    }

    public static String format(String text) {
        if (text == null) {
            return "";
        }
        int start = firstJsonStart(text);
        if (start < 0) {
            return text;
        }
        char open = text.charAt(start);
        int end = text.lastIndexOf(open == '{' ? '}' : ']');
        if (end <= start) {
            return text;
        }
        String json = text.substring(start, end + 1);
        try {
            String pretty = open == '{' ? new JSONObject(json).toString(2) : new JSONArray(json).toString(2);
            return text.substring(0, start) + "\n" + pretty + "\n" + text.substring(end + 1);
        } catch (JSONException e) {
            return text;
        }
    }

    private static int firstJsonStart(String text) {
        int brace = text.indexOf('{');
        int bracket = text.indexOf('[');
        if (brace < 0) {
            return bracket;
        }
        if (bracket < 0) {
            return brace;
        }
        return Math.min(brace, bracket);
    }
}
