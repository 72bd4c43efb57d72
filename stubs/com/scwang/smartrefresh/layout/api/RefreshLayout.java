/*
 * Stand-in for SmartRefreshLayout 1.x's layout type (com.scwang.smartrefresh.layout.api.RefreshLayout),
 * which the refresh listener receives. SmartRefreshLayout 1.x is not served here (see
 * SmartRefreshLayout); these are the members the code calls.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout finishRefresh();
}
