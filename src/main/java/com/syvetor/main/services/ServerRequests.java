package com.syvetor.main.services;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.basis.net.NetIdentity;
import com.syvetor.basis.net.NetRequest;
import com.syvetor.basis.net.RequestQueueProvider;
import com.syvetor.basis.utils.AppContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 服务端请求：与 GiftRequestManager 相同的做法（当前服务器 + 服务名 + 接口名，基础参数加上本次参数，
 * 加密的请求体），经应用的请求队列发出。
 */
final class ServerRequests {

    private ServerRequests() {
    }

    /**
     * POSTs the base params plus {@code extra} to serviceName/funName on the current server; the reply
     * or the error goes to the listeners on the main thread (Volley's delivery).
     */
    static Request<JSONObject> post(Context context, String serviceName, String funName, JSONObject extra,
                                    Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        boolean debug = AppContextHolder.isDebug();
        String url = NetIdentity.getUrl(NetIdentity.getHost(context), funName, serviceName, debug);
        JSONObject params = NetIdentity.getBaseParams(context);
        if (extra != null) {
            Iterator<String> keys = extra.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    params.put(key, extra.opt(key));
                } catch (JSONException ignored) {
                    // keys come from a JSONObject: never null
                }
            }
        }
        NetRequest request = new NetRequest(url, NetIdentity.encodeParams(params, debug), listener, errorListener);
        request.setEncrypt(true);
        RequestQueueProvider.getRequestQueue(context).add(request);
        return request;
    }
}
