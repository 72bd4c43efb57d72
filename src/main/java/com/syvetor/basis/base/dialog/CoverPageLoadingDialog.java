package com.syvetor.basis.base.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * A loading dialog that covers the whole page, with a description line.
 */
public class CoverPageLoadingDialog extends LoadingV2Dialog {

    private static final int COVER_COLOR = 0x99000000;

    /**
     * @param desc                  the description shown under the spinner
     * @param cancelable            whether back closes it
     * @param cancelOnTouchOutside  whether a tap outside the spinner closes it
     */
    public CoverPageLoadingDialog(@NonNull Context context, String desc, boolean cancelable,
                                  boolean cancelOnTouchOutside) {
        super(context);
        setHint(desc);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(COVER_COLOR));
            window.setDimAmount(0f);
        }
    }

    /** Shows the dialog with the given description. */
    public void showDesc(String desc) {
        setHint(desc);
        if (!isShowing()) {
            show();
        }
    }
}
