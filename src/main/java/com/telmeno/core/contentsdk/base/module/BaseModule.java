/*
 * Stores the application and configuration passed to init, and runs a native-init hook lazily the
 * first time checkInit is called, caching the outcome in mInit. Subclasses override nativeInit to
 * do the real setup. init must run first, or nativeInit receives null for both values.
 * getApplicationContent returns the stored application, which is null before init.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentConfig2;

public abstract class BaseModule implements ContentModule {

    protected Application mApplication;
    protected ContentConfig2 mContentParams;
    /**
     * Only checkInit sets this; once it is true, nativeInit is not called again.
     */
    protected boolean mInit;

    @Override
    public void init(Application app, ContentConfig2 contentParams) {
        long startTime = System.currentTimeMillis();
        mApplication = app;
        mContentParams = contentParams;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927322008L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The default hook returns false, so without an override checkInit reports false and retries
     * on every call.
     */
    protected boolean nativeInit(Application app, ContentConfig2 contentParams) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927322008L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    protected boolean checkInit() {
        long startTime = System.currentTimeMillis();
        if (mInit) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927322008L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Stores the hook's result; a false result leaves mInit false, so the next checkInit calls
        // nativeInit again.
        boolean initialized = mInit = nativeInit(mApplication, mContentParams);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927322008L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return initialized;
    }

    @Override
    public Context getApplicationContent() {
        long startTime = System.currentTimeMillis();
        Application application = mApplication;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927322008L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }
}
