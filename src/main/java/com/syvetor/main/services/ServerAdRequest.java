/*
 * Fetches one reward result from the server. load posts the builder's value under a decoded field
 * name, and onReply parses one field of the reply into an AdResult that getResult returns. The
 * builder's current callback then hears onAdLoaded or onAdFailed. destroy sets a flag that
 * silences every later load, reply and error, and cancels the request in flight.
 */
package com.syvetor.main.services;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.syvetor.basis.componentprovider.syh.AdLoadCallback;
import com.syvetor.basis.componentprovider.syh.AdRequest;
import com.syvetor.basis.componentprovider.syh.bean.AdRequestBuilder;
import com.syvetor.basis.componentprovider.syh.bean.AdResult;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求广告结果（奖励信息）：把请求参数的值发给服务端，回复解析为 {@link AdResult}；
 * 成功 onAdLoaded，失败 onAdFailed。服务名、接口名与字段名藏在代码里。
 */
final class ServerAdRequest implements AdRequest {

    private static final String TAG = "ServerAdRequest";

    private final AdRequestBuilder builder;
    private Request<JSONObject> request;
    private AdResult result;
    private boolean destroyed;

    ServerAdRequest(AdRequestBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void setCallback(AdLoadCallback callback) {
        builder.setCallback(callback);
    }

    @Override
    public void load() {
        if (destroyed) {
            return;
        }
        // Falls back to the application context when the builder carries none.
        Context context = builder.getContext() != null ? builder.getContext() : AppContext.getContext();
        JSONObject extra = new JSONObject();
        try {
            extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), builder.getValue());
        } catch (JSONException ignored) {
            // a String value always fits
        }
        // The returned request is kept so that destroy can cancel it.
        request = ServerRequests.post(context,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                extra, this::onReply, error -> onFailed(error.getMessage()));
    }

    private void onReply(JSONObject response) {
        if (destroyed) {
            return;
        }
        // A parse error is logged and leaves this null, and the callback still hears onAdLoaded,
        // with getResult then returning null.
        AdResult parsed = null;
        try {
            parsed = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), AdResult.class);
        } catch (Exception e) {
            LogUtils.error(TAG, e);
        }
        // The field is overwritten even with null, so a result from an earlier load does not
        // outlive a reply that failed to parse.
        result = parsed;
        // The callback is read from the builder at each event, so a callback set after load still
        // hears this reply.
        AdLoadCallback callback = builder.getCallback();
        if (callback != null) {
            callback.onAdLoaded();
        }
    }

    private void onFailed(String message) {
        if (destroyed) {
            return;
        }
        LogUtils.warn(TAG, message);
        AdLoadCallback callback = builder.getCallback();
        if (callback != null) {
            callback.onAdFailed(message);
        }
    }

    @Override
    public AdResult getResult() {
        return result;
    }

    @Override
    public void destroy() {
        // The flag is set before cancelling, so the checks in onReply and onFailed drop any reply
        // already on its way, and a later load returns at once.
        destroyed = true;
        if (request != null) {
            request.cancel();
            request = null;
        }
    }
}
