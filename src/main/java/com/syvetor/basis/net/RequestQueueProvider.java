package com.syvetor.basis.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.telmeno.core.base.net.RequestQueueHolder;

/**
 * The one Volley queue the app's requests go through: the same queue as the SDK's
 * ({@link RequestQueueHolder}).
 */
public final class RequestQueueProvider {

    private RequestQueueProvider() {
    }

    public static RequestQueue getRequestQueue(Context context) {
        return RequestQueueHolder.getRequestQueue(context);
    }
}
