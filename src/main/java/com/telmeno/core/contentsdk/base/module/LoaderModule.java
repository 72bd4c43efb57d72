/*
 * Declares a module that creates a content info provider and also loads info directly, on top of
 * the content module contract. Its fallback's createLoader raises no error and returns a new
 * DefaultInfoProvider. Its loadInfo only raises an error toast with a decoded message. A caller
 * that goes through createLoader gets a default provider object, while one that calls loadInfo
 * gets only the toast.
 */
package com.telmeno.core.contentsdk.base.module;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.info.ContentInfoProvider;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.ContentInfoLoader;

public interface LoaderModule extends ContentInfoLoader, ContentModule {
    ContentInfoProvider createLoader(Context context, InfoConfig infoConfig, ContentConfig contentConfig);

    public static final class DefaultLoaderModule extends ContentModule.DefaultContentModule implements LoaderModule {
        public DefaultLoaderModule() {
        }

        @Override
        public ContentInfoProvider createLoader(Context context, InfoConfig infoConfig, ContentConfig contentConfig) {
            long startTime = System.currentTimeMillis();
            // The context and both configs are ignored, and each call returns a separate provider.
            ContentInfoProvider.DefaultInfoProvider provider = new ContentInfoProvider.DefaultInfoProvider();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927322008L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return provider;
        }

        @Override
        public void loadInfo(Context context, InfoConfig infoConfig, ContentConfig contentConfig) {
            long startTime = System.currentTimeMillis();
            ContentLog.toastError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927322008L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
