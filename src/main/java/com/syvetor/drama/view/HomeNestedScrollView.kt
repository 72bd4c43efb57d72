/*
 * Acts as a ScrollView and a nested-scrolling parent around a list layout that holds a TabLayout.
 * onFinishInflate finds both views, and onMeasure makes the list layout as tall as this view. A
 * touch that starts above the list is intercepted, and this view scrolls it. During nested
 * scrolling, positive dy scrolls this view before the child, and negative leftover dy scrolls it
 * after the child has reached its start. When this view can no longer move up the content, the tab
 * gets its on-top background, and it loses it again when this view scrolls back.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ScrollView
import androidx.annotation.Size
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import com.google.android.material.tabs.TabLayout
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder
import kotlin.math.abs
import kotlin.math.max

/**
 * @Description  首页嵌套滚动容器，剧集列表tab触顶时切换tab背景
 */
class HomeNestedScrollView : ScrollView, NestedScrollingParent3 {
    val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())



    private var scaledTouchSlop = 0

    //tab所在的layout,嵌套滚动需要监听到剧集收录layout的滚动事件
    private var dramaTotalListLl: View? = null

    private var isTabOnTheTop = false

    private var mScrollingParentHelper: NestedScrollingParentHelper? = null
    private var dramaTabLayout: TabLayout? = null
    private val tabOutLocation = IntArray(2)
    /**
     * Set true once the first ACTION_MOVE of a gesture has been checked, so later moves skip the
     * check; ACTION_DOWN and ACTION_UP reset it.
     */
    private var isInSameEvent = false
    private var mDownX = 0
    private var mDownY = 0
    private var mTopMargin = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_88)
    private var dramaTabLayoutHeight = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val configuration = ViewConfiguration.get(context)
        //ViewConfiguration是一个工具类，包含了各个视图的尺寸、滚动距离、滑动速度等等。可以统一控件的标准，方便管理。
        //根据Configuration获取scaledTouchSlop，当触发操作时判断距离是否小于这个值用来确定用户是否在滑动。
        scaledTouchSlop = configuration.scaledTouchSlop
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        dramaTotalListLl = findViewById(R.id.drama_total_list_ll)
        dramaTabLayout = findViewById(R.id.drama_tab_layout)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        dramaTotalListLl?.let {
            val layoutParams = it.layoutParams
            // The height is only written when it differs, because setting layoutParams requests
            // another layout pass and would otherwise repeat on every measure.
            if (layoutParams.height != measuredHeight) {
                layoutParams.height = measuredHeight
                it.layoutParams = layoutParams
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + measuredHeight)
            }
        }
        dramaTabLayout?.let {
            dramaTabLayoutHeight = it.measuredHeight
        }
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * 每次手势只判断一次：竖向滑动且触点位于剧集列表上方时拦截事件，由自己消费滚动。
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        var intercept = false
        ev?.let {
            val y = it.y.toInt()
            val x = it.x.toInt()
            when (it.actionMasked) {
                MotionEvent.ACTION_UP -> {
                    //操作结束
                    isInSameEvent = false
                }
                MotionEvent.ACTION_DOWN -> {
                    //按下
                    isInSameEvent = false
                    mDownY = y
                    mDownX = x
                    // Lets ScrollView record its own down state; its return value is ignored, so
                    // ACTION_DOWN is never intercepted here.
                    super.onInterceptTouchEvent(ev)
                }
                MotionEvent.ACTION_MOVE -> {
                    //移动
                    if (!isInSameEvent) {
                        val diffY = y - mDownY
                        val diffX = x - mDownX
                        //竖向滑动距离大于横向滑动距离
                        if (abs(diffY) > abs(diffX)) {
                            val dramaTotalListLl = this.dramaTotalListLl
                            if (dramaTotalListLl != null) {
                                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + scrollY + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + y + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaTotalListLl.top)
                                //滚动距离+触点位置小于剧集列表的top，说明触点在列表上方，拦截并自己消费滚动事件。
                                if (scrollY + y < dramaTotalListLl.top) {
                                    //还未到达顶部
                                    intercept = true
                                }
                            }
                        }
                        // A true result is returned on that single move only; after a ViewGroup
                        // intercepts, the remaining events of the gesture go to its onTouchEvent
                        // instead.
                        isInSameEvent = true
                    }
                }
            }
        }
        return intercept
    }

    /**
     * Both fling callbacks return false, so this view never consumes a fling; only the scroll
     * callbacks move it.
     */
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return false
    }

    /**
     * This overload without consumed does nothing; only the overload that takes consumed, below,
     * scrolls this view for unconsumed distance.
     */
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {

    }


    /**
     * 嵌套滚动开始
     *
     * @param axes 滑动方向
     * @param type 滑动类型.ViewCompat.TYPE_NON_TOUCH：惯性滑动.ViewCompat.TYPE_TOUCH：触摸滑动
     * @return boolean 这个view是否合作nestedScrollingChild
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {

        //接受所有滑动嵌套
        return true
    }

    /**
     * 嵌套滚动被接受
     *
     * @param child 嵌套滚动容器的视图
     * @param target 接受嵌套滚动的实现了nestedScrolling的视图
     * @param axes 滑动方向
     * @param type 滑动类型
     */
    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        getScrollingParentHelper()?.onNestedScrollAccepted(child, target, axes, type)
    }

    /**
     * 嵌套滚动中.子view在惯性滑动或触摸滑动时会调用。看看父view是否需要在子view滑动事件之前处理，
     * 例如tab的显示与拖动
     *
     * 需要通过该方法对item的滑动进行过滤
     * @param target 实现了NestedScrollingChild的这个方法可以被调用的view
     * @param dx     上一次滑动的x方向的距离
     * @param dy     上一次滑动的y方向的距离
     * @param consumed 输出参数，父view消耗的距离
     * @param type 滑动类型
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (dramaTotalListLl == null) {
            return
        }
        //只处理向上滑动：先由自己滚动
        if (isScrollUp(dy)) {
            // For example, dy 30 with scrollY 980 and a maximum of 1000 scrolls 20, and the child
            // gets the remaining 10. The next positive dy moves 0, so the tab is marked as on top.
            if (onNestedScrollInternal(dy, consumed) <= 0) {
                //自己已无法继续滚动，tab触顶
                setTabOnTheTop(true)
            }
        }
    }

    /**
     * 嵌套滚动中，子view在惯性滑动或触摸滑动时会调用
     *
     * @param dxConsumed          target已经消耗的x方向的距离
     * @param dyConsumed          target已经消耗的y方向的距离
     * @param dxUnconsumed        x方向剩下的滑动距离
     * @param dyUnconsumed        y方向剩下的滑动距离
     * @param type          滑动类型.
     */
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        //手指向下滑动  dyUnconsumed属性向上滑动为正数，向下滑动为负数
        if (isScrollDown(dyUnconsumed)) {
            // canScrollVertically(-1) being false means the target is at its start, so the
            // leftover negative distance, for example -15, is passed to scrollBy(0, -15) on this
            // view.
            if (!viewCanScrollDown(target)) {
                //执行ScrollView的滑动，否者dyUnconsumed这段距离将被丢弃
                onNestedScrollInternal(dyUnconsumed, consumed)
                //子view不再滚动，tab离开顶部
                setTabOnTheTop(false)
            }
        }
    }

    /**
     * 子view或后代停止嵌套滚动时调用
     *
     * 父view可以在这个方法中清理在子开始滚动到最后滚动的过程中创建的状态
     *
     * @param target 已使用嵌套滚动API将滑动数据传递给我们的子代视图
     * @param type   滑动类型
     */
    override fun onStopNestedScroll(target: View, type: Int) {
        getScrollingParentHelper()?.onStopNestedScroll(target, type)
    }

    // ==========  private method ==================

    /**
     * 设置tab是否在最顶部
     *
     * @param onTheTop onTheTop
     */
    private fun setTabOnTheTop(onTheTop: Boolean) {
        // Returning early keeps the background from being set again on every scroll step that
        // reports the same state.
        if (isTabOnTheTop == onTheTop) {
            return
        }
        isTabOnTheTop = onTheTop
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isTabOnTheTop)
        if (onTheTop) {
            dramaTabLayout?.setBackgroundResource(R.drawable.drama_tab_on_top_bg)
        } else {
            dramaTabLayout?.background = null
        }
    }

    /**
     * 执行scrollBy并找出系统为此耗用的数量，并返回通过consumed参数消耗的数量
     * @param consumed out args
     * @return 滑动上去的距离
     */
    private fun onNestedScrollInternal(dy: Int, @Size(2) consumed: IntArray?): Int {
        val oldScrollY = scrollY
        // scrollBy keeps scrollY inside the scroll range, so the difference measured below is the
        // distance actually moved, which can be less than dy or zero.
        scrollBy(0, dy)
        val myConsumed = scrollY - oldScrollY
        consumed?.let {
            // Adds rather than assigns, which keeps any distance already recorded in consumed[1]
            // by earlier handlers.
            it[1] += myConsumed
        }
        return myConsumed
    }

    //判断view是否可以向上滑动
    private fun viewCanScrollUp(child: View): Boolean {
        return child.canScrollVertically(1)
    }

    //判断view是否可以向下滑动
    private fun viewCanScrollDown(child: View): Boolean {
        return child.canScrollVertically(-1)
    }

    private val isTabScrolledTop: Boolean
        //判断tab是否已经位于scrollView的顶部
        get() = dramaTotalListLl != null && tabTopToWindow <= mTopMargin

    private val tabCanScrollY: Int
        //获取Tab的需要位移的距离
        get() = max((tabTopToWindow - mTopMargin), 0)

    private val tabTopToWindow: Int
        //获取剧集列表layout在窗口中的y坐标
        get() {
            dramaTotalListLl?.let {
                it.getLocationInWindow(tabOutLocation)
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tabOutLocation[1])
                return tabOutLocation[1]
            }
            return 0
        }

    //是否是向上滚动
    private fun isScrollUp(dy: Int): Boolean {
        return dy > 0
    }

    private fun isScrollDown(dy: Int): Boolean {
        return dy < 0
    }


    /**
     * Creates the helper the first time it is needed and reuses it afterwards, so the accepted and
     * stopped calls reach the same instance.
     */
    private fun getScrollingParentHelper(): NestedScrollingParentHelper? {
        if (mScrollingParentHelper == null) {
            mScrollingParentHelper = NestedScrollingParentHelper(this)
        }
        return mScrollingParentHelper
    }

}
