package com.syvetor.drama.play

/**
 * “再看一次领双倍”弹窗被关闭：放弃翻倍，恢复计时与播放。
 * The "watch again for double" dialog was closed: the double is given up, the ring and the player go on.
 */
internal class FanliCloseRunnable(
    private val radarView: RadarRedPacketsView,
    private val addBalance: String
) : () -> Unit {
    override fun invoke() {
        radarView.closeListener?.invoke(addBalance)
        radarView.resumeWatchOf()
    }
}
