package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * A dialog whose content is the layout {@link #getLayoutResource()}, set up in {@link #init()}; it
 * animates in when shown ({@link #getInAnimation()}) and out when dismissed ({@link #getOutAnimation()}),
 * and {@link #callDismiss()} closes it once the out animation has run.
 */
public abstract class AnimationDialog extends Dialog {

    private static final long DURATION_MS = 200L;

    private boolean dismissing;

    public AnimationDialog(@NonNull Context context) {
        super(context);
    }

    public AnimationDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @LayoutRes
    protected abstract int getLayoutResource();

    /** Finds and sets up the views, once the layout is set. */
    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        init();
    }

    /** The animation the content plays when the dialog shows: fade and grow in. */
    protected AnimationSet getInAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.addAnimation(new ScaleAnimation(0.9f, 1f, 0.9f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.setDuration(DURATION_MS);
        return set;
    }

    /** The animation the content plays when the dialog goes: fade and shrink out. */
    protected AnimationSet getOutAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.addAnimation(new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.setDuration(DURATION_MS);
        set.setFillAfter(true);
        return set;
    }

    @Override
    public void show() {
        super.show();
        dismissing = false;
        View content = contentView();
        AnimationSet in = getInAnimation();
        if (content != null && in != null) {
            content.startAnimation(in);
        }
    }

    /** Plays the out animation, then closes the dialog through {@link #callDismiss()}. */
    @Override
    public void dismiss() {
        if (dismissing || !isShowing()) {
            if (!isShowing()) {
                super.dismiss();
            }
            return;
        }
        View content = contentView();
        AnimationSet out = getOutAnimation();
        if (content == null || out == null) {
            callDismiss();
            return;
        }
        dismissing = true;
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                content.post(AnimationDialog.this::callDismiss);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        content.startAnimation(out);
    }

    /** Closes the dialog; subclasses hook their close handling here. */
    protected void callDismiss() {
        dismissing = false;
        View content = contentView();
        if (content != null) {
            content.clearAnimation();
        }
        super.dismiss();
    }

    /** Closes the dialog at once, without the out animation. */
    public void dismissNoAnimation() {
        callDismiss();
    }

    private View contentView() {
        if (getWindow() == null) {
            return null;
        }
        ViewGroup root = getWindow().getDecorView().findViewById(android.R.id.content);
        if (root == null || root.getChildCount() == 0) {
            return null;
        }
        return root.getChildAt(0);
    }
}
