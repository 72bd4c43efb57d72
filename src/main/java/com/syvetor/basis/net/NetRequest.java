package com.syvetor.basis.net;

import android.util.Base64;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.EncryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A request to the app's server through Volley: POSTs its body (GET when there is none) and answers
 * with the reply parsed as a JSON object. An encrypted request may get its reply in the encrypted form
 * (Base64 of {@link EncryptUtils#encrypt(byte[], int)}), which is decoded before parsing.
 */
public class NetRequest extends JsonRequest<JSONObject> {

    private boolean encrypt;

    public NetRequest(String url, String body, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        super(body == null ? Method.GET : Method.POST, url, body, listener, errorListener);
    }

    /** Sends the params as a JSON body and delivers the JSON reply. */
    public static void send(String url, JSONObject params, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        NetRequest request = new NetRequest(url, params == null ? null : params.toString(), listener, errorListener);
        RequestQueueProvider.getRequestQueue(AppContext.getContext()).add(request);
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String text = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "UTF-8")).trim();
            JSONObject json;
            try {
                json = new JSONObject(text);
            } catch (JSONException notPlain) {
                if (!encrypt) {
                    throw notPlain;
                }
                byte[] decoded = EncryptUtils.decrypt(Base64.decode(text, Base64.DEFAULT));
                json = new JSONObject(new String(decoded, StandardCharsets.UTF_8));
            }
            return Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
