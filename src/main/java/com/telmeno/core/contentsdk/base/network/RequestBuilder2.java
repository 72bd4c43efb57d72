/*
 * A fluent wrapper around NetRequest.Builder for JSON requests. Most setters pass straight to the
 * wrapped builder and return this for chaining. Headers are gathered in a local map, and params go
 * into a JSONObject that also becomes the body. build passes the whole builder to the
 * ParsedJsonRequest constructor.
 */
package com.telmeno.core.contentsdk.base.network;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.base.net.NetRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RequestBuilder2 {

    final NetRequest.Builder client;
    /**
     * Created on the first addHeader and left null if no header is added. This class does not pass
     * it to client.
     */
    Map<String, String> headers;
    JSONObject params;

    /**
     * The factory is package-private, so only code in this package can start a builder.
     */
    static RequestBuilder2 create(Context context) {
        return new RequestBuilder2(context);
    }

    private RequestBuilder2(Context context) {
        client = NetRequest.newBuilder(context);
    }

    public RequestBuilder2 setUrl(String url) {
        client.setUrl(url);
        return this;
    }

    public RequestBuilder2 setJsonBody(JSONObject body) {
        client.setJsonBody(body);
        return this;
    }

    public RequestBuilder2 setJsonArrayBody(JSONArray body) {
        client.setJsonArrayBody(body);
        return this;
    }

    public RequestBuilder2 setSuccessListener(Response.Listener<JSONObject> listener) {
        client.setSuccessListener(listener);
        return this;
    }

    public RequestBuilder2 setErrorListener(Response.ErrorListener errorListener) {
        client.setErrorListener(errorListener);
        return this;
    }

    public RequestBuilder2 setRetryPolicy(com.android.volley.RetryPolicy policy) {
        client.setRetryPolicy(policy);
        return this;
    }

    public RequestBuilder2 setMethod(int method) {
        client.setMethod(method);
        return this;
    }

    public RequestBuilder2 setTimeout(int timeout) {
        client.setTimeout(timeout);
        return this;
    }

    public RequestBuilder2 addHeader(String name, String value) {
        if (headers == null) headers = new HashMap<>();
        headers.put(name, value);
        return this;
    }

    /**
     * Each call sets the whole accumulated object as the JSON body again, which replaces a body
     * given earlier through setJsonBody. A later setJsonBody replaces the params in turn. A
     * repeated name overwrites the earlier value. A failed put is ignored, and the body is still
     * set.
     */
    public RequestBuilder2 putParam(String name, String value) {
        if (params == null) params = new JSONObject();
        try {
            params.put(name, value);
        } catch (JSONException ignored) {
        }
        client.setJsonBody(params);
        return this;
    }

    /**
     * T comes from the caller's target type and is not fixed here.
     */
    public <T> ParsedJsonRequest<T> build() {
        return new ParsedJsonRequest<>(this);
    }
}
