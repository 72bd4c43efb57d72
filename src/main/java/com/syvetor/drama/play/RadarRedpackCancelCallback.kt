package com.syvetor.drama.play

/**
 * 雷达红包的激励视频已加载、即将展示：收起加载提示。
 * The radar red packet's rewarded video is loaded and about to show: the loading hint goes away.
 */
internal class RadarRedpackCancelCallback(
    private val activity: DramaPlayActivity,
) : Function0<Unit> {
    override fun invoke() {
        activity.hideLoading()
    }
}
