/*
 * Lets a vertical ScrollView share nested scrolls with a scrolling child inside the list
 * container, so the header above the container scrolls away first and the container then fills the
 * viewport. onMeasure sizes the container to this view's own height. onInterceptTouchEvent takes a
 * gesture only when it starts above the container. onNestedPreScroll and the seven-argument
 * onNestedScroll move this view before or after the child. setTabOnTheTop swaps the tab bar's
 * background when this view reaches its end or is pulled back.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ScrollView
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import com.google.android.material.tabs.TabLayout
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder
import kotlin.math.abs
import kotlin.math.max

class HomeNestedScrollViewB @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr), NestedScrollingParent3 {
    val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private var dramaTotalListLl: View? = null
    private var dramaTabLl: View? = null
    private var dramaTabLayout: TabLayout? = null
    private val tabOutLocation = IntArray(2)
    private var dramaTabLayoutHeight = 0
    private var mTopMargin = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_88)
    /**
     * Set once the first MOVE of a gesture has been judged, so the intercept decision is made once
     * per gesture; DOWN and UP reset it.
     */
    private var isInSameEvent = false
    private var mDownX = 0
    private var mDownY = 0
    private var scaledTouchSlop = 0
    private var mScrollingParentHelper: NestedScrollingParentHelper? = null
    private var isTabOnTheTop = false

    init {
        scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        dramaTotalListLl = findViewById(R.id.drama_total_list_ll)
        dramaTabLayout = findViewById(R.id.drama_tab_layout)
        dramaTabLl = findViewById(R.id.drama_tab_ll)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Forces the list container to this view's exact height, so once the header is scrolled
        // away the container covers the viewport; e.g. a measured height of 1920 px gives the
        // container 1920. The inequality check matters because assigning layoutParams requests
        // another layout, and without it every measure pass would request one more.
        dramaTotalListLl?.let {
            val layoutParams = it.layoutParams
            if (layoutParams.height != measuredHeight) {
                layoutParams.height = measuredHeight
                it.layoutParams = layoutParams
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + measuredHeight)
            }
        }
        dramaTabLayout?.let {
            dramaTabLayoutHeight = dramaTabLayout?.measuredHeight ?: 0
        }
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        var isNeedIntercept = false

        ev?.let {
            val x = it.x.toInt()
            val y = it.y.toInt()
            when (it.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    isInSameEvent = false
                    mDownX = x
                    mDownY = y
                    // The ScrollView version still sees the down event for its own drag tracking,
                    // but its result is dropped, so DOWN itself is never intercepted.
                    super.onInterceptTouchEvent(it)
                }

                MotionEvent.ACTION_MOVE -> {
                    if (!isInSameEvent) {
                        val dy = y - mDownY
                        val dx = x - mDownX
                        // Only a first move with more vertical than horizontal travel can be
                        // intercepted; a horizontal or equal first move leaves the gesture to the
                        // children.
                        if (abs(dy) > abs(dx)) {
                            dramaTotalListLl?.let {
                                LogUtils.log(
                                    TAG,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + scrollY +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + y +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.top,
                                )
                                // scrollY + y puts the touch in content coordinates; e.g. scrollY
                                // 300 and y 200 give 500, above a container top of 600, so a drag
                                // on the header is taken by this ScrollView while drags on the
                                // container reach the child.
                                isNeedIntercept = (scrollY + y) < it.top
                            }
                        }
                        isInSameEvent = true
                    }
                }

                MotionEvent.ACTION_UP -> {
                    isInSameEvent = false
                }
            }
        }
        return isNeedIntercept
    }

    override fun onStartNestedScroll(
        child: View,
        target: View,
        axes: Int,
        type: Int,
    ): Boolean {
        // Accepts every nested scroll, for touch and fling types alike, so a child's fling steps
        // also come through the callbacks below.
        return true
    }

    override fun onNestedScrollAccepted(
        child: View,
        target: View,
        axes: Int,
        type: Int,
    ) {
        getScrollingParentHelper()?.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int,
    ) {
        // Without the container the child keeps the whole scroll.
        if (dramaTotalListLl == null) {
            return
        }

        // While the content moves toward its end, this view scrolls first and the child gets the
        // rest. ScrollView clamps scrollBy, so dy 40 at scrollY 500 with a maximum of 520 consumes
        // 20; the next event consumes 0, which pins the tab bar.
        if (isScrollUp(dy) && onNestedScrollInternal(dy, consumed) <= 0) {
            setTabOnTheTop(true)
        }
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray,
    ) {
        // 滑动，子控件不在需要继续滑动，由自己处理
        if (isScrollDown(dyUnconsumed) && !viewCanScrollDown(target)) {
            // Leftover dy is negative here, so this view scrolls back toward its start to reveal
            // the header; the tab bar is unpinned even if nothing could be scrolled.
            onNestedScrollInternal(dyUnconsumed, consumed)
            setTabOnTheTop(false)
        }
    }

    private fun setTabOnTheTop(onTabOnTheTop: Boolean) {
        // Returning on an unchanged state avoids resetting the background and logging on every
        // scroll event.
        if (isTabOnTheTop == onTabOnTheTop) {
            return
        }
        isTabOnTheTop = onTabOnTheTop
        LogUtils.log(
            TAG,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isTabOnTheTop,
        )
        if (isTabOnTheTop) {
            dramaTabLl?.setBackgroundResource(
                com.syvetor.drama.R.drawable.drama_tab_on_top_bg,
            )
        } else {
            dramaTabLl?.background = null
        }
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        getScrollingParentHelper()?.onStopNestedScroll(target, type)
    }

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean,
    ): Boolean {
        // Returning false in both fling callbacks leaves the fling to the child.
        return false
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
    ) {
    }

    /**
     * Measures what ScrollView actually moved after clamping and adds it to the vertical slot of
     * consumed, which an earlier parent may already have filled; a return of 0 means this view is
     * at its limit.
     */
    private fun onNestedScrollInternal(dy: Int, consumed: IntArray?): Int {
        val oldY = scrollY
        scrollBy(0, dy)
        val myConsumed = scrollY - oldY
        consumed?.let { it[1] += myConsumed }
        return myConsumed
    }

    private fun viewCanScrollUp(target: View): Boolean {
        //返回值表示这个方向是否可以滑动。
        //当你传递一个负值，表示向上或者向左滑动。而正值表示向下或者向右滑动。
        return target.canScrollVertically(1)
    }

    /**
     * canScrollVertically(-1) is false once the target is at its top edge.
     */
    private fun viewCanScrollDown(target: View): Boolean {
        return target.canScrollVertically(-1)
    }

    private fun isTabScrolledTop(): Boolean {
        return dramaTotalListLl != null && getTabTopToWindow() <= mTopMargin
    }

    private fun getTabCanScrollY(): Int {
        return max(getTabTopToWindow() - mTopMargin, 0)
    }

    private fun getTabTopToWindow(): Int {
        dramaTotalListLl?.let {
            it.getLocationInWindow(tabOutLocation)
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tabOutLocation[1])
            return tabOutLocation[1]
        }
        return 0
    }

    /**
     * @return [NestedScrollingParentHelper]
     */
    private fun getScrollingParentHelper(): NestedScrollingParentHelper? {
        // Created on the first accepted nested scroll and reused afterwards.
        if (mScrollingParentHelper == null) {
            mScrollingParentHelper = NestedScrollingParentHelper(this)
        }
        return mScrollingParentHelper
    }

    /**
     * @return 是否正在向下滚动
     */
    private fun isScrollDown(dy: Int): Boolean {
        // Negative dy means the content moves toward its start.
        return dy < 0
    }

    /**
     * @return 是否正在向上滚动
     */
    private fun isScrollUp(dy: Int): Boolean {
        return dy > 0
    }
}
