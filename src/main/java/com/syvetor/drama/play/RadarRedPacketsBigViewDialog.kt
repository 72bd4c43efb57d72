/*
 * Shows a full-screen red packet result dialog that pops its root layout in from a chosen pivot
 * and keeps the go button pulsing. Callers set addBalance and setStartBounds before showing;
 * onStart reads both and starts the animations, and onStop cancels them. Each button records the
 * red packet view's bounds, dismisses the dialog, then passes those bounds to closeRunnable or
 * goRunnable.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.util.ViewBoundsHelper

class RadarRedPacketsBigViewDialog(context: Context) :NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog) {
    private val clRoot by lazy {
        findViewById<View>(R.id.cl_root)
    }
    private val ivGo by lazy {
        findViewById<View>(R.id.iv_go)
    }
    private val ivRedPocket by lazy {
        findViewById<View>(R.id.iv_red_pocket)
    }
    private val tvBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_balance_num)
    }
    private val tvTotalBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_total_balance_num)
    }
    private val tvTotalBalanceDesc by lazy {
        findViewById<TextView>(R.id.tv_total_balance_desc)
    }
    /**
     * Both callbacks receive the red packet bounds recorded just before dismissal, or null if
     * iv_red_pocket is not found.
     */
    var closeRunnable : ((IntArray?) ->Unit)? = null
    var goRunnable : ((IntArray?) ->Unit)? = null

    /**
     * Read only in onStart, so a value set while the dialog is showing appears on the next start.
     */
    var addBalance : String? = null
    private var startBounds : IntArray? = null
    private var ivGoAni : AnimatorSet? = null
    private var clRootAni : AnimatorSet? = null
    private var ivRedPocketPosition : IntArray? = null
    override fun getLayoutResource(): Int {
      return  R.layout.gz_drama_radar_red_packets_big_success_dialog
    }

    override fun getInAnimation(): AnimationSet? =null
    override fun getOutAnimation(): AnimationSet? =null
    override fun init() {
        super.init()
        // Back and outside taps cannot close it, so the user leaves through the two buttons, which
        // both report the bounds.
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            ivRedPocket?.run { ivRedPocketPosition = ViewBoundsHelper.getViewBounds(this) }
            // The root shrinks to zero over 300 ms first, and the callback runs only after the
            // dialog is dismissed.
            clRoot?.animate()?.setDuration(300)?.scaleX(0f)?.scaleY(0f)?.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    dismissNoAnimation()
                    // animate() hands back the same ViewPropertyAnimator each time, so the
                    // listener is cleared to keep a later clRoot animation from rerunning this
                    // close logic.
                    clRoot?.animate()?.setListener(null)

                    closeRunnable?.invoke(ivRedPocketPosition)
                }
            })?.start()
        }

        // Unlike close, this path has no shrink animation.
        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            // 存储红包坐标
            ivRedPocket?.run { ivRedPocketPosition = ViewBoundsHelper.getViewBounds(this) }

            // 关闭RadarSuccess弹框,不动画
            dismissNoAnimation()

            goRunnable?.invoke(ivRedPocketPosition)
        }
    }

    override fun onStart() {
        super.onStart()
        addBalance?.let {
            tvBalanceNum?.text = it
        }
        // Both pop-ins run 0 → 1.2 → 1 linearly, reaching 1.2 at 150 ms of the 300 ms and settling
        // at full size.
        val startValue = 0f
        val endValue1 = 1.2f
        val endValue2 = 1f
        clRoot?.let {
            it.scaleX = startValue
            it.scaleY = startValue
            // Elements 0 and 1 act as an origin and 2 and 3 as extents (absolute value), so [100,
            // 200, 80, -60] gives pivot (140, 230); without setStartBounds the default pivot
            // stays.
            startBounds?.let { startBounds->
                it.pivotX = startBounds[0] + kotlin.math.abs(startBounds[2].toFloat()) / 2
                it.pivotY = startBounds[1] + kotlin.math.abs(startBounds[3].toFloat()) / 2
            }
            // Cancelling first stops a repeated onStart from leaving two animators writing the
            // same scale.
            clRootAni?.cancel()
            clRootAni = AnimatorSet()
            val animator = ValueAnimator.ofFloat(startValue,endValue1,endValue2)
            animator.interpolator = LinearInterpolator()
            animator.duration=300
            animator.addUpdateListener {
                val animatedValue = it.animatedValue as Float
                clRoot?.scaleX =  animatedValue
                clRoot?.scaleY =  animatedValue
            }
            clRootAni?.playTogether(animator)
            clRootAni?.start()
        }

        ivGoAni?.cancel()
        ivGoAni = AnimatorSet()
        val animator1 = ValueAnimator.ofFloat(startValue,endValue1,endValue2)
        animator1.interpolator = LinearInterpolator()
        animator1.duration=300
        animator1.addUpdateListener {
            val animatedValue = it.animatedValue as Float
            ivGo?.scaleX =  animatedValue
            ivGo?.scaleY =  animatedValue
        }
        // Repeats forever (-1 is ValueAnimator.INFINITE), pulsing 1 → 1.2 → 1 every 880 ms; it
        // starts together with the pop-in, so both listeners set ivGo's scale during the first 300
        // ms.
        val animator2 = ValueAnimator.ofFloat(endValue2,endValue1,endValue2)
        animator2.interpolator = LinearInterpolator()
        animator2.duration=880
        animator2.repeatCount=-1
        animator2.addUpdateListener {
            val animatedValue = it.animatedValue as Float
            ivGo?.scaleX =  animatedValue
            ivGo?.scaleY =  animatedValue
        }

        ivGoAni?.playTogether(animator1,animator2)
        ivGoAni?.start()
    }

    override fun onStop() {
        super.onStop()
        // The endless pulse would otherwise keep running after the dialog is hidden.
        clRootAni?.cancel()
        ivGoAni?.cancel()
    }

    /**
     * Must be called before onStart for the pivot to apply.
     */
    fun setStartBounds(bounds: IntArray) {
        startBounds = bounds
    }
}
