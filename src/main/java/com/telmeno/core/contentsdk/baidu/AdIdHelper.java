/*
 * Supplies a per-install random identifier and the application Context used to store it.
 * getOrCreateId reads the id from a SharedPrefs store built on getContext(). If nothing is stored,
 * it makes an id from a random UUID and saves it, so later calls return the same value. The class
 * is used only through its static methods.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.contentsdk.base.module.LoaderModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;

import java.util.UUID;

import unnamed.SharedPrefs;

final class AdIdHelper {
    private AdIdHelper() {
        // Throws on any attempt to construct the class, including a reflective one, so the helper
        // stays static-only.
        throw new RuntimeException(AdIdHelper.class.getSimpleName() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Returns the stored 16-character id, creating and saving a random one on first use.
    static String getOrCreateId() {
        long start = System.currentTimeMillis();
        // A new SharedPrefs is built on each call; the stored value, not this object, carries the
        // id from one call to the next.
        SharedPrefs sp = new SharedPrefs(getContext(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        String id = sp.getString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An absent or empty value counts as unset; a stored non-empty value is returned as is,
        // without any check of its length.
        if (TextUtils.isEmpty(id)) {
            // A random UUID renders as 36 characters; after the replacement, only the first 16
            // characters of the result are kept and saved.
            id = UUID.randomUUID().toString().replace(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), "").substring(0, 16);
            sp.putString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927322040L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    static Context getContext() {
        long start = System.currentTimeMillis();
        // The context comes from whatever LoaderModule ModuleRegistry returns, so both methods
        // depend on that module being available here.
        Context applicationContent = ModuleRegistry.getModule(LoaderModule.class).getApplicationContent();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927322040L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return applicationContent;
    }
}
