/*
 * Lazily builds one shared OkHttpClient and hands the same instance to every caller. The client
 * has 15-second write, read and connect timeouts and a HeaderRewriteInterceptor, and creation is
 * guarded by double-checked locking on the class.
 */
package com.telmeno.core.contentsdk.base.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import com.syvetor.vipgift.StringDecoder;

final class OkHttpClientHolder {

    /**
     * Assigned once inside the synchronized block and read by getClient.
     */
    private static OkHttpClient client;

    public static OkHttpClient getClient() {
        long started = System.currentTimeMillis();
        long elapsed;

        if (client == null) {
            synchronized (OkHttpClientHolder.class) {
                try {
                    // The second null check inside the lock stops two threads that both passed the
                    // outer check from each building a client.
                    if (client == null) {
                        client = new OkHttpClient.Builder()
                                .writeTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                                .readTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                                .connectTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                                .addInterceptor(new HeaderRewriteInterceptor())
                                .build();
                    }
                } catch (Throwable e) {
                    elapsed = System.currentTimeMillis() - started;
                    if (elapsed > 1696927322014L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // A builder failure is rethrown, and client stays null, so the next call tries
                    // again.
                    throw e;
                }
            }
        }

        OkHttpClient okHttpClient = client;
        elapsed = System.currentTimeMillis() - started;
        if (elapsed > 1696927322014L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return okHttpClient;
    }
}
