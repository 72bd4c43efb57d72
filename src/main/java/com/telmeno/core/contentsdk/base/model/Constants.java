/*
 * Holds shared keys and settings as interface fields, which are implicitly public, static and
 * final; the string keys come from StringDecoder.decode when the interface initializes.
 */
package com.telmeno.core.contentsdk.base.model;

import com.syvetor.vipgift.StringDecoder;

/**
 * Constant configs for usage
 */
public interface Constants {

    /**
     * Not a compile-time constant, so callers read the decoded value at run time rather than
     * inlining it.
     */
    String firstKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String secondKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String thirdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Evaluates to "2147483647".
     */
    String maxIntText = String.valueOf(Integer.MAX_VALUE);
    /**
     * A compile-time constant, so it is copied into classes that read it and they must be
     * recompiled if it changes.
     */
    int code = 1090;
    /**
     * These names repeat the outer ones but are separate fields, reached as ConfigKeys.firstKey
     * and so on.
     */
    interface ConfigKeys {
        String firstKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String thirdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    interface AuthKeys {
        String firstKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    interface ApiKeys {
        String firstKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String thirdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fourthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    interface CacheKeys {
        String firstKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
