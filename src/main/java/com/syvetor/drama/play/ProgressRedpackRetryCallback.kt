package com.syvetor.drama.play

/**
 * 进度红包的激励视频已加载、即将展示：收起加载提示。
 * The progress red packet's rewarded video is loaded and about to show: the loading hint goes away.
 */
class ProgressRedpackRetryCallback(
    private val activity: DramaPlayActivity
) : () -> Unit {
    override fun invoke() {
        activity.hideLoading()
    }
}
