/*
 * Prepares and opens the double-it dialog for one added amount.
 */
package com.syvetor.drama.play

internal class FanliClickAction(
    private val radarView: RadarRedPacketsView
) : (String) -> Unit {

    override fun invoke(addBalance: String) {
        radarView.apply {
            // The amount and both runnables are set before show(), so the dialog has them as soon
            // as it appears.
            doubleItDialog.addBalance = addBalance
            doubleItDialog.closeRunnable = FanliCloseRunnable(this, addBalance)
            doubleItDialog.watchVideoRunnable = FanliWatchRunnable(this, addBalance)
            awardListener?.invoke(addBalance)
            // Playback is paused before the dialog opens.
            pauseWatch()
            doubleItDialog.show()
        }
    }
}
