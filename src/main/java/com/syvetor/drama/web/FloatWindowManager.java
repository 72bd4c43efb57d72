/*
 * Single shared entry to the drama overlay page. Showing, opening a feature and re-showing are all
 * passed to one DramaWindowController. update and refresh both re-show the overlay on the top
 * activity, and only when the controller agrees to show there. The page's reported state is kept
 * in a nested Window holder.
 */
package com.syvetor.drama.web;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.drama.windows.DramaWindowController;
import com.syvetor.drama.windows.WindowController;

/**
 * 短剧浮层网页的唯一入口：持有一个 DramaWindowController，
 * 以及网页通过 floatWindowStateChange 报来的浮窗状态。
 */
public final class FloatWindowManager {

    public static final FloatWindowManager INSTANCE = new FloatWindowManager();

    private final DramaWindowController windowController = new DramaWindowController();

    private final Window window = new Window();

    private FloatWindowManager() {
    }

    /**
     * getInstance, instance and INSTANCE all give the same object.
     */
    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    public static FloatWindowManager instance() {
        return INSTANCE;
    }

    public static WindowController getWindowController() {
        return INSTANCE.windowController;
    }

    /**
     * 网页报来的浮窗状态
     */
    public Window getWindow() {
        return window;
    }

    /**
     * 浮层是否在前台（此时由网页处理返回键）
     */
    public boolean isShowing() {
        return windowController.isShowing();
    }

    public void show(Activity activity) {
        windowController.show(activity);
    }

    /**
     * 打开浮层网页的某个功能
     *
     * @param feature 功能
     * @param action  动作
     * @param payload 剧集 id 等参数
     */
    public void open(int feature, int action, String payload) {
        // A null payload becomes an empty string, so onEvent is not handed null from here.
        windowController.onEvent(feature, action, payload == null ? "" : payload);
    }

    /**
     * 数据变了：在浮层所在的页面上重新显示浮层
     */
    public void update() {
        showOnTopActivity();
    }

    /**
     * 领奖后：在浮层所在的页面上重新显示浮层
     */
    public void refresh() {
        showOnTopActivity();
    }

    private void showOnTopActivity() {
        Activity top = ActivityUtils.getTopActivity();
        // Nothing happens when no activity is on top or when the controller declines that
        // activity.
        if (top != null && windowController.shouldShow(top)) {
            windowController.show(top);
        }
    }

    /**
     * 浮窗状态
     */
    public static final class Window {

        /**
         * volatile, so a write made on one thread is seen on others.
         */
        private volatile String state;

        public void setState(String state) {
            this.state = state;
        }
    }
}
