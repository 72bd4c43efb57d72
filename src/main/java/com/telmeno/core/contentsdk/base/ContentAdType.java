package com.telmeno.core.contentsdk.base;

/**
 * Kind of ad a content page asks its AdController for.
 */
public enum ContentAdType {
}
