package com.syvetor.web.view;

/**
 * Told by a {@link QuanWebView} when its page has loaded (true) or failed (false).
 */
public interface WebLoadListener {
    void onLoadFinish(boolean isLoadFinish);
}
