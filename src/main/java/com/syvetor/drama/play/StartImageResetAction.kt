/*
 * Restores the big red pocket drawable on the radar view's image.
 */
package com.syvetor.drama.play

import com.syvetor.drama.R

internal class StartImageResetAction(
    private val radarView: RadarRedPacketsView
) : () -> Unit {

    override fun invoke() {
        radarView.apply {
            ivRedPocket.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
        }
    }
}
