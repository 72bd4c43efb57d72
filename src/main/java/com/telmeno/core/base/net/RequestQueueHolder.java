/*
 * Creates one Volley queue on the first call and returns that same queue to every later caller.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley queue the SDK's requests go through.
 */
public final class RequestQueueHolder {

    private static volatile RequestQueue requestQueue;

    private RequestQueueHolder() {
    }

    public static RequestQueue getRequestQueue(Context context) {
        // Double-checked locking: the volatile read and the recheck under the lock make concurrent
        // first callers create only one queue.
        RequestQueue queue = requestQueue;
        if (queue == null) {
            synchronized (RequestQueueHolder.class) {
                queue = requestQueue;
                if (queue == null) {
                    // The application context keeps the long-lived queue from holding an activity;
                    // the given context is used only when it has none.
                    Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                    queue = Volley.newRequestQueue(appContext);
                    requestQueue = queue;
                }
            }
        }
        return queue;
    }
}
