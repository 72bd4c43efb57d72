/*
 * Stand-in for SmartRefreshLayout 1.x's footer type (com.scwang.smartrefresh.layout.api.RefreshFooter).
 * SmartRefreshLayout 1.x is not served here (see SmartRefreshLayout); the code only names the type
 * (unnamed.FooterCreator).
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
