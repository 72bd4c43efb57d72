package com.syvetor.drama.play

import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.basis.componentprovider.syh.bean.ValidCache

/**
 * 大红包弹窗“去领取”：收起弹窗动画，播放所缓存的广告，结果交给 StartWatchBigVideoCallback。
 * "Go" on the big red packet dialog: ends the dialog's animation and plays the cached ad; the
 * result goes to StartWatchBigVideoCallback.
 */
internal class StartGoRunnable(
    private val onCloseExChange: () -> Unit,
    private val radarView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val addBalance: String
) : (IntArray?) -> Unit {

    override fun invoke(ids: IntArray?) {
        onCloseExChange.invoke()
        val info = radarView.redPacketInfo ?: return
        PlayAdManager.getInstance().playAd(
            ActivityUtils.getTopActivity(),
            validCache,
            info.adPosition,
            radarView.currentCount,
            StartWatchBigVideoCallback(showRadarRedPacketsDialogCloseFun, radarView, validCache, active)
        )
    }
}
