package com.telmeno.core.contentsdk.base.info;

/**
 * Kind of a feed item.
 */
public enum InfoType {
    Ad,
    INFO,
    IMAGE,
    VIDEO,
    UNKNOWN
}
