/*
 * Finds the first brace or bracket whose span up to the last matching closer parses as JSON, and
 * reindents that span with two spaces on its own lines, leaving the text around it as it was.
 */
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
        int start = firstJsonStart(text, 0);
        while (start >= 0) {
            char open = text.charAt(start);
            // The closer is the last one in the whole text, so in "a {x} b {y}" the first
            // candidate is "{x} b {y}", which fails to parse, and the search moves on to "{y}".
            int end = text.lastIndexOf(open == '{' ? '}' : ']');
            if (end > start) {
                String json = text.substring(start, end + 1);
                try {
                    String pretty = open == '{' ? new JSONObject(json).toString(2) : new JSONArray(json).toString(2);
                    // Returns at the first span that parses, so any later JSON in the text stays
                    // as it was.
                    return text.substring(0, start) + "\n" + pretty + "\n" + text.substring(end + 1);
                } catch (JSONException e) {
                    // not JSON from here; try the next brace or bracket
                }
            }
            start = firstJsonStart(text, start + 1);
        }
        return text;
    }

    private static int firstJsonStart(String text, int from) {
        int brace = text.indexOf('{', from);
        int bracket = text.indexOf('[', from);
        if (brace < 0) {
            return bracket;
        }
        if (bracket < 0) {
            return brace;
        }
        return Math.min(brace, bracket);
    }
}
