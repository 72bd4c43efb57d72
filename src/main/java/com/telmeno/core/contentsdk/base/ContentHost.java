package com.telmeno.core.contentsdk.base;

/**
 * Something that hosts content pages (base of unnamed.ContentFragmentHost).
 */
public interface ContentHost {
}
