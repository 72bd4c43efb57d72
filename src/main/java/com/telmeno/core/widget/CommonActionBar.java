/*
 * Builds a horizontal, vertically centred title bar entirely in code: a square back icon followed
 * by a one-line title that takes the remaining width. Callers fill it through setTitle and
 * setBackButtonOnClickListener, and until a listener is set the icon does nothing when tapped.
 */
package com.telmeno.core.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The SDK pages' title bar: a back button and a title.
 */
public class CommonActionBar extends LinearLayout {

    private final ImageView backButton;
    private final TextView titleView;

    public CommonActionBar(Context context) {
        this(context, null);
    }

    public CommonActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Sizes are dp times the screen density, truncated by the int cast: at density 2.0 the
        // icon is 96 px square with 24 px padding, and at 1.5 it is 72 px with 18 px.
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (48 * density);
        int padding = (int) (12 * density);

        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setPadding(padding, padding, padding, padding);
        backButton.setContentDescription(context.getString(android.R.string.cancel));
        addView(backButton, new LayoutParams(size, size));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Zero width with weight 1 gives the title all the space left beside the icon, and long
        // titles stay on one line ending in an ellipsis.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        setMinimumHeight(size);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setBackButtonOnClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }
}
