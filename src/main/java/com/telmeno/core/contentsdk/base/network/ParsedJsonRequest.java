/*
 * Wraps an OkHttpJsonRequest, registers itself as that request's success and error listener, and
 * hands each result to ExecutorHelper for delivery. A success goes to the raw JSON listener and,
 * when a parser is set, to the typed listener. Errors are converted once with
 * NetworkErrors.toUserFacingError and then given to both error listeners. execute first looks up
 * the current user id from the user service; if there is none, it logs in through loginByAdHead
 * and sends the request only after that login succeeds.
 */
package com.telmeno.core.contentsdk.base.network;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.net.BaseNetRequest;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.contentsdk.base.ContentLog;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ExecutorHelper;

public final class ParsedJsonRequest<T> extends BaseNetRequest implements Response.ErrorListener, Response.Listener {
    private Response.Listener<T> listener;
    private ResponseParser<T, JSONObject> parser;
    private Response.ErrorListener errorListener;
    /**
     * Captures the base class's listener values at construction; being final, later changes to
     * those base fields are not seen here.
     */
    private final Response.Listener<JSONObject> rawListener;
    private final Response.ErrorListener rawErrorListener;
    private final OkHttpJsonRequest request;
    /**
     * Keeps the last extras string produced through getBodyWithExtras.
     */
    private String lastResponseBody;

    protected ParsedJsonRequest(RequestBuilder2 requestBuilder) {
        super(requestBuilder.client);
        request = new OkHttpJsonRequest(requestBuilder);
        rawListener = responseListener;
        rawErrorListener = errorResponseListener;
        request.setResponseListener(this);
        request.setErrorListener(this);
    }

    @Override
    protected String getBodyWithExtras(boolean ignoreCachedValue) throws JSONException {
        // Delegates so the extras always include the wrapped request's merged config headers.
        lastResponseBody = request.getBodyWithExtras(ignoreCachedValue);
        return lastResponseBody;
    }

    @Override
    protected JSONObject getJsonParams() {
        return request.getJsonParams();
    }

    @Override
    public void onResponse(Object o) {

        // The wrapped request calls back only with a JSONObject or null, so the cast holds.
        dispatchResponse((JSONObject) o);
    }

    public void dispatchResponse(final JSONObject response) {

        if (rawListener != null) {

            ExecutorHelper.execute(new Runnable() {
                @Override
                public void run() {

                    rawListener.onResponse(response);
                }
            });
        }
        if (parser != null) {
            // Parsing runs on the calling network thread; only the delivery to the listener is
            // handed to the executor.
            final T result = parser.parse(response);
            if (listener != null) {
                ExecutorHelper.execute(new Runnable() {
                    @Override
                    public void run() {

                        listener.onResponse(result);
                    }
                });

            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // Converted once so both error listeners receive the same object.
        final VolleyError userFacingError = NetworkErrors.toUserFacingError(error);
        ExecutorHelper.execute(new Runnable() {
            @Override
            public void run() {
                if (rawErrorListener != null) {
                    rawErrorListener.onErrorResponse(userFacingError);
                }
                if (errorListener != null) {
                    errorListener.onErrorResponse(userFacingError);
                }
            }
        });
    }

    ParsedJsonRequest<T> setParser(ResponseParser<T, JSONObject> responseParser) {
        this.parser = responseParser;
        return this;
    }

    public ParsedJsonRequest<T> setResponseListener(Response.Listener<T> responseListener) {
        this.listener = responseListener;
        return this;
    }

    public ParsedJsonRequest<?> setErrorListener(Response.ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    public final void execute() {

        IUserService userService = null;
        try {
            userService = ServiceLocator.getService(IUserService.class);
        } catch (Exception e) {
            ContentLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        String userid = "";
        WxUserLoginResult userInfo = userService.getWxUserInfo();

        if (userInfo != null) {
            userid = userInfo.getUserId();
        }
        // A missing or empty user id triggers the login first.
        if (TextUtils.isEmpty(userid)) {

            // adhead 模式
            userService.loginByAdHead(new Response.Listener<WxUserLoginResult>() {
                @Override
                public void onResponse(WxUserLoginResult response) {

                    onLoginResult(response);
                }

                public void onLoginResult(WxUserLoginResult result) {
                    // Sends regardless of what the login result contains.
                    sendRequest();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // A login failure goes through the same conversion and delivery as a request
                    // failure.
                    ParsedJsonRequest.this.onErrorResponse(error);
                }
            });
        } else {

            sendRequest();
        }

    }

    public final void sendRequest() {
        // Each call enqueues a new call; cancel reaches only the latest one.
        request.execute();
    }
    public final void cancel(){
        // Clears the inner listeners, so this wrapper hears nothing more; a login already in
        // progress can still send later.
        request.cancelRequest();
    }
}
