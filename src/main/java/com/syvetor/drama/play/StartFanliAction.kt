/*
 * Starts the big red packet flow for an added amount. It passes StartDialogAction as the callback
 * that opens the dialog, and StartImageResetAction as the callback that restores the image.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

internal class StartFanliAction(
    private val radarView: RadarRedPacketsView,
    private val active: Boolean,
    private val validCache: ValidCache,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit
) : (String) -> Unit {

    override fun invoke(addBalance: String) {
        radarView.apply {
            // The first argument is the inverse of active, so an active packet passes false.
            showBigRedPocket(!active, StartDialogAction(radarView, addBalance, validCache, active, showRadarRedPacketsDialogCloseFun), StartImageResetAction(radarView))
        }
    }
}
