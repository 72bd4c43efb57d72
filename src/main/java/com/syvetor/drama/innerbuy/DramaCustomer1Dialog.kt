/*
 * A full-screen overlay with two stacked panels, each hosting a web fragment built through
 * ARouter. showViewOne must run first: it stores the activity and dismiss callback and fills the
 * first panel, and later steps use that activity to attach the second fragment and recolor the
 * navigation bar. showViewTwo makes the overlay visible and slides the first panel up. That
 * panel's button swaps to the second panel and starts a three-second countdown. Only after the
 * countdown does the second button hide the overlay and run the callback, while the close buttons
 * animate out through dismiss.
 */
package com.syvetor.drama.innerbuy

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRoutes
import com.syvetor.drama.model.UserData
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.DramaEventTracker

class DramaCustomer1Dialog @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {


    /**
     * Set by showViewOne; while it is null, showViewTwo skips attaching the product fragment and
     * no navigation bar color is changed.
     */
    private var activity: FragmentActivity? = null

    private var dismissCallback: Runnable? = null
    /**
     * Product and source are stored by showViewTwo and passed to every tracking call; productInfo
     * may be null.
     */
    private var productInfo: UserData.MemberInfo.MemberGoods? = null
    private var sourceId: String? = null

    private val viewOne: View by lazy { findViewById<View>(R.id.view_one)!! }
    private val viewOneTitle: TextView by lazy { findViewById<TextView>(R.id.view_one_title)!! }
    private val viewOneButton: View by lazy { findViewById<View>(R.id.view_one_button)!! }
    private val oneVClose: View by lazy { findViewById<View>(R.id.one_v_close)!! }
    private val viewTwo: View by lazy { findViewById<View>(R.id.view_two)!! }
    private val viewTwoButton: TextView by lazy { findViewById<TextView>(R.id.view_two_button)!! }
    private val twoVClose: View by lazy { findViewById<View>(R.id.two_v_close)!! }
    /**
     * Seconds left before the second panel's button works.
     */
    private var countdownSeconds = 3
    /**
     * Uses the main looper so ticks run on the UI thread, where the button text is changed.
     */
    private val countdownHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    init {
        inflate(context, R.layout.gz_dialog_drama_customer_1, this)
        // Being clickable makes the overlay consume touches so they do not reach views beneath it.
        isClickable = true

        oneVClose.setOnClickListener { onOneCloseClick(it) }
        viewOneButton.setOnClickListener { onViewOneButtonClick(it) }
        viewTwoButton.setOnClickListener { onViewTwoButtonClick(it) }
        twoVClose.setOnClickListener { onTwoCloseClick(it) }

        val appName = AppUtils.getAppName()
        viewOneTitle.text = appName + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + appName + StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )

        visibility = INVISIBLE
    }


    private fun onOneCloseClick(view: View) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onViewOneButtonClick(view: View) {
        viewOne.visibility = INVISIBLE
        viewTwo.visibility = VISIBLE
        DramaEventTracker.trackDramaClick(productInfo, sourceId)
        // Each press restarts the countdown from three with the button dimmed; updateCountdown
        // then reschedules itself once a second.
        countdownSeconds = 3
        viewTwoButton.alpha = 0.5f
        updateCountdown()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onViewTwoButtonClick(view: View) {
        // Presses before the countdown reaches zero are only tracked; the overlay is hidden
        // directly here without the dismiss animation.
        if (countdownSeconds == 0) {
            visibility = INVISIBLE
            dismissCallback?.run()
            DramaEventTracker.trackDramaView(productInfo, sourceId)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onTwoCloseClick(view: View) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Trace from 3: it shows 3 and posts a tick, after one second 2, then 1, then at 0 the final
     * text and full opacity with no further post, so the button becomes usable after about three
     * seconds.
     */
    private fun updateCountdown() {
        if (countdownSeconds == 0) {
            viewTwoButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            viewTwoButton.alpha = 1f
        } else {
            viewTwoButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countdownSeconds + StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
            // Clearing pending ticks first keeps a single tick chain if the countdown is
            // restarted, so seconds are not counted down twice as fast.
            countdownHandler.removeCallbacksAndMessages(null)
            countdownHandler.postDelayed({ onCountdownTick() }, 1_000L)
        }
    }

    private fun onCountdownTick() {
        countdownSeconds--
        updateCountdown()
    }

    fun showViewOne(activity: FragmentActivity, dismissCallback: Runnable) {
        this.dismissCallback = dismissCallback
        this.activity = activity
        val homDramaWebUrl = DramaRoutes.buildMainUrl()
        val dramaWebFragment =
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                homDramaWebUrl
            ).withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                .navigation() as Fragment
        // commitAllowingStateLoss lets the replace run even after the activity has saved its
        // state.
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.view_one_webView, dramaWebFragment).commitAllowingStateLoss()

    }

    fun showViewTwo(productInfo: UserData.MemberInfo.MemberGoods?, sourceId: String) {
        this.productInfo = productInfo
        this.sourceId = sourceId

        // Without a product no second web fragment is loaded, but the overlay is still shown and
        // tracked.
        if (productInfo != null) {
            val dramaWebUrl = DramaRoutes.appendToBaseUrl(
                productInfo.commodityId
            )
            val dramaWebFragment =
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    dramaWebUrl
                ).withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                    .navigation() as Fragment
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.view_two_webView, dramaWebFragment)
                ?.commitAllowingStateLoss()
        }

        visibility = VISIBLE

        // The first panel starts 400dp below its resting place and slides to 0 over 300ms; the
        // second panel is reset and hidden so a reopened overlay starts on the first panel.
        viewOne.translationY = DimenUtils.getDimension(R.dimen.gz_dp_400).toFloat()
        viewOne.visibility = VISIBLE
        viewTwo.translationY = 0f
        viewTwo.visibility = INVISIBLE

        activity?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_ffffff))
        }
        //启动动画
        viewOne.animate().cancel()
        // ViewPropertyAnimator keeps its listener between animations, so the hide-on-end listener
        // left by dismiss is dropped before sliding in.
        viewOne.animate().setListener(null)
        viewOne.animate().translationY(0f).setDuration(300).start()


        DramaEventTracker.trackDramaEvent(productInfo, sourceId)
    }

    /**
     * Returns true when a hide animation was started, and false when the overlay or both panels
     * are already hidden; the overlay turns invisible and the navigation bar black only when the
     * animation ends.
     */
    fun dismiss(): Boolean {
        if (visibility == VISIBLE) {
            if (viewTwo.visibility == VISIBLE) {
                viewTwo.animate().cancel()
                viewTwo.animate().setListener(null)
                // The second panel slides down by its own height, while the first moves down by
                // the same 400dp used to show it.
                viewTwo.animate().translationY(viewTwo.height.toFloat()).setDuration(300)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            visibility = INVISIBLE
                            activity?.let {
                                BarUtils.setNavBarColor(
                                    it,
                                    ContextCompat.getColor(context, R.color.color_000000)
                                )
                            }
                        }
                    }).start()
            } else {
                if (viewOne.visibility == VISIBLE) {
                    viewOne.animate().cancel()
                    viewOne.animate().setListener(null)
                    viewOne.animate().translationY(DimenUtils.getDimension(R.dimen.gz_dp_400).toFloat())
                        .setDuration(300).setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                visibility = INVISIBLE
                                activity?.let {
                                    BarUtils.setNavBarColor(
                                        it,
                                        ContextCompat.getColor(context, R.color.color_000000)
                                    )
                                }
                            }
                        }).start()
                } else return false
            }
        } else return false
        return true
    }

}
