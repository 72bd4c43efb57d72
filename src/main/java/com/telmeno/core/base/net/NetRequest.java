/*
 * Sends requests through the single queue the SDK shares, which the Builder takes from
 * RequestQueueHolder. The inherited request() parses the answer as JSON. requestString() wraps a
 * Volley StringRequest and queues it through the same send(), so it carries the same common
 * header, retry policy and tag.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The SDK's plain request: JSON in, the answer's JSON object out ({@link #request()}), or the
 * answer's text out ({@link #requestString()}).
 */
public class NetRequest extends BaseNetRequest<NetRequest, Object> {

    protected NetRequest(Builder builder) {
        super(builder);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** Sends the request and hands the answer's text to the success listener. */
    public void requestString() {
        final String authToken = extras();
        // The array body wins over the object body. With neither, the body is null. Either way it
        // is encoded once, as UTF-8, before queuing.
        final byte[] body = params == null && arrayParams == null ? null
                : (arrayParams != null ? arrayParams.toString() : params.toString()).getBytes(StandardCharsets.UTF_8);
        send(new StringRequest(method, url, this::deliverResponse, this::deliverError) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // authToken was built by extras() before queuing and is null when the header JSON
                // failed to build; commonHeaders then adds no header.
                return commonHeaders(authToken);
            }

            @Override
            public String getBodyContentType() {
                // Only a request with its own body is sent as JSON; without one, Volley's default
                // type and body are kept.
                return body != null ? "application/json; charset=utf-8" : super.getBodyContentType();
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return body != null ? body : super.getBody();
            }
        });
    }

    public static class Builder extends BaseNetRequest.Builder {

        protected Builder(Context context) {
            super(context, RequestQueueHolder.getRequestQueue(context));
        }

        @Override
        public BaseNetRequest createRequest() {
            return new NetRequest(this);
        }
    }
}
