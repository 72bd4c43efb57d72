package com.syvetor.drama.play

/**
 * “再看一次领双倍”弹窗选择看视频：播放激励视频领取红包。
 * The "watch again for double" dialog's watch button: the rewarded video plays for the red packet.
 */
internal class FanliWatchRunnable(
    private val radarView: RadarRedPacketsView,
    private val addBalance: String
) : () -> Unit {
    override fun invoke() {
        radarView.goListener?.invoke(addBalance)
        radarView.startWatchVideo()
    }
}
