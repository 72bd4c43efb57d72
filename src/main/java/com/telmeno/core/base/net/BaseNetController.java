package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Base of the SDK's controllers for one server service: the URLs are the host, the service
 * (function) name and a path; requests made with {@link #requestBuilder()} are cancelled by
 * {@link #destroy()}.
 */
public abstract class BaseNetController {

    protected final Context mContext;

    public BaseNetController(Context context) {
        this.mContext = context;
    }

    /** The service's name, the first part of its URLs' paths. */
    protected abstract String getFunName();

    protected String getHost() {
        return NetHostConfig.getHost();
    }

    protected String getUrl(String path) {
        return NetUrlHelper.buildUrl(getHost(), getFunName(), path);
    }

    protected String getUrl(String funName, String path) {
        return NetUrlHelper.buildUrl(getHost(), funName, path);
    }

    protected NetRequest.Builder requestBuilder() {
        NetRequest.Builder builder = NetRequest.newBuilder(mContext);
        builder.tag = this;
        return builder;
    }

    /** Posts {@code body} to {@code path} of this service. */
    protected void post(String path, JSONObject body, Response.Listener<JSONObject> listener,
                        Response.ErrorListener errorListener) {
        requestBuilder()
                .setUrl(getUrl(path))
                .setJsonBody(body)
                .setMethod(Request.Method.POST)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .build()
                .request();
    }

    /** Cancels the requests this controller made that have not been answered yet. */
    public void destroy() {
        if (mContext != null) {
            RequestQueueHolder.getRequestQueue(mContext).cancelAll(this);
        }
    }
}
