/*
 * Turns an image into a radar sweep that spins continuously while a separate lap timer reports
 * each finished lap. start runs a 0–360 ValueAnimator purely as the timer, and startScanMode
 * rotates the view about six times per lap. addCircle and subCircle change the lap count, and
 * destroy silences late callbacks.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.syvetor.drama.R

class RadarRedPacketsCirqueView : AppCompatImageView {

    private var animator : ValueAnimator?= null
    private var onlyRotation:ValueAnimator? = null
    private var sweepAngle = 0f
    private var isDestroyed:Boolean= false

    constructor(context: Context) : this(context,null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        scaleType = ImageView.ScaleType.FIT_XY
        setImageResource(R.drawable.radar_red_packets_cirque_view_ani)
    }

    /**
     * repeatCount totalCircle gives totalCircle + 1 laps and completed runs at every repeat and at
     * the end, so start(5, 2, cb) calls cb at 5 s, 10 s and 15 s.
     */
    fun start(second:Int,totalCircle:Int,completed: ()->Unit){
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if(isDestroyed) return
                    completed()
                }

                override fun onAnimationRepeat(animation: Animator) {
                    super.onAnimationRepeat(animation)
                    if(isDestroyed) return
                    completed()
                }
            })
            repeatCount = totalCircle
            // Inside apply this resolves to the view's visibility, since ValueAnimator has none.
            visibility = View.VISIBLE
            duration = second * 1000L
            start()
        }


        // 切换扫描模式


        startScanMode(second)
    }

    private fun startScanMode(second:Int){
        onlyRotation?.cancel()
        rotation = 0f
        visibility = View.VISIBLE
        onlyRotation = ValueAnimator.ofFloat(0f,360f).apply {
            addUpdateListener(ValueAnimator.AnimatorUpdateListener {
                sweepAngle = it.animatedFraction * 360
                rotation = sweepAngle
            })
            interpolator = LinearInterpolator()
            // second = 5 gives 5000 / 6 = 833 ms per full turn.
            duration = second * 1000/6L
            repeatCount=ValueAnimator.INFINITE
            start()
        }
    }


    /**
     * Calling start restarts the timer from its first lap with the raised count.
     */
    fun addCircle() {
        animator?.apply {
            // 循环数+1
            repeatCount += 1
            // 重启动画
            start()
        }
    }

    fun subCircle() {
        animator?.apply {
            // 循环数-1
            repeatCount -= 1
            // A repeatCount of -1 means INFINITE, so clamping at 0 keeps the timer from looping
            // forever.
            if(repeatCount<0){
                repeatCount=0
            }
        }
    }

    fun pause() {
        onlyRotation?.pause()
        animator?.pause()
    }

    fun resume() {
        onlyRotation?.resume()
        animator?.resume()
    }

    fun destroy(){
        // The flag is set before cancelling because cancel triggers onAnimationEnd, which would
        // otherwise call completed.
        isDestroyed=true
        onlyRotation?.cancel()
        animator?.cancel()
    }
}
