/*
 * Sends a POST whose body is the JSON params and whose one header carries the base request's
 * extras JSON merged with the configured header map, then parses the JSON reply on OkHttp's
 * callback thread. execute builds the request through buildRequest, which uses buildRequestBody
 * and buildHeaders, and enqueues it on the shared client. The outcome passes through
 * handleResponse or handleError to the two listeners stored in the base class. cancelRequest
 * cancels the stored call and drops both listeners, so no later callback reaches them.
 */
package com.telmeno.core.contentsdk.base.network;

import android.text.TextUtils;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetRequest;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.contentsdk.base.ContentLog;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

final class OkHttpJsonRequest extends BaseNetRequest {
    /**
     * Supplies the client to the base class and the header map that getBodyWithExtras merges into
     * the extras.
     */
    private RequestBuilder2 config;
    /**
     * Holds the call from the latest execute so cancelRequest can reach it; a second execute
     * overwrites it.
     */
    private Call currentCall;
    OkHttpJsonRequest(RequestBuilder2 config) {
        super(config.client);
        this.config = config;
    }

    void setResponseListener(Listener<JSONObject> listener) {

        this.responseListener = listener;
    }

    void setErrorListener(ErrorListener listener) {

        this.errorResponseListener = listener;
    }

    @Override
    public String getBodyWithExtras(boolean ignoreCachedValue) throws JSONException {

        String body = super.getBodyWithExtras(ignoreCachedValue);

        Map<String,String> headers = config.headers;
        // Headers are merged only into a non-empty extras body, and keys already in the body win:
        // body {"a":1} with headers {a:2, b:3} gives {"a":1,"b":3}.
        if(TextUtils.isEmpty(body) || headers == null){
            return body;
        }

        // Throws JSONException if the extras are not a JSON object; buildHeaders logs this and
        // sends no extras header.
        JSONObject jb = new JSONObject(body);
        for (String key :headers.keySet()){
            if(!jb.has(key)){
                jb.put(key,headers.get(key));
            }
        }

        return jb.toString();
    }

    @Override
    public JSONObject getJsonParams() {

        return super.getJsonParams();
    }

    /**
     * 发送请求
     */
    public final void execute() {
        Request request;
        try {
            request = buildRequest();
        } catch (IllegalArgumentException e) {
            // A bad url or body from the builder is wrapped as an IOException so it reaches the
            // same error path as a network failure, and nothing is enqueued.
            handleError(new IOException(e));
            return;
        }
        Call currentCall = OkHttpClientHolder.getClient().newCall(request);
        this.currentCall = currentCall;
        currentCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // Runs on OkHttp's thread, so the error listener is called there too.
                handleError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // A call cancelled after its reply arrived delivers nothing, not even an error.
                if(call.isCanceled()){
                    //如果请求已经取消，则不进行返回
                    return;
                }

                handleResponse(response);
            }
        });

    }

    public final void cancelRequest(){

        if(this.currentCall==null||this.currentCall.isCanceled()){

        }else{
            this.currentCall.cancel();
            this.currentCall = null;
        }

        // With the listeners cleared, handleError returns early and handleResponse skips delivery,
        // even for a call that can no longer be cancelled.
        this.errorResponseListener = null;
        this.responseListener = null;
    }

    /**
     * 处理请求返回的响应
     *
     * @param response {@link Response}
     */
    private void handleResponse(Response response) throws IOException {

        ResponseBody body = response.body();
        if (body == null) {
            handleError(new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }
        // Reads the whole body into memory before parsing.
        final String str = com.telmeno.core.base.utils.BytesUtils.bytesToString(body.bytes());

        try {

            JSONObject object = new JSONObject(str);
            // optInt yields 0 when the field is missing or not a number, so such a reply counts as
            // success only if successCode is 0.
            int status = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (status == successCode) {
                // optJSONObject yields null when the field is absent or not an object, so the
                // listener can receive null.
                JSONObject data = object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));

                if(responseListener!=null) {
                    responseListener.onResponse(data);
                }

            } else {
                // 接口请求错误，返回会回调
                String msg = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Carries the reply's status and message so the listener sees the server-side
                // failure rather than a parse error.
                StarbabaServerError error = new StarbabaServerError();
                error.setErrorCode(status);
                error.setMessage(msg);
                handleError(error);
            }
        } catch (JSONException e) {

            handleError(e);
        }
    }

    // 错误信息回调
    private void handleError(Exception exception) {

        if(this.errorResponseListener==null){
            return;
        }
        // A null from the conversion suppresses the callback.
        VolleyError error = NetworkErrors.toServerError(exception);
        if (error != null) {

            errorResponseListener.onErrorResponse(error);
        }
    }

    /**
     * 构建Request
     *
     * @return {@link Request}
     */
    private Request buildRequest() {

        return new Request.Builder()
                .url(url)
                .post(buildRequestBody())
                .headers(buildHeaders())
                .build();
    }

    /**
     * 构建Headers
     *
     * @return {@link Headers}
     */
    private Headers buildHeaders() {
        String extras = null;
        try {
            extras = getBodyWithExtras(false);
        } catch (JSONException e) {

            ContentLog.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        if (extras != null && !extras.isEmpty()) {
            // addUnsafeNonAscii lets the extras JSON carry non-ASCII text, which
            // Headers.Builder.add would reject.
            return new Headers.Builder().addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), extras).build();
        } else {
            return Headers.of();
        }
    }

    /**
     * 构建POST参数
     *
     * @return {@link RequestBody}
     */
    private RequestBody buildRequestBody() {

        // The body is the params JSON serialized as one string.
        return RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), getJsonParams().toString());
    }

}
