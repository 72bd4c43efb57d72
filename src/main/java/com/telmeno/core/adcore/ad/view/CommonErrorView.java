package com.telmeno.core.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The error state of a content page: a tap on it asks for a refresh.
 */
public class CommonErrorView extends FrameLayout {

    public CommonErrorView(Context context) {
        super(context);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
