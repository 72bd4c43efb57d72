package com.syvetor.basis.net;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * Base of the app's API clients: the application context, the shared request queue, and the name of
 * the server-side service the client talks to.
 */
public abstract class BaseNetController {

    protected final Context context;
    protected final RequestQueue requestQueue;

    protected BaseNetController(Context context) {
        this.context = context.getApplicationContext();
        this.requestQueue = RequestQueueProvider.getRequestQueue(this.context);
    }

    /** The service this client's requests go to (the path segment after the host). */
    protected abstract String getBaseUrl();
}
