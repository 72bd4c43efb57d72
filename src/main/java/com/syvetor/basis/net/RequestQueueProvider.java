package com.syvetor.basis.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The one Volley queue the app's requests go through (HttpURLConnection, responses cached on disk).
 */
public final class RequestQueueProvider {

    private static final String CACHE_DIR = "volley";

    private static volatile RequestQueue queue;

    private RequestQueueProvider() {
    }

    public static RequestQueue getRequestQueue(Context context) {
        RequestQueue q = queue;
        if (q == null) {
            synchronized (RequestQueueProvider.class) {
                q = queue;
                if (q == null) {
                    File cacheDir = new File(context.getApplicationContext().getCacheDir(), CACHE_DIR);
                    q = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
                    q.start();
                    queue = q;
                }
            }
        }
        return q;
    }
}
