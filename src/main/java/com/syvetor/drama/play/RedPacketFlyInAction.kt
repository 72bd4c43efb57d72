/*
 * Cancels the radar spin and runs the small red packet's return flight. Its visuals are switched
 * first: the spin layer and light are hidden and the small packet is shown. Then one AnimatorSet
 * moves the packet on both axes. RedPacketFlyInEndListener takes over when the set ends, receiving
 * the same view and showRadarRedPacket.
 */
package com.syvetor.drama.play

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.syvetor.vipgift.StringDecoder

internal class RedPacketFlyInAction(
    private val radarView: RadarRedPacketsView,
    private val endTranslationX: Float,
    private val startTranslationX: Float,
    private val endTranslationY: Float,
    private val startTranslationY: Float,
    private val showRadarRedPacket: () -> Unit
) : () -> Unit {

    override fun invoke() {
        radarView.apply {
            // isRunning must be read before the cancel below, because afterwards the spin no
            // longer reports running and the background would not be set.
            spinAnimator?.run {
                if (isRunning) {
                    flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                }
            }
            spinAnimator?.cancel()
            lottieView?.visibility = View.INVISIBLE
            lightView?.visibility = View.INVISIBLE
            smallRedPocketView?.visibility = View.VISIBLE
            // Any earlier flight is cancelled so two sets do not both write the packet's
            // translation.
            flyAnimator?.cancel()
            // Move the small red packet back from the end position to the start position on both axes
            flyAnimator = AnimatorSet().apply {
                playTogether(
                    ValueAnimator.ofFloat(endTranslationX, startTranslationX).apply {
                        interpolator = AccelerateInterpolator()
                        duration = 500
                        addUpdateListener {
                            // The view is read on every frame, so a packet view that becomes null
                            // mid-flight is skipped rather than dereferenced.
                            smallRedPocketView?.let { v ->
                                v.translationX = it.animatedValue as Float
                            }
                        }
                    }, ValueAnimator.ofFloat(endTranslationY, startTranslationY).apply {
                        interpolator = AccelerateInterpolator()
                        duration = 500
                        addUpdateListener {
                            smallRedPocketView?.let { v ->
                                v.translationY = it.animatedValue as Float
                            }
                        }
                    })
                addListener(RedPacketFlyInEndListener(radarView, showRadarRedPacket))
                start()
            }
        }
    }
}
