package com.syvetor.basis.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * View helpers.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Takes the view out of its parent, if it has one. */
    public static void detachSafety(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            try {
                ((ViewGroup) parent).removeView(view);
            } catch (Exception ignored) {
            }
        }
    }
}
