/*
 * Builds a confirm dialog's views in code on creation: a centred title, a subtitle and a row of
 * two equal-width buttons, filled from texts set beforehand. The setters only store values, and
 * onCreate reads them once, so they must be called before the first show; calls after that leave
 * the built views unchanged. Each button calls the listener if one is set, or else dismisses the
 * dialog; with a listener set, closing is left to the listener.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * A confirm dialog: a title, a subtitle and two buttons (A and B). Built in code, it needs no layout.
 */
public class CommonConfirmDialog extends Dialog {

    /** Gets the taps on the two buttons. */
    public interface OnBtnClickListener {
        /**
         * Called on a tap on button A; the dialog stays open unless the listener dismisses it.
         */
        void onBtnAClick();

        void onBtnBClick();
    }

    private CharSequence titleText;
    private CharSequence subTitle;
    private CharSequence btnAText;
    private CharSequence btnBText;
    private OnBtnClickListener listener;

    public CommonConfirmDialog(@NonNull Context context) {
        super(context);
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setSubTitle(CharSequence subTitle) {
        this.subTitle = subTitle;
    }

    public void setBtnAText(CharSequence btnAText) {
        this.btnAText = btnAText;
    }

    public void setBtnBText(CharSequence btnBText) {
        this.btnBText = btnBText;
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 20dp in pixels: at a density of 3.0 this is 60px, and half of it (30px) pads the
        // subtitle above and below.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setGravity(Gravity.CENTER);
        title.setText(titleText);
        // A null or empty title hides its view with GONE, so it takes no space in the column.
        title.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        root.addView(title, matchWrap());

        TextView sub = new TextView(context);
        sub.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        sub.setGravity(Gravity.CENTER);
        sub.setPadding(0, pad / 2, 0, pad / 2);
        sub.setText(subTitle);
        sub.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
        root.addView(sub, matchWrap());

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button a = new Button(context);
        a.setText(btnAText);
        a.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBtnAClick();
            } else {
                dismiss();
            }
        });
        Button b = new Button(context);
        b.setText(btnBText);
        b.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBtnBClick();
            } else {
                dismiss();
            }
        });
        // Width 0 with weight 1 on each button splits the row evenly between the two.
        buttons.addView(a, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons, matchWrap());
        setContentView(root);
    }

    private static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
