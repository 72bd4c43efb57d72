/*
 * Shows an animated loader and asks the presenter to load the player, passing
 * RadarRedpackLoadCallback to settle the loader and forward the result.
 */
package com.syvetor.drama.play

import com.syvetor.drama.ads.AdLoader3

internal class RadarRedpackAdLoader(
    private val activity: DramaPlayActivity,
) : Function1<Function1<AdLoader3?, Unit>, Unit> {

    override fun invoke(callback: Function1<AdLoader3?, Unit>) {
        activity.showLoadingWithAni()
        activity.presenter.loadPlayer(RadarRedpackLoadCallback(activity, callback))
    }
}
