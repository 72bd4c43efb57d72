/*
 * Draws an arc whose sweep is the progress times 360 degrees, starting at the top. The progress is
 * set from outside, for example from an animator's updates; the view only holds that animator so
 * it can cancel it on detach.
 */
package com.telmeno.core.adcore.ad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress (0 to 1), e.g. a countdown around a close button.
 */
public class CircleProgressView2 extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private ValueAnimator animator;

    public CircleProgressView2(Context context) {
        this(context, null);
    }

    public CircleProgressView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4f);
    }

    public void setProgressColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setProgressWidth(float width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * @param progress from 0 (empty) to 1 (full)
     */
    public void setProgress(float progress) {
        // Out-of-range values are clamped, so 1.5 draws a full ring and -0.2 an empty one.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    /**
     * The animator that drives the progress; it is cancelled when the view leaves the window.
     */
    public void setAnimator(ValueAnimator animator) {
        // Kept only so onDetachedFromWindow can cancel it; the view neither starts it nor reads
        // its values.
        this.animator = animator;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2f;
        // Padding and half the stroke width are taken off each side so the round-capped stroke is
        // not cut off at the view edges.
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        // -90 degrees starts at twelve o'clock; a progress of 0.25 sweeps 90 degrees clockwise to
        // three o'clock.
        canvas.drawArc(oval, -90f, 360f * progress, false, paint);
    }
}
