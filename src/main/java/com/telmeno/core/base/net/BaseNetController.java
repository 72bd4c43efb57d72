package com.telmeno.core.base.net;

import android.content.Context;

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

    /** Cancels the requests this controller made that have not been answered yet. */
    public void destroy() {
        if (mContext != null) {
            RequestQueueHolder.getRequestQueue(mContext).cancelAll(this);
        }
    }
}
