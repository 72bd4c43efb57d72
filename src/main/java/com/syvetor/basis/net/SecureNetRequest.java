package com.syvetor.basis.net;

import com.android.volley.Response;
import com.syvetor.basis.utils.AppContext;

import org.json.JSONObject;

/**
 * A {@link NetRequest} whose body goes out encrypted (see {@link NetIdentity#encodeParams}) and whose
 * reply may come back encrypted.
 */
public final class SecureNetRequest {

    private SecureNetRequest() {
    }

    public static void send(String url, JSONObject params, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        String body = NetIdentity.encodeParams(params == null ? new JSONObject() : params, false);
        NetRequest request = new NetRequest(url, body, listener, errorListener);
        request.setEncrypt(true);
        RequestQueueProvider.getRequestQueue(AppContext.getContext()).add(request);
    }
}
