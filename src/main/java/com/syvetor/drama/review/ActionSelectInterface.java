/*
 * Page JavaScript can call onTextSelected on this bridge object through @JavascriptInterface, and
 * it forwards the selected text to a SelectCallback. With a null callback, these calls do nothing.
 */
package com.syvetor.drama.review;

import android.webkit.JavascriptInterface;

/**
 * 注入网页的 JS 接口：网页把用户选中的文字交给页面
 */
public class ActionSelectInterface {

    private final SelectCallback callback;

    public ActionSelectInterface(SelectCallback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void onTextSelected(String selectText) {
        if (callback != null) {
            callback.onTextSelected(selectText);
        }
    }

    public interface SelectCallback {
        void onTextSelected(String selectText);
    }
}
