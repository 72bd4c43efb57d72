/*
 * Sends JSON requests through one lazily built OkHttp client and reports each outcome to
 * Volley-style listeners. sendRequest builds a header object from the Context, adds a timestamp
 * and the EncodeUtils encoding of those headers, and sends the whole object as one HTTP header;
 * non-null params are wrapped, encrypted and posted. The call runs asynchronously, and the
 * response is decrypted, parsed and split by a code field into success, server error or parse
 * error. Each outcome is logged and delivered on the main thread through ThreadUtils2. logResponse
 * and logFailure print request details only when AppLogger is enabled.
 */
package unnamed;

import android.content.Context;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkRequests {
    /**
     * Tag under which logResponse and logFailure write every verbose line.
     */
    protected static final String logTag = com.syvetor.vipgift.b.a(new byte[]{},
            new byte[]{});
    /**
     * Created on the first getClient call and static, so every request shares the same client
     * settings.
     */
    private static OkHttpClient client;

    /**
     * Builds the client on first use with a 30-second connect timeout, a CallTimingListener
     * factory for per-call events, and retry on connection failure; later calls return the stored
     * instance.
     */
    public static OkHttpClient getClient() {
long start = System.currentTimeMillis();
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(CallTimingListener.factory())
                    .retryOnConnectionFailure(true)
                    .build();
        }
long elapsed =                     System.currentTimeMillis() - start;
if (elapsed > 1696927316274L) System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        return client;
    }

    /**
     * Returns at once; the outcome arrives later on the main thread through at most one listener,
     * and a null listener means that outcome is dropped unlogged.
     */
    public static void sendRequest(Context context, final String url, final JSONObject params,
                                   final com.android.volley.Response.Listener<JSONObject> responseListener,
                                   final com.android.volley.Response.ErrorListener errorListener) {
long start = System.currentTimeMillis();
        // The encoding is computed after the timestamp is put, so it is taken over a header object
        // that already holds the timestamp; its result is then stored under a second key.
        JSONObject headers = com.telmeno.core.base.net.RequestHeaderUtils.buildHeaders(context);
        try {
            headers.put(com.syvetor.vipgift.b.a(new byte[]{},
                    new byte[]{}), System.currentTimeMillis());
            String encryptString = EncodeUtils.encodeHeaders(headers);
            headers.put(com.syvetor.vipgift.b.a(new byte[]{},
                    new byte[]{}),  encryptString);
        } catch (JSONException e) {
            // ignored: the headers are sent as they are
        }

        // The header JSON, including the encoded value, is sent as the value of a single HTTP
        // header, and headerStr is also kept for logging.
        String headerStr = headers.toString();
        Headers.Builder builder = new Headers.Builder();
        // the header value may contain non-ASCII characters
        builder.addUnsafeNonAscii(com.syvetor.vipgift.b.a(new byte[]{},
                new byte[]{}), headerStr);

        // Request.Builder defaults to GET, so when params is null the request goes out as a GET
        // with no body.
        Request.Builder requestBuilder = new Request.Builder().url(url).headers(builder.build());

        if (params != null) {
            // wrap the params and post them encrypted
            JSONObject jsonParams = new JSONObject();
            // If this put fails, the stack trace is printed and the empty wrapper is still
            // encrypted and posted.
            try {
                jsonParams.put(com.syvetor.vipgift.b.a(new byte[]{},
                        new byte[]{}), params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // MediaType.parse returns null for a string it cannot parse, and RequestBody.create
            // then sends the body without a Content-Type.
            requestBuilder.post(RequestBody.create(MediaType.parse(com.syvetor.vipgift.b.a(new byte[]{},
                    new byte[]{})), EncodeUtils.encryptRequest(jsonParams.toString())));
        }

        Request request = requestBuilder.build();
        // enqueue runs the call on OkHttp's dispatcher threads, so both callbacks below run off
        // the main thread and pass listener work to ThreadUtils2.runOnMain.
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
long start = System.currentTimeMillis();
                // Network-level failures such as a timeout become a plain VolleyError holding only
                // the exception message; with a null errorListener nothing is logged either.
                final com.android.volley.Response.ErrorListener finalErrorListener = errorListener;
                if (finalErrorListener != null) {
                    ThreadUtils2.runOnMain(() -> {
long callbackStart = System.currentTimeMillis();
                        // Logging happens on the main thread, just before the listener runs.
                        logFailure(call, headerStr, params, e);
                        VolleyError volleyError = new VolleyError(e.getMessage());
                        finalErrorListener.onErrorResponse(volleyError);
long callbackElapsed =                                 System.currentTimeMillis() - callbackStart;
if (callbackElapsed > 1696927316274L) System.out.println(callbackElapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    });
                }
long elapsed =                     System.currentTimeMillis() - start;
if (elapsed > 1696927316274L) System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onResponse(Call call, Response response) {
long start = System.currentTimeMillis();
                try {
                    // string() reads the whole body and closes it, so the body can be read only
                    // once.
                    ResponseBody rawBody = response.body();
                    if (rawBody != null) {
                        String json1 = rawBody.string();
                        // Any exception from decryption or JSON parsing falls to the catch below
                        // and is reported as a ParseError.
                        json1 = EncodeUtils.decryptResponse(json1);
                        JSONObject jsonResponse = new JSONObject(json1);
                        // optInt yields 0 when the field is missing or not numeric, so a response
                        // without the code field is treated as success.
                        int errorCode = jsonResponse.optInt(com.syvetor.vipgift.b.a(new byte[]{},
                                new byte[]{}));
                        if (errorCode == 0) {
                            if (responseListener != null) {
                                ThreadUtils2.runOnMain(() -> {
long callbackStart = System.currentTimeMillis();
                                    logResponse(call, headerStr, params, jsonResponse);
                                    // The listener receives only the nested object under this key,
                                    // or null if optJSONObject finds none.
                                    responseListener.onResponse(jsonResponse.optJSONObject(com.syvetor.vipgift.b.a(new byte[]{},
                                            new byte[]{})));
long callbackElapsed =                                             System.currentTimeMillis() - callbackStart;
if (callbackElapsed > 1696927316274L) System.out.println(callbackElapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                                });
                            }
                        } else {
                            // Any non-zero code, such as -1 or 500, is passed on as a
                            // StarbabaServerError carrying that code and this message; optString
                            // gives an empty string when the message is missing.
                            String errorMessage = jsonResponse.optString(com.syvetor.vipgift.b.a(new byte[]{},
                                    new byte[]{}));
                            StarbabaServerError starbabaServerError = new StarbabaServerError();
                            starbabaServerError.setErrorCode(errorCode);
                            starbabaServerError.setMessage(errorMessage);
                            if (errorListener != null) {
                                ThreadUtils2.runOnMain(() -> {
long callbackStart = System.currentTimeMillis();
                                    // Server errors are logged with logResponse, because a
                                    // parsable JSON body did arrive.
                                    logResponse(call, headerStr, params, jsonResponse);
                                    errorListener.onErrorResponse(starbabaServerError);
long callbackElapsed =                                             System.currentTimeMillis() - callbackStart;
if (callbackElapsed > 1696927316274L) System.out.println(callbackElapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                                });
                            }
                        }

                    } else {// the response has no body
                        // A missing body is reported as a ParseError wrapping a
                        // NullPointerException, and that exception's stack trace is copied onto
                        // the error.
                        NullPointerException nullPointerException = new NullPointerException(com.syvetor.vipgift.b.a(new byte[]{},
                                new byte[]{}));
                        final VolleyError volleyError = new ParseError(nullPointerException);
                        volleyError.setStackTrace(nullPointerException.getStackTrace());
                        if (errorListener != null) {
                            ThreadUtils2.runOnMain(() -> {
long callbackStart = System.currentTimeMillis();
                                logFailure(call, headerStr, params, nullPointerException);
                                errorListener.onErrorResponse(volleyError);
long callbackElapsed =                                         System.currentTimeMillis() - callbackStart;
if (callbackElapsed > 1696927316274L) System.out.println(callbackElapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                            });
                        }
                    }
                } catch (Exception e) {
                    // The stack trace is printed only when AppLogger is enabled, while the error
                    // is reported regardless.
                    if (AppLogger.isEnabled()) {
                        e.printStackTrace();
                    }
                    final VolleyError volleyError = new ParseError(e);
                    volleyError.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        ThreadUtils2.runOnMain(() -> {
long callbackStart = System.currentTimeMillis();
                            logFailure(call, headerStr, params, e);
                            errorListener.onErrorResponse(volleyError);
long callbackElapsed =                                     System.currentTimeMillis() - callbackStart;
if (callbackElapsed > 1696927316274L) System.out.println(callbackElapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                        });
                    }
                }
long elapsed =                     System.currentTimeMillis() - start;
if (elapsed > 1696927316274L) System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
        });
long elapsed =             System.currentTimeMillis() - start;
if (elapsed > 1696927316274L) System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
    }

    /**
     * Writes a framed block of verbose lines holding the method, URL, params, header string and
     * response, each after a b.a prefix, only when AppLogger is enabled; null params print as an
     * empty string.
     */
    private static void logResponse(Call call, String clientInfo, JSONObject params, JSONObject jsonResponse) {
long start = System.currentTimeMillis();
        if (AppLogger.isEnabled()) {
            AppLogger.logVerbose(logTag, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            AppLogger.logVerbose(logTag, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            // The Call keeps the request it was created with, so the method and URL logged match
            // what was enqueued.
            Request request = call.request();
            AppLogger.logVerbose(logTag, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + request.method());
            AppLogger.logVerbose(logTag, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + request.url());
            AppLogger.logVerbose(logTag, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + (params == null ? "" : params.toString()));
            AppLogger.logVerbose(logTag, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + clientInfo);
            AppLogger.logVerbose(logTag, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + jsonResponse);
            AppLogger.logVerbose(logTag, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
long elapsed =             System.currentTimeMillis() - start;
if (elapsed > 1696927316274L) System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
    }

    /**
     * Uses the same layout as logResponse but ends with the exception message instead of a
     * response; a null message is concatenated as the text null.
     */
    private static void logFailure(Call call, String clientInfo, JSONObject params, Exception error) {
long start = System.currentTimeMillis();
        if (AppLogger.isEnabled()) {
            AppLogger.logVerbose(logTag, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            AppLogger.logVerbose(logTag, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            Request request = call.request();
            AppLogger.logVerbose(logTag, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + request.method());
            AppLogger.logVerbose(logTag, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + request.url());
            AppLogger.logVerbose(logTag, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + (params == null ? "" : params.toString()));
            AppLogger.logVerbose(logTag, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + clientInfo);
            AppLogger.logVerbose(logTag, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + error.getMessage());
            AppLogger.logVerbose(logTag, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
long elapsed =             System.currentTimeMillis() - start;
if (elapsed > 1696927316274L) System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
    }
}
