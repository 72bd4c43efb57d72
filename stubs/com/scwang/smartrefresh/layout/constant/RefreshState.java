/*
 * Stand-in for SmartRefreshLayout 1.x's state type (com.scwang.smartrefresh.layout.constant.RefreshState).
 * SmartRefreshLayout 1.x is not served here (see SmartRefreshLayout); the code only names the type
 * (unnamed.RefreshContent).
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
}
