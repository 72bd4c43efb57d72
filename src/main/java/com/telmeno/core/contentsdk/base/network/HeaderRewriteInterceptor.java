/*
 * Removes one key from a JSON-valued request header before each call goes out, and logs the call
 * through ContentLog before and after it runs. intercept reads the header and parses it with
 * org.json. It builds a changed request only when the key is present; otherwise the original
 * request is sent unchanged. The logging helpers copy the request body into a separate Buffer and
 * read the response body from a clone of its source buffer, so the caller can still consume the
 * response. The header name, the key and all log text come from StringDecoder.decode calls.
 */
package com.telmeno.core.contentsdk.base.network;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLog;

/**
 * Has no fields, so one instance can serve every call the client makes.
 */
final class HeaderRewriteInterceptor implements Interceptor {

    // Drops one field from a JSON-valued header before the request is sent; logs the original request.
    @Override
    public Response intercept(Chain chain) throws IOException {
        long started = System.currentTimeMillis();
        long elapsed;
        Request original = chain.request();
        Headers originalHeaders = original.headers();
        String headerValue = originalHeaders.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Request modified = null;

        try {
            // A missing or empty header falls back to a decoded default text. If that text is not
            // a JSON object, the JSONException path below leaves the request unchanged.
            String json = (headerValue == null || headerValue.isEmpty())
                    ? StringDecoder.decode(new byte[]{}, new byte[]{}) : headerValue;
            JSONObject params = new JSONObject(json);
            if (params.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The request is rebuilt only when the key existed, so requests without it are
                // passed through as the same object.
                params.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // set replaces every existing value of the header with the re-serialized JSON. For
                // example, {"a":1,"b":2} with key b removed becomes {"a":1}.
                Headers replacedHeaders = originalHeaders.newBuilder()
                        .set(StringDecoder.decode(new byte[]{}, new byte[]{}), params.toString())
                        .build();

                modified = original.newBuilder()
                        .headers(replacedHeaders)
                        .build();
            }
        } catch (JSONException e) {
            // A parse failure is only logged, and modified stays null, so the original request is
            // sent.
            ContentLog.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

        Request request = (modified != null) ? modified : original;
        // Both log calls receive original rather than request, so the logged header still shows
        // the removed key.
        logRequest(original);
        Response response = chain.proceed(request);
        // This runs after proceed, so the response body is logged before the caller reads it.
        logRequestAndResponse(original, response);
        elapsed = System.currentTimeMillis() - started;
        if (elapsed > 1696927322014L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    private void logRequestAndResponse(Request request, Response response) {
        long started = System.currentTimeMillis();
        long elapsed;

        // When logging is off, neither body is read, which avoids buffering the response.
        if (!ContentLog.isEnabled()) {
            elapsed = System.currentTimeMillis() - started;
            if (elapsed > 1696927322014L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        HttpUrl url = request.url();
        String headerValue = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String method = request.method();
        RequestBody requestBody = request.body();
        String request_body = readRequestBody(requestBody);
        // readResponseBody pulls the whole response into the source buffer, so a large body is
        // held in memory here.
        String responseBodyStringData = readResponseBody(response.body());
        ContentLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + method + StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + headerValue + StringDecoder.decode(new byte[]{}, new byte[]{}) + request_body + StringDecoder.decode(new byte[]{}, new byte[]{}) + responseBodyStringData + StringDecoder.decode(new byte[]{}, new byte[]{}));
        elapsed = System.currentTimeMillis() - started;
        if (elapsed > 1696927322014L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void logRequest(Request request) {
        long started = System.currentTimeMillis();
        long elapsed;

        if (!ContentLog.isEnabled()) {
            elapsed = System.currentTimeMillis() - started;
            if (elapsed > 1696927322014L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        HttpUrl url = request.url();
        String headerValue = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String method = request.method();
        RequestBody requestBody = request.body();
        String request_body = readRequestBody(requestBody);
        ContentLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + method + StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + headerValue + StringDecoder.decode(new byte[]{}, new byte[]{}) + request_body + StringDecoder.decode(new byte[]{}, new byte[]{}));
        elapsed = System.currentTimeMillis() - started;
        if (elapsed > 1696927322014L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the request body decoded as text, or "" when the request has no body.
     */
    private String readRequestBody(RequestBody requestBody) {
        long started = System.currentTimeMillis();
        if (requestBody == null) {
            long elapsed = System.currentTimeMillis() - started;
            if (elapsed > 1696927322014L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // writeTo copies the body into a separate Buffer, so the request itself is not consumed.
        Buffer bufferRequest = new Buffer();
        try {
            requestBody.writeTo(bufferRequest);
        } catch (IOException e) {
            // If writing fails partway, the exception is logged and whatever bytes reached the
            // buffer are still decoded.
            ContentLog.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        MediaType contentType = requestBody.contentType();
        Charset charset = null;
        if (contentType != null) {
            // charset(UTF_8) gives the Content-Type charset, or UTF-8 when the type names none.
            // The null check below covers a body with no Content-Type.
            charset = contentType.charset(StandardCharsets.UTF_8);
        }
        if (charset == null) {
            charset = StandardCharsets.UTF_8;
        }
        String result = bufferRequest.readString(charset);
        long elapsed = System.currentTimeMillis() - started;
        if (elapsed > 1696927322014L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the response body as text without consuming it, or "" for a null body or a declared
     * length of zero.
     */
    private String readResponseBody(ResponseBody responseBody) {
        long started = System.currentTimeMillis();
        long elapsed;

        if (responseBody == null) {
            elapsed = System.currentTimeMillis() - started;
            if (elapsed > 1696927322014L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        BufferedSource source = responseBody.source();
        // The length comes from headers. -1 means unknown and falls through to decoding.
        long contentLength = responseBody.contentLength();
        try {
            // Asking for Long.MAX_VALUE bytes buffers the entire body up to end of stream. An
            // IOException here is ignored, and only what was buffered is logged.
            source.request(Long.MAX_VALUE);
        } catch (IOException ignored) {
        }

        Buffer buffer = source.getBuffer();
        Charset charset = null;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(StandardCharsets.UTF_8);
        }
        // Only a declared length of exactly zero returns early. The source has already been
        // buffered above by then.
        if (contentLength == 0) {
            elapsed = System.currentTimeMillis() - started;
            if (elapsed > 1696927322014L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // clone() reads a copy, so the bytes stay in the source buffer for the downstream reader.
        String result = buffer.clone().readString((charset == null ? StandardCharsets.UTF_8 : charset));
        elapsed = System.currentTimeMillis() - started;
        if (elapsed > 1696927322014L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
