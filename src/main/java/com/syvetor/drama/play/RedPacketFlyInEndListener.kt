package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * 小红包飞回原位后：重新显示雷达红包并清空动画层。
 * The small red packet is back in place: the radar red packet shows again and the animation layer is cleared.
 */
internal class RedPacketFlyInEndListener(
    private val radarView: RadarRedPacketsView,
    private val showRadarRedPacket: () -> Unit
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        RedPacketHideAction(showRadarRedPacket, radarView).invoke()
    }
}
