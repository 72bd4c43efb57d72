/*
 * Stand-in for SmartRefreshLayout 1.x's classic text header
 * (com.scwang.smartrefresh.layout.header.ClassicsHeader). SmartRefreshLayout 1.x is not served here
 * (see SmartRefreshLayout): this replacement shows SwipeRefreshLayout's own pull indicator, so the
 * header is a plain, empty view that the layout accepts.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }
}
