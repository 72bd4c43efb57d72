package com.telmeno.core.contentsdk.base;

/**
 * Which content source a component or item comes from.
 */
public enum ContentType {
    UNKNOWN,
    INFO_BAIDU
}
