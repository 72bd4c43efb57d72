package com.telmeno.core.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A request of the SDK, sent through Volley. The common request header (the app's common
 * parameters, see {@link RequestHeaderUtils}) goes along in one HTTP header; the body is the JSON
 * the builder was given. Subclasses make other kinds of Volley request in {@link #createRequest}.
 *
 * @param <R> the request's own type
 * @param <T> what the success listener is handed
 */
public abstract class BaseNetRequest<R extends BaseNetRequest<R, T>, T> {

    /** Name of the HTTP header that carries the common request header. */
    public static final String HEADER_COMMON_PARAMS = "X-Common-Params";

    protected final Context context;
    protected final RequestQueue requestQueue;
    protected int method;
    protected String url;
    protected JSONObject params;
    protected JSONArray arrayParams;
    protected RetryPolicy retryPolicy;
    protected Response.Listener<T> responseListener;
    protected Response.ErrorListener errorResponseListener;
    /** Kind of request the subclass sends; 0 unless it sets one. */
    protected int requestType;
    /** Status code the server answers a request that went well with. */
    protected int successCode = 0;
    final Object tag;

    private String cachedExtras;

    @SuppressWarnings("unchecked")
    protected BaseNetRequest(Builder builder) {
        this.context = builder.context;
        this.requestQueue = builder.requestQueue;
        this.method = builder.method;
        this.url = builder.requestUrl;
        this.params = builder.requestParams;
        this.arrayParams = builder.requestArrayParams;
        this.retryPolicy = builder.retryPolicy;
        if (this.retryPolicy == null && builder.timeout > 0) {
            this.retryPolicy = new DefaultRetryPolicy(builder.timeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        }
        this.responseListener = (Response.Listener<T>) builder.successListener;
        this.errorResponseListener = builder.errorListener;
        this.tag = builder.tag;
    }

    /**
     * The common request header as JSON text, made once and then reused unless
     * {@code ignoreCachedValue}.
     */
    protected String getBodyWithExtras(boolean ignoreCachedValue) throws JSONException {
        if (ignoreCachedValue || cachedExtras == null) {
            cachedExtras = RequestHeaderUtils.buildHeaders(context).toString();
        }
        return cachedExtras;
    }

    /** The JSON body; an empty object when the builder was given none. */
    protected JSONObject getJsonParams() {
        return params != null ? params : new JSONObject();
    }

    /** Sends the request. */
    public void request() {
        send(createRequest(extras(), getJsonParams()));
    }

    /** The common request header, or null when it cannot be made. */
    String extras() {
        try {
            return getBodyWithExtras(false);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Queues the Volley request with this request's retry policy and tag. */
    void send(Request<?> volleyRequest) {
        if (volleyRequest == null) {
            return;
        }
        if (retryPolicy != null) {
            volleyRequest.setRetryPolicy(retryPolicy);
        }
        if (tag != null) {
            volleyRequest.setTag(tag);
        }
        requestQueue.add(volleyRequest);
    }

    /**
     * The Volley request to send: by default the JSON body (the array body when one was given)
     * with the common header, handing the answer's JSON object to the success listener.
     */
    protected Request<?> createRequest(String authToken, JSONObject parameters) {
        String body;
        if (arrayParams != null) {
            body = arrayParams.toString();
        } else if (params != null || method != Request.Method.GET) {
            body = parameters.toString();
        } else {
            body = null;
        }
        return new JsonBodyRequest(method, url, body, authToken, this::deliverResponse, this::deliverError);
    }

    @SuppressWarnings("unchecked")
    void deliverResponse(Object response) {
        Response.Listener<T> listener = responseListener;
        if (listener != null) {
            listener.onResponse((T) response);
        }
    }

    void deliverError(com.android.volley.VolleyError error) {
        Response.ErrorListener listener = errorResponseListener;
        if (listener != null) {
            listener.onErrorResponse(error);
        }
    }

    static Map<String, String> commonHeaders(String authToken) {
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(authToken)) {
            headers.put(HEADER_COMMON_PARAMS, authToken);
        }
        return headers;
    }

    /** Posts a JSON text body and parses the answer as a JSON object. */
    static final class JsonBodyRequest extends JsonRequest<JSONObject> {
        private final String authToken;

        JsonBodyRequest(int method, String url, String body, String authToken,
                        Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(method, url, body, listener, errorListener);
            this.authToken = authToken;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            return commonHeaders(authToken);
        }

        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            try {
                String text = new String(response.data,
                        HttpHeaderParser.parseCharset(response.headers, StandardCharsets.UTF_8.name()));
                return Response.success(new JSONObject(text), HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }
    }

    /**
     * Collects a request's URL, method, body, listeners and retry policy; {@link #build()} makes it.
     */
    public abstract static class Builder {
        protected final Context context;
        protected final RequestQueue requestQueue;
        protected String requestUrl;
        protected JSONObject requestParams;
        protected JSONArray requestArrayParams;
        protected int method = Request.Method.GET;
        protected Response.Listener<?> successListener;
        protected Response.ErrorListener errorListener;
        protected RetryPolicy retryPolicy;
        protected int timeout;
        Object tag;

        protected Builder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
        }

        public Builder setUrl(String url) {
            this.requestUrl = url;
            return this;
        }

        public Builder setJsonBody(JSONObject body) {
            this.requestParams = body;
            return this;
        }

        public Builder setJsonArrayBody(JSONArray body) {
            this.requestArrayParams = body;
            return this;
        }

        /** Volley's {@link Request.Method} value; GET unless set. */
        public Builder setMethod(int method) {
            this.method = method;
            return this;
        }

        public Builder setSuccessListener(Response.Listener<?> listener) {
            this.successListener = listener;
            return this;
        }

        public Builder setErrorListener(Response.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public Builder setRetryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        /** Timeout of one try in milliseconds, used when no retry policy is set. */
        public Builder setTimeout(int timeoutMs) {
            this.timeout = timeoutMs;
            return this;
        }

        public BaseNetRequest build() {
            return createRequest();
        }

        /** Makes the request of the builder's kind. */
        public abstract BaseNetRequest createRequest();
    }
}
