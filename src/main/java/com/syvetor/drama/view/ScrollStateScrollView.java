/*
 * Reports when scrolling begins and when it has settled. Every scroll change fires the start
 * callback if a scroll is not already under way, and reschedules a delayed checker. The checker
 * fires the stop callback once the scroll position has stayed put for one 100 ms interval.
 */
package com.syvetor.drama.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 能报告滚动开始和停止的 ScrollView
 */
public class ScrollStateScrollView extends ScrollView {

    private static final long STOP_CHECK_DELAY = 100L;

    private ScrollStateListener scrollStateListener;

    private boolean scrolling;

    private int lastCheckedScrollY;

    /**
     * Runs on the view's message queue. If the position moved since the last sample, it records
     * the new position and checks again later, so stop waits until motion has ended.
     */
    private final Runnable stopChecker = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() == lastCheckedScrollY) {
                scrolling = false;
                if (scrollStateListener != null) {
                    scrollStateListener.onScrollStop();
                }
            } else {
                lastCheckedScrollY = getScrollY();
                postDelayed(this, STOP_CHECK_DELAY);
            }
        }
    };

    public ScrollStateScrollView(Context context) {
        super(context);
    }

    public ScrollStateScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollStateScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollStateListener(ScrollStateListener scrollStateListener) {
        this.scrollStateListener = scrollStateListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!scrolling) {
            scrolling = true;
            if (scrollStateListener != null) {
                scrollStateListener.onScrollStart();
            }
        }
        // Removing the pending check first keeps at most one in the queue, so stop is judged 100
        // ms after the latest change.
        removeCallbacks(stopChecker);
        lastCheckedScrollY = t;
        postDelayed(stopChecker, STOP_CHECK_DELAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed the pending check while scrolling stayed true, so it is restarted
        // here. Without this, stop would wait for the next scroll change.
        if (scrolling) {
            lastCheckedScrollY = getScrollY();
            postDelayed(stopChecker, STOP_CHECK_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(stopChecker);
        super.onDetachedFromWindow();
    }

    public interface ScrollStateListener {

        void onScrollStart();

        void onScrollStop();
    }
}
