package com.telmeno.core.contentsdk.base.model;

import com.syvetor.vipgift.StringDecoder;

/**
 * The content type a fetched ContentConfig names. getType() is the type name the server puts
 * in the config; like the other config names, it is hidden.
 */
public enum ContentConfigType {
    INFO(StringDecoder.decode(new byte[]{}, new byte[]{})),
    HOT_SEARCH(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private final String type;

    ContentConfigType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
