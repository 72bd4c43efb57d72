/*
 * Stand-in for SmartRefreshLayout 1.x's refresh listener
 * (com.scwang.smartrefresh.layout.listener.OnRefreshListener). SmartRefreshLayout 1.x is not served
 * here (see SmartRefreshLayout). Called when the user pulls the layout to refresh.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
