/*
 * An AlertDialog whose only content is a centred indeterminate spinner inside a padded frame,
 * built when the dialog is first created.
 */
package com.telmeno.core.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A dialog showing only a spinning progress indicator.
 */
public class ProgressDialog extends AlertDialog {

    public ProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(getContext());
        // 24 dp of padding on every side, for example 72 px at density 3.0.
        int padding = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(getContext());
        content.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The view must be set before super.onCreate, which builds the dialog's layout from it;
        // set afterwards it would not appear.
        setView(content);
        super.onCreate(savedInstanceState);
    }
}
