/*
 * Inflates a layout into this FrameLayout and runs two looping effects on it: an image moved
 * diagonally across the view by a translate animation, and a Lottie animation. Both animation
 * objects are created on the first startAnimating call and then cached, so later start and stop
 * pairs reuse them. stopAnimating halts both effects but keeps the objects for the next start.
 */
package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.syvetor.drama.R
import com.syvetor.drama.util.DramaStateCache
import com.syvetor.vipgift.StringDecoder

class LightAnimatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var inflatedView: View? = null
    /**
     * Because inflate is given this view as root, inflatedView is this view itself and the lookup
     * searches the whole inflated hierarchy; lazy caches its first result, including null.
     */
    private val lightImageLazy = lazy {
        inflatedView?.findViewById<ImageView>(R.id.light_iv)
    }
    private fun getLightImageView(): ImageView? = lightImageLazy.value

    private var lottieView: LottieAnimationView? = null
    private var lightAnimation: Animation? = null

    init {
        inflatedView =
            LayoutInflater.from(context).inflate(R.layout.gz_drama_light_animator_view, this)
    }

    fun startAnimating() {
        // 光效扫过效果
        if (lightAnimation == null) {
            // RELATIVE_TO_SELF offsets are multiples of the image's own size, so a 100x40 px image
            // moves from (-100,-40) to (100,40) over 3 s, then jumps back to the start because of
            // RESTART.
            lightAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 1f
            ).apply {
                duration = 3000 // 特效持续3秒
                repeatCount = Animation.INFINITE
                repeatMode = Animation.RESTART
            }
        }
        getLightImageView()?.startAnimation(lightAnimation)

        // Lottie 动画，按模式选择资源
        if (lottieView == null) {
            // This runs only once, so DramaStateCache.mode is read only at first setup; a later
            // change of mode does not change the asset of a view that is already set up.
            lottieView =
                inflatedView?.findViewById<LottieAnimationView?>(R.id.lottie_animation_view)
                    ?.apply {
                        if (DramaStateCache.mode == 1) {
                            setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        } else {
                            setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        }
                        repeatCount = ValueAnimator.INFINITE // 设置为无限循环
                        repeatMode = ValueAnimator.RESTART // 提前设置好重复模式
                    }
        }
        lottieView?.playAnimation()
    }

    /**
     * It does nothing for views that were never found, and the light animation object is kept so a
     * later startAnimating can run it again.
     */
    fun stopAnimating() {
        getLightImageView()?.clearAnimation()
        lottieView?.cancelAnimation()
    }
}
