/*
 * Draws a rounded-rectangle border stroked with a bitmap texture and animates a dash pattern so
 * its segments travel around the border in a three-second loop. The path and dash lengths are
 * computed once, on the first layout, which also starts the animator; detaching cancels it and
 * reattaching restarts it. On each frame the companion's updateDashEffect gives the shared paint a
 * new dash phase and redraws.
 */
package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.blankj.utilcode.util.SizeUtils
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder
import kotlin.math.PI

/**
 * 新用户提示的圆角虚线边框动画
 */
class KSNewUserTipAnimatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0) : View(context, attrs, defStyleRes) {
    private var path: Path? = null
    private var pathLength = 0f
    private var dashIntervals: FloatArray? = null
    private var animator: ValueAnimator? = null
    private val paint = Paint()
    private var cornerRadius = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_20)
    val strokeWidth = SizeUtils.dp2px(6f).toFloat()
    val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    // 初始化画笔
    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND
        // BitmapShader draws the bitmap at its own pixel size from the view's origin, and CLAMP
        // extends its edge pixels beyond that, so the border's colors come from where it lies over
        // the bitmap.
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.new_user_tip_color_bg)
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = shader
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 再次挂载时重新开始动画（首次由onLayout开始）
        if (pathLength != 0f) startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // 获取路径
        if (path == null) {
            // The path comes from the first layout size only; later size changes keep the old path
            // and dash lengths.
            path = Path()
            buildPath(bottom - top, right - left)
        }
        // 计算路径长度和虚线间隔
        if (pathLength == 0f) {
            // 长 = 直线 + 圆角
            val heightLineLength = (bottom - top) - strokeWidth - (cornerRadius * 2)
            // Each straight side is its length minus the half-stroke inset at both ends and two
            // radii, matching buildPath. E.g. height 200, width 600, stroke 18 and radius 60 give
            // 62 and 462, and a quarter arc is 2πr/4 ≈ 94.25.
            val widthLineLength = (right - left) - strokeWidth - (cornerRadius * 2)
            // The values alternate dash and gap; their height parts sum to 2, width parts to 2 and
            // the arcs to a full circle, so the pattern spans one lap exactly. The example gives
            // 487.25, 240.75, 279.25 and 417.75, summing to 1425, equal to pathLength.
            dashIntervals = floatArrayOf((heightLineLength * 3 / 4f + ((cornerRadius * 2 * PI) / 4f) + (widthLineLength * 3 / 4f)).toFloat(),
                ((widthLineLength / 4f) + ((cornerRadius * 2 * PI) / 4f) + (heightLineLength / 2f)).toFloat(),
                ((heightLineLength / 2f) + ((cornerRadius * 2 * PI) / 4f) + (widthLineLength / 3f)).toFloat(),
                ((widthLineLength * 2f / 3f) + ((cornerRadius * 2 * PI) / 4f) + (heightLineLength / 4f)).toFloat()) //间隔
            // Sweeping the phase from 0 to this length shifts the pattern by one period, so the
            // restarting loop shows no jump.
            pathLength = ((heightLineLength * 2 + widthLineLength * 2 + (cornerRadius * 2 * PI))).toFloat()
            // 路径长度
            startAnimation() // 开始动画
        }

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        LogUtils.log(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // 绘制路径
        path?.let { canvas?.drawPath(it, paint) }
    }

    /**
     * 构建预设路径
     * @param height 需要绘制的路径高度
     * @param width 需要绘制的路径宽度
     */
    private fun buildPath(height: Int, width: Int) {
        path?.let { path ->
            LogUtils.log(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + left + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + top + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + right + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bottom)

            // Starts on the left edge below the top-left corner and goes down the left side, along
            // the bottom, up the right and back along the top, each side ending in a -90 degree
            // corner arc. Coordinates are inset by half the stroke so it stays inside the view.
            path.moveTo(strokeWidth / 2f, strokeWidth / 2f + cornerRadius)
            path.lineTo(strokeWidth / 2f, height - cornerRadius - strokeWidth / 2f)
            path.arcTo(RectF(strokeWidth / 2f, height - strokeWidth / 2f - cornerRadius * 2, strokeWidth / 2f + cornerRadius * 2, height - strokeWidth / 2f), 180f, -90f) // 第二条线
            path.lineTo(width - strokeWidth / 2f - cornerRadius, height - strokeWidth / 2f)
            path.arcTo(RectF(width - strokeWidth / 2f - cornerRadius * 2,
                height - strokeWidth / 2f - cornerRadius * 2,
                width - strokeWidth / 2f,
                height - strokeWidth / 2f),
                90f,
                -90f) // 第三条线

            path.lineTo(width - strokeWidth / 2f, strokeWidth / 2f + cornerRadius)
            path.arcTo(RectF(width - strokeWidth / 2f - cornerRadius * 2, strokeWidth / 2f, width - strokeWidth / 2f, strokeWidth / 2f + cornerRadius * 2), 0f, -90f) // 第四条线
            path.lineTo(strokeWidth / 2f + cornerRadius, strokeWidth / 2f)
            path.arcTo(RectF(strokeWidth / 2f, strokeWidth / 2f, strokeWidth / 2f + cornerRadius * 2, strokeWidth / 2f + cornerRadius * 2), 270f, -90f) // 第五条线

        }
    }

    /**
     * 启动动画
     */
    private fun startAnimation() {
        // Created once and reused, so a reattach restart keeps the same range and listener.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, pathLength)
            animator?.apply {
                duration = 3000
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                addUpdateListener { animation -> updateDashEffect(this@KSNewUserTipAnimatorView, animation) }
            }
        }
        animator?.start()
    }

    /**
     * 停止动画
     */
    private fun stopAnimation() {
        animator?.cancel()
    }


    companion object {
        /**
         * 更新虚线效果
         * @param view [KSNewUserTipAnimatorView]
         */
        private fun updateDashEffect(view: KSNewUserTipAnimatorView, animation: ValueAnimator) {
            // Before the first layout there are no intervals, so the frame is skipped. A new
            // DashPathEffect is built per frame because its phase is set only at construction.
            val dashIntervals = view.dashIntervals ?: return
            view.paint.pathEffect = DashPathEffect(dashIntervals, animation.animatedValue as Float)
            view.invalidate()
        }
    }
}
