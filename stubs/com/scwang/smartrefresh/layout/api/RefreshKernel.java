/*
 * Stand-in for SmartRefreshLayout 1.x's kernel type (com.scwang.smartrefresh.layout.api.RefreshKernel),
 * which the layout hands its header and content. SmartRefreshLayout 1.x is not served here (see
 * SmartRefreshLayout); the code only names the type (unnamed.RefreshComponent, unnamed.RefreshContent).
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
