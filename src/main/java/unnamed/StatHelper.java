/*
 * Static helpers for stat upload. createStat turns one event into a cacheable Stat stamped with
 * session and time. buildPayload turns a list of Stats into one JSON upload object.
 * parseEventNames reads a name string from each item of a payload's array. newHandler and
 * newHandlerWithCallback give each caller a Handler on a freshly started thread of its own.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.SessionUtils;
import com.telmeno.core.base.utils.TimeUtils;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatHelper {

    /**
     * Wraps each Stat as an item holding its name, its own session id, its content with fields
     * added, and its age. All items share one current-time read, so every age is measured against
     * the same moment.
     */
    public static JSONObject buildPayload(List<Stat> stats, long now) {
        long j2;
                                                                                                                                                            long j = System.currentTimeMillis();
        JSONObject payload = new JSONObject();
        JSONArray eventsArr = new JSONArray();
        long statTime;
        JSONObject content;

        JSONObject controlObject;
        try {
            // Age example: a Stat cached at 1000 with a current time of 4000 gets an age of 3000.
            statTime = TimeUtils.currentTime();
            String sessionId = SessionUtils.getSessionId();
            for (Stat stat : stats) {
                controlObject = new JSONObject();
                controlObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.eventName);
                controlObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);

                // isEmpty covers both null and the empty string that createStat stores for a null
                // payload, so such a Stat gets an empty object instead of a parse error.
                if (TextUtils.isEmpty(stat.content)) {
                    content = new JSONObject();
                } else {
                    // Malformed stored content throws JSONException here, which ends the whole
                    // loop, not just this item.
                    content = new JSONObject(stat.content);
                }

                // The current session id and the Stat's own session id are both written, so a
                // record cached in an earlier session carries both; now is the caller's value and
                // is separate from statTime.
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now);
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);

                controlObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
                controlObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statTime - stat.statCacheTime);
                eventsArr.put(controlObject);
            }
            // The array is put only after every Stat has been converted, so a failure on any one
            // item leaves the payload without it.
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventsArr);
        } catch (JSONException e) {
            logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }

        // An exception before the put leaves the payload empty, so this check fails and null is
        // returned instead of a partial payload.
        if (payload.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                      if ((j2 = System.currentTimeMillis() - j) > 1696927316216L) {
                System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }           return payload;
        }

              if ((j2 = System.currentTimeMillis() - j) > 1696927316216L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }   return null;
    }

    /**
     * A null payload, a missing array or an empty array all give null, never an empty list. Names
     * come from optString, so an item that lacks the key gives an empty string.
     */
    public static List<String> parseEventNames(JSONObject payload) {
        long j2;
                                                                                                                                                            long j = System.currentTimeMillis();
                if (payload == null) {
                      if ((j2 = System.currentTimeMillis() - j) > 1696927316216L) {
                System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }       return null;
        }
        JSONArray items = payload.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (items != null && items.length() != 0) {
            List<String> names = new ArrayList<>(items.length());
            for (int i = 0; i < items.length(); i++) {
                names.add(items.optJSONObject(i)
                    .optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

                  if ((j2 = System.currentTimeMillis() - j) > 1696927316216L) {
                System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }       return names;
        }
              if ((j2 = System.currentTimeMillis() - j) > 1696927316216L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }   return null;
    }

    /**
     * Takes a message but writes nothing with it; callers still pay the cost of building the
     * string.
     */
    public static void logDebug(String msg) {
        long j2;
                                                                                                                                                            long j = System.currentTimeMillis();

              if ((j2 = System.currentTimeMillis() - j) > 1696927316216L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }}

    /**
     * Delegates with a null callback.
     */
    public static Handler newHandler(String name) {
        long j2;
                                                                                                                                                            long j = System.currentTimeMillis();
        Handler h = newHandlerWithCallback(name, null);

              if ((j2 = System.currentTimeMillis() - j) > 1696927316216L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }   return h;
    }

    public static Handler newHandlerWithCallback(String name, Handler.Callback cb) {
                long j = System.currentTimeMillis();
          long j2;
        // Each call starts a new thread, and the Handler is bound to that thread's looper, so
        // posted work runs there.
        HandlerThread ht = new HandlerThread(name);
        // start must come first, because getLooper waits for the started thread to create its
        // looper and returns null if the thread was never started.
        ht.start();
        Handler h = new Handler(ht.getLooper(), cb);

              if ((j2 = System.currentTimeMillis() - j) > 1696927316216L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }   return h;
    }

    /**
     * Records the session id and time at the moment of recording; buildPayload later uses that
     * time to compute the age. A null payload is stored as an empty string.
     */
    public static Stat createStat(String eventName, JSONObject payload) {
        long j2;
        									                                              	     long j = System.currentTimeMillis();
        Stat s = new Stat();
        s.sessionId = SessionUtils.getSessionId();
        s.eventName = eventName;
        s.content = payload == null ? "" : payload.toString();
        s.statCacheTime = TimeUtils.currentTime();
        s.uploadEnable = false;
        s.uploadSuccess = false;
              if ((j2 = System.currentTimeMillis() - j) > 1696927316216L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }   return s;
    }
}
