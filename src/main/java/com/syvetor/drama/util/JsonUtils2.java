/*
 * Copies entries from one JSONObject into another without overwriting keys the target already has.
 * Date values are written as text from TimeUtils.formatDate with Locale.CHINA, except under one
 * key taken from StringDecoder, where the Date is kept as is. Any exception is printed through
 * SALog and swallowed, so the target may be left partly filled.
 */
package com.syvetor.drama.util;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SALog;
import com.sensorsdata.analytics.android.sdk.util.TimeUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

public class JsonUtils2 {
    public static void mergeJson(JSONObject jsonObject, JSONObject to) {
        try {
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (to.has(key)) {
                    continue;
                }
                Object obj = jsonObject.get(key);
                if (obj instanceof Date && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                    to.put(key, TimeUtils.formatDate((Date) obj, Locale.CHINA));
                } else {
                    to.put(key, obj);
                }
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
    }
}
