/*
 * Builds analytics events for a drama record and hands them to the Sensors Analytics SDK. Each
 * public report method passes a numeric event id to buildEventJson, which starts from
 * buildBaseParams (drama fields plus cached user data from DramaDataCenter) and adds the event id,
 * key, code, result and extra string. The method then appends its own fields, and sendEvent tracks
 * the object. No state is kept between calls: DramaDataCenter is read afresh and a new JSONObject
 * is built every time. A JSONException at any step is caught in the report method, so that event
 * is dropped without notice.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaRecord;
import com.syvetor.drama.model.UserData;
import com.syvetor.drama.model.UserProfile;
import com.syvetor.drama.util.DecimalUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static-only helper whose report methods differ only in the event id they pass and the fields
 * they add afterwards, so a new event type follows the same build, add, send pattern.
 */
public class EventReporter {

    /**
     * Sends event id 1 with a null extra; Android's JSONObject.put removes the mapping for a null
     * value, so the payload has no extra field rather than a JSON null.
     */
    public static void reportBasicEvent(DramaRecord dramaRecord, String eventCode, int result) {
        try {
            sendEvent(buildEventJson(1, StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode, result, null, dramaRecord));
        } catch (JSONException e) {
        }
    }

    /**
     * Same shape as reportBasicEvent but with event id 2, and the caller cannot attach an extra
     * string.
     */
    public static void reportAltEvent(DramaRecord dramaRecord, String eventCode, int result) {
        try {
            sendEvent(buildEventJson(2, StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode, result, null, dramaRecord));
        } catch (JSONException e) {
        }
    }

    /**
     * Forwards extraParam; a null extraParam leaves the extra field out of the payload.
     */
    public static void reportEventWithExtra(DramaRecord dramaRecord, String eventCode, int result, String extraParam) {
        try {
            sendEvent(buildEventJson(3, StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode, result, extraParam, dramaRecord));
        } catch (JSONException e) {
        }
    }

    public static void reportEventWithLong(DramaRecord dramaRecord, String eventCode, int result, String extraParam, long someLong) {
        try {
            // someLong is written after the common fields, so if its key matches a common key it
            // replaces that value.
            JSONObject jsonObject = buildEventJson(4, StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode, result, extraParam, dramaRecord);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), someLong);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * dramaRecord must not be null here: buildBaseParams accepts null, but reading serialNo throws
     * a NullPointerException, which the JSONException catch does not stop.
     */
    public static void reportEventWithCount(DramaRecord dramaRecord, String eventCode, int result, String extraParam) {
        try {
            JSONObject jsonObject = buildEventJson(5, StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode, result, extraParam, dramaRecord);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaRecord.serialNo);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    public static void reportEventWithEpisode(DramaRecord dramaRecord, String eventCode, int result, String extraParam, UserProfile profile) {
        try {
            JSONObject jsonObject = buildEventJson(6, StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode, result, extraParam, dramaRecord);
            // A null profile sends the event with only the common fields. Otherwise each award is
            // written only when it differs from -1. For example, awardMovieTicket 3, awardBalance
            // -1.0 and awardExp 20 add the ticket and exp fields but no balance.
            if (profile != null) {
                // -1 marks a value that is not set
                if (profile.awardMovieTicket != -1) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), profile.awardMovieTicket);
                }
                // Only exactly -1.0 is skipped; a NaN or infinite balance passes this check, and
                // put(String, double) then throws JSONException, so the whole event is lost.
                if (profile.awardBalance != -1.0) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), profile.awardBalance);
                }
                if (profile.awardExp != -1L) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), profile.awardExp);
                }
            }
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    public static void reportEventWithTwoStrings(DramaRecord dramaRecord, String eventCode, int result, String extraParam, String someString, String anotherString) {
        try {
            // anotherString is written before someString; a null for either argument leaves its
            // key out of the payload.
            JSONObject jsonObject = buildEventJson(7, StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode, result, extraParam, dramaRecord);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), anotherString);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), someString);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    public static void reportEventWithName(DramaRecord dramaRecord, String eventCode, int result, String extraParam) {
        try {
            sendEvent(buildEventJson(8, StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode, result, extraParam, dramaRecord));
        } catch (JSONException e) {
        }
    }

    public static void reportEventWithRatio(DramaRecord dramaRecord, String eventCode, int result, String extraParam, double ratio) {
        try {
            JSONObject jsonObject = buildEventJson(9, StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode, result, extraParam, dramaRecord);
            // A NaN or infinite ratio makes put throw JSONException, so the event is not sent at
            // all rather than sent without the ratio.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ratio);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    public static void reportEventWithValue(DramaRecord dramaRecord, String eventCode, int result, String extraParam, String newValue) {
        try {
            // Uses event id 50, the same id as reportEventWithPair; the two are told apart only by
            // the fields added after the common ones.
            JSONObject jsonObject = buildEventJson(50, StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode, result, extraParam, dramaRecord);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), newValue);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    public static void reportEventWithPair(DramaRecord dramaRecord, String eventCode, int result, String extraParam, String oldValue, String newValue) {
        try {
            JSONObject jsonObject = buildEventJson(50, StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode, result, extraParam, dramaRecord);
            // oldValue goes in before newValue; a null in either removes that key instead of
            // storing null.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), oldValue);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), newValue);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    public static void reportEventWithPairAlt(DramaRecord dramaRecord, String eventCode, int result, String extraParam, String oldValue, String newValue) {
        try {
            // Event id 51 with the same pair of fields as reportEventWithPair;
            // reportEventWithTriple shares this id and adds a third value.
            JSONObject jsonObject = buildEventJson(51, StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode, result, extraParam, dramaRecord);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), oldValue);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), newValue);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    public static void reportEventWithTriple(DramaRecord dramaRecord, String eventCode, int result, String extraParam, String oldValue, String newValue, String anotherValue) {
        try {
            JSONObject jsonObject = buildEventJson(51, StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode, result, extraParam, dramaRecord);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), oldValue);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), newValue);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), anotherValue);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    public static void reportEventWithStatus(DramaRecord dramaRecord, String eventCode, int result, String extraParam, String status) {
        try {
            // Event id 52 carrying a single status string, dropped from the payload if null.
            JSONObject jsonObject = buildEventJson(52, StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode, result, extraParam, dramaRecord);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    public static void reportEventType53(DramaRecord dramaRecord, String eventCode, int result, String extraParam) {
        try {
            // Event ids 53, 54 and 56 to 59 carry only the common fields plus extraParam; these
            // methods differ from one another only in the id passed.
            sendEvent(buildEventJson(53, StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode, result, extraParam, dramaRecord));
        } catch (JSONException e) {
        }
    }

    public static void reportEventType54(DramaRecord dramaRecord, String eventCode, int result, String extraParam) {
        try {
            sendEvent(buildEventJson(54, StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode, result, extraParam, dramaRecord));
        } catch (JSONException e) {
        }
    }

    public static void reportEventType56(DramaRecord dramaRecord, String eventCode, int result, String extraParam) {
        try {
            // Same pattern as reportEventType53, with event id 56.
            sendEvent(buildEventJson(56, StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode, result, extraParam, dramaRecord));
        } catch (JSONException e) {
        }
    }

    public static void reportEventType57(DramaRecord dramaRecord, String eventCode, int result, String extraParam) {
        try {
            sendEvent(buildEventJson(57, StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode, result, extraParam, dramaRecord));
        } catch (JSONException e) {
        }
    }

    public static void reportEventType58(DramaRecord dramaRecord, String eventCode, int result, String extraParam) {
        try {
            sendEvent(buildEventJson(58, StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode, result, extraParam, dramaRecord));
        } catch (JSONException e) {
        }
    }

    /**
     * Last of the plain id-only methods, using event id 59.
     */
    public static void reportEventType59(DramaRecord dramaRecord, String eventCode, int result, String extraParam) {
        try {
            sendEvent(buildEventJson(59, StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode, result, extraParam, dramaRecord));
        } catch (JSONException e) {
        }
    }

    // Common properties of the drama and the cached user data
    private static JSONObject buildBaseParams(DramaRecord dramaRecord) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // A null record yields an empty object, so the event still carries the fields from
        // buildEventJson but no drama or user data, and DramaDataCenter is not consulted.
        if (dramaRecord == null) {
            return jsonObject;
        }
        // The drama id is stored as text through String.valueOf, while the episode count from
        // getEpisodeCount keeps its own type.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(dramaRecord.getDramaId()));
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaRecord.getTitle());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaRecord.getEpisodeCount());
        // The dpDrama type is added only when dpDrama exists, whereas getDramaType is added
        // unconditionally.
        if (dramaRecord.dpDrama != null) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaRecord.dpDrama.type);
        }
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaRecord.getDramaType());
        // Source type 1 or 2 adds a fixed decoded value under a decoded key; any other value, such
        // as 0, adds no source field.
        if (dramaRecord.dramaSourceType == 1) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (dramaRecord.dramaSourceType == 2) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // loadCache can return null. In that case every user-derived field is skipped, and so are
        // countFinished, maxFinishedIndex and the platform drama id, although those come from the
        // record itself.
        UserData userData = DramaDataCenter.Companion.getInstance().loadCache();
        if (userData != null) {
            int movieTicketCount = userData.currMovieTicket;
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), movieTicketCount);
            // balanceInfo and userStatisticalData are checked separately, so either group of
            // fields can appear without the other.
            if (userData.balanceInfo != null) {
                double balance = userData.balanceInfo.balance;
                // The balance is stored after formatting by DecimalUtils.formatDefault rather than
                // as the raw double.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DecimalUtils.formatDefault(balance));
            }
            if (userData.userStatisticalData != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userData.userStatisticalData.totalViewEpisode);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userData.userStatisticalData.totalFinishViewEpisode);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userData.userExp);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userData.userLevel);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaRecord.countFinished());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaRecord.maxFinishedIndex());
            String platformDramaId = dramaRecord.dramaId;
            // TextUtils.isEmpty is true for both null and an empty string, so either case omits
            // this key.
            if (!TextUtils.isEmpty(platformDramaId)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), platformDramaId);
            }
        }
        // Looked up outside the cache block, so this is added even when no user data is cached; a
        // count of 0 or below is omitted.
        int dramaEpisodeCount = DramaDataCenter.Companion.getInstance().getEpisodeNumber(dramaRecord);
        if (dramaEpisodeCount > 0) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaEpisodeCount);
        }
        return jsonObject;
    }

    private static JSONObject buildEventJson(int eventId, String eventKey, String eventCode, int result, String extra, DramaRecord dramaRecord) throws JSONException {
        // The base properties go in first. Every field put below replaces any base entry under the
        // same key, and a null extra removes its key.
        JSONObject jsonObject = buildBaseParams(dramaRecord);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventKey);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventId);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
        return jsonObject;
    }

    private static void sendEvent(JSONObject work) {
        // All event ids are tracked under one decoded event name, so the id field in the payload
        // is what separates them. Tracking happens before any logging.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), work);
        // Pretty-printed payload logging runs only when AppContextHolder reports a debug build;
        // release builds send the event without logging it.
        if (AppContextHolder.isDebug()) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(work.toString()));
        }
    }

}
