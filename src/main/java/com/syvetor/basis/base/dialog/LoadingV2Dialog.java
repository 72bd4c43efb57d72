/*
 * Builds a loading panel in code in onCreate: a spinner above a hint line on a rounded panel in
 * the constructor's colour, on a cleared window background so only the panel shows. The hint may
 * be set before or after creation: setHint stores it and applyHint pushes it to the view once that
 * exists, and onCreate applies whatever was stored. The hint's text colour is chosen from the
 * panel's luminance so it stays readable.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

/**
 * A loading dialog: a spinner with a hint line under it on a rounded panel of the given colour
 * (dark grey by default). Built in code, it needs no layout.
 */
public class LoadingV2Dialog extends Dialog {

    private static final int DEFAULT_PANEL = 0xCC333333;

    private final int panelColor;
    private TextView hintView;
    private CharSequence hint;

    public LoadingV2Dialog(@NonNull Context context) {
        super(context);
        this.panelColor = DEFAULT_PANEL;
    }

    /** @param panelColorRes the colour of the panel behind the spinner */
    public LoadingV2Dialog(@NonNull Context context, @ColorRes int panelColorRes) {
        super(context);
        // The resource is resolved to a colour int at construction, so onCreate and the luminance
        // check work on the resolved value.
        this.panelColor = ContextCompat.getColor(context, panelColorRes);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int pad = (int) (16 * density);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable panel = new GradientDrawable();
        panel.setColor(panelColor);
        panel.setCornerRadius(8 * density);
        root.setBackground(panel);

        ProgressBar spinner = new ProgressBar(context);
        root.addView(spinner, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        hintView = new TextView(context);
        // Luminance is measured with alpha forced to opaque; above 0.5 the text is black,
        // otherwise white. For the default grey 0x333333 the luminance is about 0.03, so the text
        // is white.
        hintView.setTextColor(ColorUtils.calculateLuminance(panelColor | 0xFF000000) > 0.5 ? Color.BLACK : Color.WHITE);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hintView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (8 * density);
        root.addView(hintView, lp);
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the rounded panel corners show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Pushes a hint set before creation onto the new view, since setHint could only store it
        // then.
        applyHint();
    }

    /** The line shown under the spinner; empty hides it. */
    public void setHint(CharSequence hint) {
        this.hint = hint;
        applyHint();
    }

    private void applyHint() {
        if (hintView == null) {
            return;
        }
        hintView.setText(hint);
        hintView.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
    }
}
