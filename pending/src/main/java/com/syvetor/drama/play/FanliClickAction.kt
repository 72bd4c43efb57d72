package com.syvetor.drama.play

internal class FanliClickAction(
    private val radarView: RadarRedPacketsView
) : (String) -> Unit {

    override fun invoke(addBalance: String) {
        radarView.apply {
            doubleItDialog.setAddBalance(addBalance)
            doubleItDialog.setCloseRunnable(FanliCloseRunnable(this, addBalance))
            doubleItDialog.setWatchVideoRunnable(FanliWatchRunnable(this, addBalance))
            awardListener?.invoke(addBalance)
            pauseWatch()
            doubleItDialog.show()
        }
    }
}
