/*
 * Stand-in for SmartRefreshLayout 1.x's header type (com.scwang.smartrefresh.layout.api.RefreshHeader).
 * SmartRefreshLayout 1.x is not served here (see SmartRefreshLayout). A header is a view.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();
}
