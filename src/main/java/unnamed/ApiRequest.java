/*
 * Provides one shared network client that builds request URLs and sends two kinds of request on
 * the host configured in NetHostConfig. Every URL comes from getUrl, which joins that host, the
 * fixed segment from getFunName and a path chosen by the caller. requestJson sends a string
 * request and passes the reply through parseResponse, so the caller gets either a JSON object or
 * an error. postEvent sends a JSON body and only logs the outcome. AdCoreConfig must supply an
 * application before the first getInstance call, because the constructor reads it.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest extends com.telmeno.core.base.net.BaseNetController {


    /**
     * Returns the one instance. The holder class builds it on the first call, and class
     * initialization ensures only one is created even if threads race.
     */
    public static ApiRequest getInstance() {
        long startTime = System.currentTimeMillis();
        ApiRequest instance = InstanceHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1696927315672l)  System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));return instance;
    }

    /**
     * Holder idiom: this class loads, and INSTANCE is built, only when getInstance first reads
     * INSTANCE.
     */
    private static class InstanceHolder {
        private static final ApiRequest INSTANCE = new ApiRequest();
    }

    /**
     * Hands the application from AdCoreConfig to the base controller, so that configuration must
     * be ready before first use.
     */
    protected ApiRequest() {
        super(com.telmeno.core.adcore.core.AdCoreConfig.getApplication());
    }

    /**
     * Joins host, function segment and destUrl through NetUrlHelper; requestJson and postEvent
     * both build their URLs here, so they share one host and prefix.
     */
    @Override
    protected String getUrl(String destUrl) {
        long startTime = System.currentTimeMillis();
        String url = com.telmeno.core.base.net.NetUrlHelper.buildUrl(com.telmeno.core.base.net.NetHostConfig.getHost(), getFunName(), destUrl);
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1696927315672l)  System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));return url;
    }

    /**
     * Builds a path from the product id, an id and an optional mode, then sends a string request.
     * Success goes to parseResponse and failure to deliverError, so the caller's listeners never
     * see the raw string.
     */
    public void requestJson(String modeName, Response.Listener<org.json.JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Uses the primary id unless TextUtils reports it empty, meaning null or zero-length; in
        // that case it uses the fallback id.
        String id = TextUtils.isEmpty(com.telmeno.core.adcore.core.AdCoreConfig.getPrimaryId()) ?
                com.telmeno.core.adcore.core.AdCoreConfig.getFallbackId() : com.telmeno.core.adcore.core.AdCoreConfig.getPrimaryId();
        String destUrl = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}) + com.telmeno.core.adcore.core.AdCoreConfig.getParams().getProductId()
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}) + id;
        // A null or empty modeName leaves its segment out of the path entirely.
        if (!TextUtils.isEmpty(modeName)) {
            destUrl += com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}) + modeName;
        }
        ((com.telmeno.core.base.net.NetRequest) com.telmeno.core.base.net.NetRequest.newBuilder(com.telmeno.core.adcore.core.AdCoreConfig.getApplication())
                .setUrl(getUrl(destUrl))
                .setSuccessListener((Response.Listener<String>) response -> parseResponse(listener, errorListener, response))
                .setErrorListener((Response.ErrorListener) error -> deliverError(errorListener, error))
                .build()).requestString();
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1696927315672l)  System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Parses the body and takes the object nested under one key; exactly one of the two listeners
     * is called for each reply.
     */
    private static void parseResponse(
            Response.Listener<org.json.JSONObject> listener,
            Response.ErrorListener errorListener, String response) {
        long startTime = System.currentTimeMillis();
        try {
            org.json.JSONObject json = new org.json.JSONObject(response)
                    .optJSONObject(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            // optJSONObject returns null when the key is missing or its value is not an object, so
            // both cases go to the error path below.
            if (json != null) {
                listener.onResponse(json);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927315673l) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Returning here keeps the error listener from also firing after a success.
                return;
            }
        } catch (org.json.JSONException ignored) {
        }
        // Reached both on malformed JSON, caught as JSONException, and on a missing nested object;
        // the caller sees one new VolleyError either way.
        errorListener.onErrorResponse(new com.android.volley.VolleyError(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{})));
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1696927315673l)  System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Passes the network error to the caller's listener as it is.
     */
    private static void deliverError(Response.ErrorListener errorListener,
                                    com.android.volley.VolleyError error) {
        long startTime = System.currentTimeMillis();
        errorListener.onErrorResponse(error);
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1696927315673l)  System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Fire-and-forget event report: the caller gets no result, and success or failure only shows
     * up in the debug log.
     */
    public void postEvent(String tagName, String actionName, String actionValue) {
        long startTime = System.currentTimeMillis();
        String destUrl = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{});
        String url = getUrl(destUrl);
        try {
            JSONObject json = new JSONObject();
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}), tagName);
            // The action key is left out when actionName is null or empty; tagName and actionValue
            // are put whatever they hold.
            if (!TextUtils.isEmpty(actionName)) {
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}), actionName);
            }
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}), actionValue);

            requestBuilder().setUrl(url)
                    .setJsonBody(json)
                    .setSuccessListener((Response.Listener<JSONObject>) object -> logSuccess(object))
                    .setErrorListener((Response.ErrorListener) error -> logError(error))
                    .setMethod(1)
                    .build()
                    .request();
        } catch (Exception e) {
            // Any exception while building the body or the request is printed and swallowed, so
            // callers never learn that the event was not sent.
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1696927315672l)  System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Logs a fixed message; the response object itself is not read.
     */
    private static void logSuccess(JSONObject object) {
        long startTime = System.currentTimeMillis();
        AppLogger.logDebug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                com.syvetor.vipgift.StringDecoder.decode(
                new byte[]{},
                        new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1696927315673l)  System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * String concatenation turns a null error message into the text "null" rather than failing.
     */
    private static void logError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AppLogger.logDebug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}) + error.getMessage());
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1696927315673l)  System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The fixed segment that getUrl places between the host and each request path.
     */
    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1696927315672l)  System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));return funName;
    }
}
