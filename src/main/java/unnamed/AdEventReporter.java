/*
 * Builds analytics events for ad shows, ad clicks and several SDK events, then hands them to a
 * third-party statistics uploader. Each public report method tags its call with a fixed event type
 * from 0 to 5 and goes through dispatchEvent or straight into buildEventPayload. That method
 * assembles one JSONObject from the arguments, the optional request and extra maps, the user's
 * current city and the stored show and click counts. uploadEvent then picks an event name from the
 * type, stops if the name is empty, lifts the nested extra object to the top level and uploads. A
 * lazily created singleton holds the application context and the AdRequestClient used by
 * sendRequest.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventReporter {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed reporter to another thread.
     */
    private static volatile AdEventReporter instance;
    private AdRequestClient requestClient;
    private Context appContext;

    /**
     * Only the application context is kept, so the process-wide singleton does not hold on to an
     * Activity or other short-lived context passed in by the first caller.
     */
    private AdEventReporter(Context context) {
        appContext = context.getApplicationContext();
        requestClient = new AdRequestClient(context.getApplicationContext());
    }

    /**
     * The context argument matters only on the first call that creates the instance; every later
     * call ignores it and returns the same reporter.
     */
    public static AdEventReporter getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdEventReporter.class) {
                if (instance == null) {
                    instance = new AdEventReporter(context);
                }
            }
        }
        // Reading the volatile field once into a local means the returned value cannot change
        // between the check and the return.
        AdEventReporter reporter = instance;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1696927316222L) {
            System.out.println(cost + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return reporter;
    }

    /**
     * Type 0; the request's position id becomes the category, so a numeric id also becomes the ad
     * id, and request must be non-null because it is dereferenced here.
     */
    public void reportAdShow(SceneAdRequest request, String label, String status, int reportField, Map<String, Object> extraMap) {
        long startTime = System.currentTimeMillis();
        dispatchEvent(request.getPositionId(), label, status, reportField, 0, request, extraMap);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1696927316222L) {
            System.out.println(cost + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls buildEventPayload directly instead of dispatchEvent so extraAttributes can be passed;
     * that map is used as the nested extra object and gets the city entry written into it, so the
     * caller's map is modified.
     */
    public void reportAdShowWithExtra(SceneAdRequest request, String label, String status, int reportField, Map<String, Object> extraMap, Map<String, Object> extraAttributes) {
        long startTime = System.currentTimeMillis();
        buildEventPayload(request.getPositionId(), label, status, reportField, 0, request, extraMap, extraAttributes);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1696927316222L) {
            System.out.println(cost + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as reportAdShow but with event type 1.
     */
    public void reportAdClick(SceneAdRequest request, String label, String status, int reportField, Map<String, Object> extraMap) {
        long startTime = System.currentTimeMillis();
        dispatchEvent(request.getPositionId(), label, status, reportField, 1, request, extraMap);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1696927316222L) {
            System.out.println(cost + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Type 1 counterpart of reportAdShowWithExtra; the caller's extraAttributes map is modified in
     * the same way.
     */
    public void reportAdClickWithExtra(SceneAdRequest request, String label, String status, int reportField, Map<String, Object> extraMap, Map<String, Object> extraAttributes) {
        long startTime = System.currentTimeMillis();
        buildEventPayload(request.getPositionId(), label, status, reportField, 1, request, extraMap, extraAttributes);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1696927316222L) {
            System.out.println(cost + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Type 2 with no request; label fills the category slot, status fills the action slot and
     * action fills the status slot, because the arguments are passed in a different order from
     * dispatchEvent's parameters. Type 2 has no case in uploadEvent, so its name is empty and
     * nothing is uploaded.
     */
    public void reportSdkEvent(String label, String status, String action, int reportField, Map<String, Object> extraMap) {
        long startTime = System.currentTimeMillis();
        dispatchEvent(label, status, action, reportField, 2, null, extraMap);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1696927316222L) {
            System.out.println(cost + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Type 3, with the same argument shuffle as reportSdkEvent: label is the category, status the
     * action and action the status.
     */
    public void reportSdkAction(String label, String status, String action, int reportField, Map<String, Object> extraMap) {
        long startTime = System.currentTimeMillis();
        dispatchEvent(label, status, action, reportField, 3, null, extraMap);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1696927316222L) {
            System.out.println(cost + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Type 4, again passing label, status and action into the category, action and status slots.
     */
    public void reportSdkStatus(String label, String status, String action, int reportField, Map<String, Object> extraMap) {
        long startTime = System.currentTimeMillis();
        dispatchEvent(label, status, action, reportField, 4, null, extraMap);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1696927316222L) {
            System.out.println(cost + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Type 5; the action slot is filled with a constant string and the status argument keeps its
     * own slot.
     */
    public void reportSimpleEvent(String label, String status, int reportField, Map<String, Object> extraMap) {
        long startTime = System.currentTimeMillis();
         // The finally block makes the timing check run even when dispatchEvent throws.
         try {
            dispatchEvent(label, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), status, reportField, 5, null, extraMap);
        } finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1696927316222L) {
                System.out.println(cost + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Shared path for every report that has no extraAttributes map; passing null makes
     * buildEventPayload start a fresh HashMap for the extra object.
     */
    private void dispatchEvent(String category, String action, String status, int value, int eventType, SceneAdRequest request, Map<String, Object> extraMap) {
        long startTime = System.currentTimeMillis();
        buildEventPayload(category, action, status, value, eventType, request, extraMap, null);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1696927316222L) {
            System.out.println(cost + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fixed fields are written first and extraMap entries after them, so an extra key equal to a
     * fixed key replaces that value, since JSONObject.put overwrites.
     */
    private void buildEventPayload(String category, String action, String status, int value, int eventType, SceneAdRequest request, Map<String, Object> extraMap, Map<String, Object> extraAttributes) {
        long startTime = System.currentTimeMillis();
        JSONObject payload = new JSONObject();
        // Non-numeric categories are reported as -1
        int adId = -1;
        try {
            // For example "1024" gives 1024, while "abc" or a null category throws
            // NumberFormatException, which is swallowed and leaves -1.
            adId = Integer.parseInt(category);
        } catch (Exception ignored) {
        }
        try {
            payload.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), adId);
            payload.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), action);
            payload.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), eventType);
            payload.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), status);
            // A value of 3 is sent as "3"; zero or any negative value is sent as an empty string.
            payload.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), value > 0 ? String.valueOf(value) : "");
            // TextUtils.equals also accepts a null action, which simply chooses the second
            // constant.
            payload.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}),
                    TextUtils.equals(action, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))
                    ? com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{})
                    : com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            // Only the ad show and click methods pass a request, so the SDK and simple events
            // never carry these two fields.
            if (request != null) {
                payload.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), request.getPositionId());
                payload.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), request.toString());
            }
            if (extraMap != null) {
                Iterator<Map.Entry<String, Object>> iterator = extraMap.entrySet().iterator();
                Map.Entry<String, Object> entry;
                while (iterator.hasNext()){
                    entry = iterator.next();
                    payload.put(entry.getKey(), entry.getValue());
                }
            }
            // Reusing extraAttributes when it is given means the city put below lands in the
            // caller's map.
            Map<String, Object> reportPayload = extraAttributes != null ? extraAttributes : new HashMap<>();
            IUserService userService = com.telmeno.core.base.services.ServiceLocator.getService(IUserService.class);
            // A missing user service or missing login info leaves city null, and the null is still
            // put into the map.
            WxUserLoginResult userInfo = userService != null ? userService.getWxUserInfo() : null;
            String city = userInfo != null ? userInfo.getCurrentCity() : null;
            reportPayload.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), city);
            JSONObject extraObject = new JSONObject(reportPayload);
            payload.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), extraObject);
            ISdkConfigService configService = com.telmeno.core.base.services.ServiceLocator.getService(ISdkConfigService.class);
            // configService is used without a null check, so the SDK config service must be
            // registered before any event is reported.
            int showCount = configService.getAdShowTimes(appContext);
            // Show and click counts are added only when positive, so a count of 0 leaves the field
            // out entirely.
            if (showCount > 0) {
                payload.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), showCount);
            }
            int clickCount = configService.getAdClickTimes(appContext);
            if (clickCount > 0) {
                payload.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), clickCount);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        uploadEvent(payload, eventType);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1696927316222L) {
            System.out.println(cost + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    private void uploadEvent(JSONObject payload, int eventType) {
        long startTime = System.currentTimeMillis();
        String eventName;
        // Type 2, and any value without a case, falls to the default empty name.
        switch (eventType) {
            case 0:
                eventName = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
                break;
            case 1:
                eventName = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
                break;
            case 3:
                eventName = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
                break;
            case 4:
                eventName = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
                break;
            case 5:
                eventName = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
                break;
            default:
                eventName = "";
                break;
        }
        // An empty name, whether from the default case or from a constant that resolves to empty,
        // ends the method before anything is uploaded.
        if (TextUtils.isEmpty(eventName)) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1696927316222L) {
                System.out.println(cost + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Flatten the nested extra object into the top-level payload
        JSONObject extra = payload.optJSONObject(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        if (extra != null) {
            // The nested key is removed before copying, so its entries replace any top-level keys
            // of the same name rather than being nested twice.
            payload.remove(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            try {
                Iterator<String> keys = extra.keys();
                while (keys.hasNext()){
                    String key = keys.next();
                    payload.put(key, extra.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The upload uses the stored application context and the name chosen above.
        com.telmeno.core.statistics.third_party.ThirdPartyStatistics.getInstance().execUpload(appContext, eventName, payload);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1696927316222L) {
            System.out.println(cost + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error callback for sendRequest; it logs a fixed prefix followed by the Volley error message.
     */
    private static void logVolleyError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AppLogger.logError(null, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + error.getMessage());
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1696927316222L) {
            System.out.println(cost + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success callback for sendRequest; it ignores the response body and logs only a fixed
     * message.
     */
    private static void logResponse(JSONObject response) {
        long startTime = System.currentTimeMillis();
        AppLogger.logDebug(null, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1696927316222L) {
            System.out.println(cost + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards all five arguments unchanged to AdRequestClient.postRequestWithType, with
     * logResponse and logVolleyError as the success and error listeners.
     */
    public void sendRequest(int actionType, String categoryId, String actionId, String userId, String token) {
        long startTime = System.currentTimeMillis();
        requestClient.postRequestWithType(actionType, categoryId, actionId, userId, token, AdEventReporter::logResponse, AdEventReporter::logVolleyError);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1696927316222L) {
            System.out.println(cost + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

}
