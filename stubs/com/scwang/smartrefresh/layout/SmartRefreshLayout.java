/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which is
 * not served at the API the code uses. A small working replacement over androidx
 * SwipeRefreshLayout: the content is its child as in SmartRefreshLayout, a pull runs the
 * OnRefreshListener, finishRefresh() ends the refresh. The pull indicator is SwipeRefreshLayout's
 * own; the header set with setRefreshHeader is not drawn. (The listener type is written
 * out in full below: SwipeRefreshLayout has a nested OnRefreshListener of its own.)
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(
            final com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        if (listener == null) {
            super.setOnRefreshListener(null);
        } else {
            super.setOnRefreshListener(() -> listener.onRefresh(SmartRefreshLayout.this));
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }
}
