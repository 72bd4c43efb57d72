/*
 * Draws a rounded-rectangle border painted with a sweep gradient, and turns that gradient by an
 * animated angle. While the view is attached, a looping animator moves the angle from 0 to 360
 * degrees each turn and asks for a redraw. At each repeat it swaps between the two colour sets
 * when a second set exists and the mode is not MODE_RUN. onDraw reads the shared angle, mode and
 * set flag to build the gradient; in MODE_FLASH the gradient is never rotated, so only the swap of
 * sets shows.
 */
package com.telmeno.core.adcore.ad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A running light around an ad: a coloured border whose colours turn round the view. With a second
 * set of colours, {@link #MODE_ALTERNATE} switches between the two sets on every turn.
 */
public class AdMarqueeView extends View {
    /** The colours turn round the border. */
    public static final int MODE_RUN = 1;
    /** The border flashes between the colour sets. */
    public static final int MODE_FLASH = 2;
    /** The colours turn round and switch sets on every turn. */
    public static final int MODE_ALTERNATE = 3;

    private static final long TURN_MS = 1500L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Matrix matrix = new Matrix();
    /**
     * Two equal colours by default, because a SweepGradient with no positions array needs at least
     * two colours; a single colour passed to setColors is doubled for the same reason.
     */
    private int[] colors = {0xffffcc00, 0xffffcc00};
    private int[] secondColors;
    private boolean useSecond;
    private int mode = MODE_RUN;
    private float angle;
    private ValueAnimator animator;

    public AdMarqueeView(Context context) {
        this(context, null);
    }

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setColors(int[] colors) {
        setColors(colors, null);
    }

    public void setColors(int[] colors, int[] secondColors) {
        if (colors != null && colors.length > 0) {
            // One colour becomes two copies of it, e.g. {red} gives {red, red}; a null or empty
            // array keeps the current colours.
            this.colors = colors.length > 1 ? colors : new int[]{colors[0], colors[0]};
        }
        // A second set of fewer than two colours is dropped, which turns the swapping off; the
        // flag is reset so drawing starts again on the first set.
        this.secondColors = secondColors != null && secondColors.length > 1 ? secondColors : null;
        useSecond = false;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator is made on each attach; the detach below cancels it and drops it.
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(TURN_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(android.animation.Animator a) {
                // Runs once per finished turn (every 1500 ms), so in MODE_FLASH and MODE_ALTERNATE
                // the sets swap each turn; in MODE_RUN the flag stays as it is.
                if (secondColors != null && mode != MODE_RUN) {
                    useSecond = !useSecond;
                }
            }
        });
        animator.start();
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
        // Inset by half the stroke so the whole stroke stays inside the view; e.g. a stroke of 6
        // on a 200x100 view gives 3,3 to 197,97.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        int[] current = useSecond && secondColors != null ? secondColors : colors;
        Shader shader = new SweepGradient(getWidth() / 2f, getHeight() / 2f, current, null);
        // Rotating the shader's local matrix about the centre moves the colours round while the
        // border itself stays still.
        matrix.setRotate(mode == MODE_FLASH ? 0f : angle, getWidth() / 2f, getHeight() / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawRoundRect(rect, half * 2, half * 2, paint);
    }
}
