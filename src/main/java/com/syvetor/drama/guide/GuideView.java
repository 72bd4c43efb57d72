/*
 * Full-screen overlay that paints a translucent black mask over its children with a rounded
 * transparent hole over a target view's on-screen bounds. setHighlightView records the target's
 * screen rectangle, which is only set if the target already has a non-zero size. showGuide then
 * posts a 350 ms animation that shrinks the hole from the whole screen down to that rectangle. A
 * touch that goes down inside the rectangle reports onClick(false) at once. A touch that goes down
 * outside is consumed and reports onClick(true) when it lifts.
 */
package com.syvetor.drama.guide;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ScreenUtils;

import unnamed.ViewEntry;

public class GuideView extends FrameLayout {

    interface GuideClickListener {
        void onClick(boolean outsideHighlight);
    }

    /**
     * Stays null until a laid-out target is set. While it is null, drawMask paints nothing.
     */
    private int[] location;
    //高亮区域
    private float left, right, top, bottom;
    /**
     * Animated hole bounds. They start as the full screen, so no mask shows before the animation
     * runs.
     */
    private float animLeft, animTop, animRight, animBottom;
    private final int screenHeight = ScreenUtils.getAppScreenHeight();
    private final int screenWidth = ScreenUtils.getAppScreenWidth();

    private ValueAnimator animator;

    private boolean touchStarted = false;

    private ViewEntry highlight;

    private final Paint maskPaint = new Paint();

    private GuideClickListener clickListener;

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, AttributeSet att) {
        this(context, att, 0);
    }

    public GuideView(Context context, AttributeSet att, int defValue) {
        super(context, att, defValue);
        maskPaint.setAntiAlias(true);
        maskPaint.setDither(true);
        // The alpha byte 0xd9 is 217 of 255, which makes the mask about 85% opaque black.
        maskPaint.setColor(0xd9000000);
        animLeft = 0;
        animTop = 0;
        animRight = screenWidth;
        animBottom = screenHeight;
    }

    public void setHighlightView(ViewEntry highlight) {
        this.highlight = highlight;
        // Screen coordinates are used because onTouchEvent compares them with getRawX and getRawY,
        // which are screen-relative too.
        location = getViewLocation(highlight.view);
        if (location != null) {
            left = location[0];
            top = location[1];
            right = location[0] + highlight.view.getWidth();
            bottom = location[1] + highlight.view.getHeight();
        }
    }

    public void showGuide() {
        if (highlight != null) {
            // Posting to the target's queue runs the animation on the UI thread after the layout
            // pass already queued there.
            highlight.view.post(() -> startAnimation());
        }
    }

    private void startAnimation() {
        // The animator is built once and restarted on each showGuide call.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(350);
            animator.addUpdateListener(this::onAnimationUpdate);
        }
        animator.start();
    }

    @SuppressWarnings("unused")
    private void onAnimationUpdate(ValueAnimator animator) {
        float value = (float) animator.getAnimatedValue();

        // The hole moves linearly from the screen edges to the target. For example, with left=100,
        // right=300 and screenWidth=1080, value 0.5 gives animLeft=50 and
        // animRight=300+0.5*780=690. At value 1 the hole matches the target exactly.
        animLeft = left * value;
        animTop = top * value;
        animRight = right + (1 - value) * (screenWidth - right);
        animBottom = bottom + (1 - value) * (screenHeight - bottom);

        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                // Uses the final target bounds, not the animated ones, with strict comparisons, so
                // a touch exactly on an edge counts as outside.
                if (left < rawX && rawX < right && top < rawY && rawY < bottom) {
                    // Cleared so that an ACTION_UP following this press does not report an outside
                    // click.
                    touchStarted = false;
                    if (clickListener != null) clickListener.onClick(false);
                    return super.onTouchEvent(event);
                }
                touchStarted = true;
                // Consuming ACTION_DOWN makes the framework deliver the matching ACTION_UP to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
                if (touchStarted && clickListener != null) {
                    clickListener.onClick(true);
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The mask is drawn after the children so that it covers them.
        super.dispatchDraw(canvas);
        drawMask(canvas);
    }

    private void drawMask(Canvas canvas) {
        if (location == null) return;
        RectF rectF;
        // Falls back to the screen size when the canvas reports zero dimensions.
        if (canvas.getWidth() == 0 || canvas.getHeight() == 0) {
            rectF = new RectF(0, 0, screenWidth, screenHeight);
        } else {
            rectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        }
        maskPaint.setColor(0xd9000000);
        // An offscreen layer confines the DST_IN step to the mask. Drawing with alpha 0 multiplies
        // the destination alpha by zero inside the round rect, which cuts the hole.
        canvas.saveLayer(rectF, maskPaint);
        canvas.drawRect(rectF, maskPaint);
        maskPaint.setColor(0x00000000);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        if (location != null) {
            // The corner radius is taken from the entry's index field.
            float radius = highlight.index;
            RectF invisibleRect = new RectF(animLeft, animTop, animRight, animBottom);
            canvas.drawRoundRect(invisibleRect, radius, radius, maskPaint);
        }
        // The transfer mode and, at the next draw, the colour are reset so the mask rectangle
        // paints normally on every frame.
        maskPaint.setXfermode(null);
        canvas.restore();
    }

    public void setClickListener(GuideClickListener listener) {
        this.clickListener = listener;
    }

    private int[] getViewLocation(View view) {
        int[] location = new int[2];
        // A view of zero width or height yields null, which leaves the highlight bounds unchanged
        // and disables the mask.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            view.getLocationOnScreen(location);
            return location;
        }
        return null;
    }
}
