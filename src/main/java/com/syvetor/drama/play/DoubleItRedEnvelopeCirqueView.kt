/*
 * Draws a circular countdown: a filled disc with a gradient ring that sweeps clockwise from twelve
 * o'clock while a ValueAnimator runs. startAnimation creates the animator; each frame sets
 * sweepAngle and invalidates the view. Its repeat and end events call the caller's lambdas unless
 * cancel() has set the cancelled flag, and addRepeat, reduceRepeat, pause, resume and start2 all
 * act on that stored animator. onLayout fills the centre, radius and arc bounds before the first
 * onDraw. The lazy arcPaint captures the centre for its gradient at first draw, so later size
 * changes do not move the gradient.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.syvetor.drama.R
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder

class DoubleItRedEnvelopeCirqueView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?  = null, defStyleAttr: Int = 0
)  : View(context, attrs, defStyleAttr) {
    private val circlePaint by lazy {
        Paint().apply {
            this.isAntiAlias = true
            this.style = Paint.Style.FILL
            this.color = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
    private val arcPaint by lazy {
        Paint().apply {
            this.isAntiAlias = true
            // Qualified so it reads the view's strokeWidth field rather than the Paint property of
            // the same name.
            this.strokeWidth = this@DoubleItRedEnvelopeCirqueView.strokeWidth
            this.strokeCap = Paint.Cap.ROUND
            this.style = Paint.Style.STROKE
            this.color = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            this.shader = SweepGradient(centerX, centerY, gradientColors, null).apply {
                // rotate the gradient so it starts at the top, like the arc
                this.setLocalMatrix(Matrix().apply { this.setRotate(-90f, centerX, centerY) })
            }
        }
    }
    private var centerX: Float = 0f
    private var centerY: Float = 0f
    private var circleRadius: Float = 0f

    private var arcRect: RectF? = null
    private var animator: ValueAnimator? = null
    private var sweepAngle: Float = 0f
    private val strokeWidth = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_3).toFloat()
    private val gradientColors = intArrayOf()
    /**
     * Set by cancel() so that the end event ValueAnimator.cancel() delivers, and any later repeat,
     * skip the caller's callbacks.
     */
    private var cancelled: Boolean = false

    /**
     * duration is seconds per lap and repeat is the number of extra laps. For example, duration 5
     * with repeat 2 gives three 5000 ms laps, calls onRepeatWatchVideo twice and calls
     * onCircleComplete once. Each call builds a new animator and replaces the stored one.
     */
    fun startAnimation(duration: Int, repeat: Int, onRepeatWatchVideo: () -> Unit, onCircleComplete: () -> Unit) {
        ValueAnimator.ofFloat(0f, 360f).apply {
            this.addUpdateListener {
                // The angle comes from the fraction, not the animated value, so a fraction of 0.25
                // gives 90 degrees and each lap starts again at 0.
                sweepAngle = 360 * it.animatedFraction
                this@DoubleItRedEnvelopeCirqueView.invalidate()
            }
            this.interpolator = LinearInterpolator()
            this.addListener(object : AnimatorListenerAdapter(){
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if(cancelled) {
                        return
                    }

                    onCircleComplete()
                }

                override fun onAnimationRepeat(animation: Animator) {
                    super.onAnimationRepeat(animation)
                    if(cancelled) {
                        return
                    }

                    onRepeatWatchVideo()
                }
            })
        }.run {
            var duration = duration * 1000L
            // a negative repeat count means a single short run
            if (repeat < 0) {
                // The default repeatCount of 0 is kept here, so this is a single 300 ms lap ending
                // in onCircleComplete.
                duration = 300
            } else {
                this.repeatCount = repeat
            }
            this.setDuration(duration).start()

            animator = this
        }
    }

    fun addRepeat() {
        animator?.let {
            // Raising the running animator's count adds one more lap and one more
            // onRepeatWatchVideo call before the end.
            it.repeatCount++
        }
    }

    fun reduceRepeat() {
        animator?.let {
            // Floored at 0 so the count never goes negative; at 0 the current lap is the last.
            it.repeatCount = (it.repeatCount - 1).coerceAtLeast(0)
        }
    }

    fun pause() {
        animator?.pause()
    }

    fun resume() {
        animator?.resume()
    }
    fun start2() {
        // ValueAnimator.start on the stored animator restarts it from 0 degrees.
        animator?.start()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        centerX = width.toFloat() / 2
        centerY = height.toFloat() / 2
        // The radius uses only the width, so the disc spans a square view edge to edge.
        circleRadius = width.toFloat() / 2
        val halfStrokeWith = strokeWidth / 2
        // Inset by half the stroke so the ring stays inside the view; a 100 px square with a 9 px
        // stroke gives bounds from 4.5 to 95.5.
        arcRect = RectF(0f + halfStrokeWith, 0f + halfStrokeWith, width.toFloat() - halfStrokeWith, height.toFloat() - halfStrokeWith)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.run {
            this.drawCircle(centerX, centerY, circleRadius, circlePaint)
            arcRect?.let {
                // A start angle of -90 puts the arc's start at the top. With useCenter false only
                // the ring is drawn, not a wedge.
                this.drawArc(it, -90f, sweepAngle, false, arcPaint)
            }
        }
    }

    fun cancel() {
        // Set before cancelling because ValueAnimator.cancel() delivers onAnimationEnd to the
        // listener, which would otherwise call onCircleComplete.
        cancelled = true
        animator?.cancel()
    }
}
