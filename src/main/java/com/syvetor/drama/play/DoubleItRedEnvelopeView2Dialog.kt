/*
 * Shows a non-cancellable dialog with a slowly rotating red-pack light, a balance line and two
 * buttons. The caller sets addBalance and the two lambdas before showing it. init wires the bottom
 * button to watchVideoRunnable and the close icon to closeRunnable, each after dismissing. onStart
 * writes the balance texts and starts the rotation, and onStop cancels it, so the animation runs
 * only while the dialog is shown.
 */
package com.syvetor.drama.play

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.vipgift.StringDecoder

/**
 * 再看一次领取双倍红包弹窗
 */
class DoubleItRedEnvelopeView2Dialog(context: Context) : NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    private val ivRedPack by lazy {
        findViewById<View>(R.id.iv_red_pack_ani)
    }

    private val ivRedPocket by lazy {
        findViewById<View>(R.id.iv_red_pocket)
    }

    private val tvBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_balance_num)
    }

    private val tvRedEnvelopeBottom by lazy {
        findViewById<TextView>(R.id.tv_red_envelope_bottom)
    }

    private var animator: ValueAnimator? = null

    var closeRunnable: (() -> Unit)? = null

    /**
     * Shown as "+" plus the value, so "0.30" becomes "+0.30". While it is null, onStart leaves
     * both text views as laid out.
     */
    var addBalance: String? = null

    var watchVideoRunnable: (() -> Unit)? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope2_dialog
    }

    override fun init() {
        super.init()
        // Back presses and outside taps cannot close it, which leaves the two buttons below as the
        // user's ways out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // endless rotation of the red pack light
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            this.interpolator = LinearInterpolator()
            this.repeatCount = ValueAnimator.INFINITE
            this.setDuration(10000)
            this.addUpdateListener {
                // One full turn per 10000 ms, so a fraction of 0.5 gives 180 degrees.
                ivRedPack?.rotation = 360f * it.animatedFraction
            }
        }
        findViewById<View>(R.id.red_envelope_bottom)?.setOnClickListener{
            this.dismiss()
            watchVideoRunnable?.invoke()
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener{
            this.dismiss()
            closeRunnable?.invoke()
        }
    }

    override fun onStart() {
        super.onStart()
        addBalance?.let {
            tvRedEnvelopeBottom?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvBalanceNum?.text = "+" + it
        }
        animator?.let {
            // Started on each onStart and cancelled in onStop, so a dialog shown again rotates
            // from 0.
            it.start()
        }
    }

    override fun onStop() {
        super.onStop()
        animator?.let {
            it.cancel()
        }
    }
}
