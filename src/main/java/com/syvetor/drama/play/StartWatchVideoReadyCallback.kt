/*
 * Forwards a watch-video result to the view, calling the optional videoReadyListener first and
 * then onDoubleItSuccess with the stored addBalance.
 */
package com.syvetor.drama.play

/**
 * startWatchVideo 的回调：先通知 videoReadyListener，再处理结果
 */
internal class StartWatchVideoReadyCallback(
    private val view: RadarRedPacketsView,
    private val addBalance: String,
) : (IntArray) -> Unit {

    override fun invoke(it: IntArray) {
        view.videoReadyListener?.invoke()
        view.onDoubleItSuccess(it, addBalance)
    }
}
