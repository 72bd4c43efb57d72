/*
 * WebView built on DWebView in which text selection can be switched on and off. While selection is
 * disabled, both startActionMode overloads return null instead of starting the selection toolbar.
 * The mode most recently started is kept so that clearSelection can finish it.
 */
package com.syvetor.drama.review.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;

import wendu.dsbridge.DWebView;

/**
 * 网页浏览页的 WebView：采集模式下允许选中文字，阅读模式下不出现选择菜单
 */
public class NoteWebView extends DWebView {

    private boolean selectionEnabled;

    private ActionMode selectionActionMode;

    public NoteWebView(Context context) {
        super(context);
    }

    public NoteWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否允许选中文字
     */
    public void setSelectionEnabled(boolean enabled) {
        selectionEnabled = enabled;
        // Turning selection off also ends a selection already on screen.
        if (!enabled) {
            clearSelection();
        }
    }

    /**
     * 取消当前的文字选择
     */
    public void clearSelection() {
        if (selectionActionMode != null) {
            selectionActionMode.finish();
            selectionActionMode = null;
        }
    }

    /**
     * 以默认命名空间注入 JS 对象
     */
    public void addJavascriptInterface(Object object) {
        addJavascriptObject(object, null);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        return keepSelectionMode(selectionEnabled ? super.startActionMode(callback) : null);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        return keepSelectionMode(selectionEnabled ? super.startActionMode(callback, type) : null);
    }

    private ActionMode keepSelectionMode(ActionMode mode) {
        // A null mode overwrites the stored one, so after a refused start, clearSelection has
        // nothing left to finish.
        selectionActionMode = mode;
        return mode;
    }
}
