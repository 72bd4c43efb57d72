/*
 * Stand-in for SmartRefreshLayout 1.x's header/footer movement style
 * (com.scwang.smartrefresh.layout.constant.SpinnerStyle). SmartRefreshLayout 1.x is not served
 * here (see SmartRefreshLayout). The code only names the type (unnamed.RefreshComponent); the one
 * style listed is how this replacement's indicator moves: with the pull.
 */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
