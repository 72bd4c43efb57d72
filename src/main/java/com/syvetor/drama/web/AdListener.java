/*
 * Callback for the overlay page's load results and touch areas. Its default setDisabledAreas
 * forwards to onDisableTouchAreas, so implementers need supply only that method.
 */
package com.syvetor.drama.web;

import com.syvetor.basis.componentprovider.web.JsContainer;
import com.syvetor.web.view.WebLoadListener;

import java.util.List;

/**
 * 浮层网页的回调：网页声明的触摸区域与加载结果。
 * 它也是 JS 接口的容器：DramaWebInterface 收到的触摸区域经 setDisabledAreas 交给 onDisableTouchAreas。
 */
public interface AdListener extends WebLoadListener, JsContainer, TouchAreaListener {

    void onDisableTouchAreas(List<DisableTouchAreaBean> areas);

    @Override
    default void setDisabledAreas(List<DisableTouchAreaBean> areas) {
        onDisableTouchAreas(areas);
    }
}
