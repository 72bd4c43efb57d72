/*
 * Close path after the double-it video. It reports to progressListener, runs the close callback
 * and then applies the doubled result.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

internal class WatchBigVideoCloseAction(
    private val radarView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val addBalance: String
) : (IntArray?) -> Unit {

    override fun invoke(ids: IntArray?) {
        radarView.apply {
            // This is the only step that differs from WatchBigVideoGoAction, which reports to
            // statusListener instead.
            progressListener?.invoke("${validCache.ecpmText}", active)
        }
        showRadarRedPacketsDialogCloseFun.invoke()
        // The ids may be null; they are passed through unchanged.
        radarView.onDoubleItSuccess(ids, addBalance)
    }
}
