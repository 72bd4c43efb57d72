/*
 * Forwards a watch-video result to the view, calling the optional dismissListener first and then
 * onDoubleItSuccess with the stored addBalance.
 */
package com.syvetor.drama.play

/**
 * startWatchVideo 的回调：先通知 dismissListener，再处理结果
 */
internal class StartWatchVideoDismissCallback(
    private val view: RadarRedPacketsView,
    private val addBalance: String,
) : (IntArray) -> Unit {

    override fun invoke(it: IntArray) {
        view.dismissListener?.invoke()
        view.onDoubleItSuccess(it, addBalance)
    }
}
