/*
 * Sends a JSON POST through one shared OkHttpClient and returns the Call, which callers may
 * cancel. OkHttp runs the call off the main thread, and every outcome is posted through MAIN, so
 * listeners always run on the main thread. Transport failures, unreadable bodies, non-2xx statuses
 * and bodies that are not a JSON object all reach the error listener wrapped as a VolleyError.
 * Only a 2xx body that parses as a JSON object reaches the success listener. A null listener is
 * skipped rather than called.
 */
package com.syvetor.basis.net;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Plain OkHttp POSTs for the callers that want the OkHttp {@link Call}; results come back on the main
 * thread through the Volley listener types the rest of the app uses.
 */
public final class HttpClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * A single client shared by every request: 10 seconds to connect and 15 seconds to read.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HttpClient() {
    }

    public static Call request(String url, String body, final Response.Listener<JSONObject> listener,
                               final Response.ErrorListener errorListener) {
        // A null body is sent as an empty string, not as {}.
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, body == null ? "" : body))
                .build();
        Call call = CLIENT.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> {
                    if (errorListener != null) {
                        errorListener.onErrorResponse(new VolleyError(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                final int code = response.code();
                String text = null;
                // try-with-resources closes the body, which releases the connection even when
                // string() throws.
                try (ResponseBody responseBody = response.body()) {
                    // A missing body reads as "", so on a 2xx reply the JSON parse below fails and
                    // the error listener is called.
                    text = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    deliverError(new VolleyError(e));
                    return;
                }
                if (!response.isSuccessful()) {
                    // Any status outside 200–299 keeps its code and body text in a
                    // NetworkResponse, so the error listener can read them. For example, a 404
                    // with body "not found" arrives as networkResponse.statusCode 404 with those
                    // bytes as data.
                    deliverError(new VolleyError(new NetworkResponse(code, text.getBytes(), false, 0, (java.util.List<com.android.volley.Header>) null)));
                    return;
                }
                try {
                    // Throws on empty or non-object text such as "[]"; the catch turns that into
                    // an error callback.
                    final JSONObject json = new JSONObject(text);
                    MAIN.post(() -> {
                        if (listener != null) {
                            listener.onResponse(json);
                        }
                    });
                } catch (Exception e) {
                    deliverError(new VolleyError(e));
                }
            }

            private void deliverError(final VolleyError error) {
                MAIN.post(() -> {
                    if (errorListener != null) {
                        errorListener.onErrorResponse(error);
                    }
                });
            }
        });
        return call;
    }
}
