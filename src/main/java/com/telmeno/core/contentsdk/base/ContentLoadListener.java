package com.telmeno.core.contentsdk.base;

/**
 * Told when a content request fails (ContentRequest reports the error to the listener of
 * the pending request: an InfoListener, a ContentViewCallback or an AdSourceListener).
 */
public interface ContentLoadListener {

    void onLoadedError(String error);
}
