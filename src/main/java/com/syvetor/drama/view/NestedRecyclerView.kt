/*
 * A RecyclerView that behaves like its parent class while logging touch interception and the
 * nested scrolling calls it sends to a scrolling parent. Each logging override calls super, keeps
 * the result, writes labelled values through LogUtils under TAG and returns that result unchanged,
 * so the logging does not change how the view scrolls. Only the down, move and up touch actions
 * are logged. The two fling overrides pass their calls straight to super.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder

/**
 * 输出触摸与嵌套滑动日志的RecyclerView
 */
class NestedRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    /**
     * This log tag is shared by every message from this view and is computed once per instance at
     * construction.
     */
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private var minTop = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_84)

    /**
     * Interception is left to RecyclerView. Super is called first so the logged value is the real
     * decision. ACTION_CANCEL and pointer actions match no branch of the when and produce no
     * output.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val onInterceptTouchEvent = super.onInterceptTouchEvent(ev)
        ev?.let {
            when (it.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + onInterceptTouchEvent)

                }
                MotionEvent.ACTION_MOVE -> {
                    LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + onInterceptTouchEvent)
                }
                MotionEvent.ACTION_UP -> {
                    LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + onInterceptTouchEvent)
                }

            }
        }
        return onInterceptTouchEvent
    }

    /**
     * The requested value is logged before super applies it.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        LogUtils.log(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()) + enabled)
        super.setNestedScrollingEnabled(enabled)
    }

    /**
     * Every query, from any caller, writes one log line and returns super's flag unchanged.
     */
    override fun isNestedScrollingEnabled(): Boolean {
        val nestedScrollingEnabled = super.isNestedScrollingEnabled()
        LogUtils.log(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()) + nestedScrollingEnabled)
        return nestedScrollingEnabled
    }

    /**
     * axes is a bit mask of the SCROLL_AXIS_* flags, and type separates touch scrolling from
     * non-touch scrolling such as flings. The logged boolean shows whether a cooperating nested
     * scrolling parent was found.
     */
    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        val startNestedScroll = super.startNestedScroll(axes, type)
        LogUtils.log(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()) + axes + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                + type + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startNestedScroll)
        return startNestedScroll
    }

    /**
     * The consumed array is logged before super fills it, so those numbers show what it held on
     * entry, not what the parent took. After super returns, the array holds the parent's
     * consumption and the boolean tells whether the parent consumed any of the delta.
     */
    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int): Boolean {
        LogUtils.log(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dx + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dy + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type)
        consumed?.let {
            LogUtils.log(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it[0] + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it[1])
        }
        val dispatchNestedPreScroll = super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
        LogUtils.log(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dispatchNestedPreScroll)
        return dispatchNestedPreScroll
    }

    /**
     * This is the overload without a type argument. It logs the consumed and leftover deltas the
     * view passes up, then super's result, which is true when the event was sent to a parent.
     */
    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean {
        LogUtils.log(
            TAG,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxConsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyConsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxUnconsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyUnconsumed
        )
        val dispatchNestedScroll = super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
        LogUtils.log(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dispatchNestedScroll)
        return dispatchNestedScroll
    }

    /**
     * This works like the overload above but also logs type, so touch and fling phases can be told
     * apart. For example, a 30 px drag of which the list used 20 px logs dyConsumed 20 and
     * dyUnconsumed 10.
     */
    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?, type: Int): Boolean {
        LogUtils.log(
            TAG,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxConsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyConsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxUnconsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyUnconsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type
        )
        val dispatchNestedScroll =
            super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type)
        LogUtils.log(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dispatchNestedScroll)
        return dispatchNestedScroll
    }

    /**
     * Fling dispatch is passed through without logging. Velocities are in pixels per second, and
     * the result comes straight from super.
     */
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return super.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return super.dispatchNestedPreFling(velocityX, velocityY)
    }

}
