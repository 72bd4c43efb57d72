/*
 * Shows a modal dialog offering to double a red-envelope reward, spinning an image the whole time
 * it is visible and handing each button choice to a callback set by the caller. The caller sets
 * progressRedpackBean and the three callbacks before showing, because onStart reads the bean at
 * that point. init builds the rotation animator once; onStart fills the texts and starts it, and
 * onStop cancels it. Every click handler dismisses the dialog first, then invokes its callback,
 * then reports the click for tracking.
 */
package com.syvetor.drama.play

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.model.ProgressRedpack
import com.syvetor.drama.util.formatStringDecimal
import com.syvetor.drama.util.ViewBoundsHelper
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DoubleItRedEnvelopeViewDialog(context: Context) : NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {
    private val ivRedPack by lazy { findViewById<View>(R.id.iv_red_pack_ani) }
    private val ivRedPocket by lazy { findViewById<View>(R.id.iv_red_pocket) }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvRedEnvelopeBottom by lazy { findViewById<TextView>(R.id.tv_red_envelope_bottom) }
    private val tvGiveUup by lazy { findViewById<TextView>(R.id.give_up) }
    private var animator: ValueAnimator? = null

    var progressRedpackBean: ProgressRedpack? = null

    var giveUpRunnable: ((location: IntArray?) -> Unit)? = null
    var closeRunnable: (() -> Unit)? = null
    var watchVideoRunnable: (() -> Unit)? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_dialog
    }

    override fun init() {
        super.init()
        // Back presses and outside taps are ignored, so the dialog closes only through its three
        // click targets.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val animator = ValueAnimator.ofFloat(0f, 360f)
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ValueAnimator.INFINITE
        animator.addUpdateListener {
            // Rotation comes from animatedFraction, so each 10-second cycle turns 0 to 360
            // degrees; for example, 2.5 s in gives a fraction of 0.25, which is 90 degrees.
            ivRedPack?.rotation = it.animatedFraction * 360
        }
        animator.duration = 10 * 1000
        this.animator = animator

        findViewById<View>(R.id.red_envelope_bottom)?.setOnClickListener {
            dismiss()
            watchVideoRunnable?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dismiss()
            closeRunnable?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tvGiveUup?.setOnClickListener {
            // The pocket's bounds are taken before dismiss(), while the dialog is still on screen,
            // and are passed to giveUpRunnable.
            val location = ViewBoundsHelper.getViewBounds(ivRedPocket)
            dismiss()
            giveUpRunnable?.invoke(location)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onStart() {
        super.onStart()
        progressRedpackBean?.let { bean ->
            bean.progress.amounts?.let { list ->
                if (list.isNotEmpty()) {
                    // Uses the last entry of progress.amounts, so for [0.3, 0.5, 1.2] the balance
                    // shows "+" followed by the formatted 1.2. When the list is null or empty,
                    // both texts keep their layout defaults.
                    val d = list[list.size - 1]
                    val f = d.formatStringDecimal()
                    tvBalanceNum?.text = "+$f"
                    tvGiveUup?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${f}"
                }
            }
            // This line runs whenever the bean is set, even when amounts is null or empty.
            tvRedEnvelopeBottom?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${bean.amount.formatStringDecimal()}"
        }
        // The animator is started on every onStart and cancelled in onStop, so it runs only while
        // the dialog is started; if the bean is null, the animation still runs.
        animator?.start()
    }

    override fun onStop() {
        super.onStop()
        animator?.cancel()
    }
}
