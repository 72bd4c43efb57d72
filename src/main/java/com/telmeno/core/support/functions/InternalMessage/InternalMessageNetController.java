/*
 * Sends the request that asks the server whether there are new internal messages, as a POST with
 * an empty JSON body to the path resolved through the inherited getUrl. Success and failure
 * responses go straight to the listeners the caller passes in. An exception while building or
 * sending the request is logged and handed to the failure listener wrapped in a VolleyError, so
 * the caller handles it the same way as a network error.
 */
package com.telmeno.core.support.functions.InternalMessage;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetHostConfig;
import com.telmeno.core.base.net.NetRequest;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

import unnamed.AppLogger;

public class InternalMessageNetController extends BaseNetController {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public InternalMessageNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1696927315791L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected String getHost() {
        long startTime = System.currentTimeMillis();
        // The host comes from the shared NetHostConfig rather than being fixed in this class.
        String host = NetHostConfig.getHost();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1696927315791L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    public void fetchMessageStatus(Response.Listener<JSONObject> success, Response.ErrorListener failure) {
        long startTime = System.currentTimeMillis();
        String path = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            // setMethod(1) is Volley's POST. The retry policy sets a 30000 ms first timeout and at
            // most 3 retries. With a multiplier of 1.0, Volley adds the current timeout to itself
            // on each retry, so the attempts wait 30 s, 60 s, 120 s, then 240 s.
            NetRequest request = (NetRequest) NetRequest.newBuilder(AdCoreConfig.getApplication()).setUrl(path).setJsonBody(jsonObject).setSuccessListener(success).setErrorListener(failure).setMethod(1)
                    .setRetryPolicy(new DefaultRetryPolicy(30000, 3, 1.0F))
                    .build();
            request.request();
        } catch (Exception e) {
            AppLogger.logException(logTag, e);
            e.printStackTrace();
            // With a null failure listener, the exception is only logged.
            if (failure != null) {
                failure.onErrorResponse(new VolleyError(e));
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1696927315791L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
