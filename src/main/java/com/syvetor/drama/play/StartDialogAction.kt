/*
 * Fills in and opens the big red packet dialog once its start bounds are known. It wires a go path
 * (StartGoRunnable) and a close path (StartCloseAction), which share the amount, cache and active
 * flag. Each path receives its own callback: go gets onCloseExChange and close gets endAni.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

internal class StartDialogAction(
    private val radarView: RadarRedPacketsView,
    private val addBalance: String,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit
) : (IntArray, () -> Unit, () -> Unit) -> Unit {

    override fun invoke(bounds: IntArray, endAni: () -> Unit, onCloseExChange: () -> Unit) {
        radarView.apply {
            radarBigDialog.addBalance = addBalance
            radarBigDialog.goRunnable = StartGoRunnable(onCloseExChange, radarView, validCache, active, showRadarRedPacketsDialogCloseFun, addBalance)
            radarBigDialog.closeRunnable = StartCloseAction(endAni, radarView, showRadarRedPacketsDialogCloseFun, addBalance, validCache, active)
            // The dialog animates out from these bounds.
            radarBigDialog.setStartBounds(bounds)
            addBalanceListener?.invoke(addBalance, "${validCache.ecpmText}", active)
            // Playback stays paused until a close path resumes it.
            pauseWatch()
            radarBigDialog.show()
        }
    }
}
