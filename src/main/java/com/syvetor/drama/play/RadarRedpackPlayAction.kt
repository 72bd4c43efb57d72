/*
 * Shows a loader and starts playback of the given episode of the bean's drama. Cancel goes to
 * RadarRedpackCancelCallback, and the watch-video outcome goes to RadarRedpackWatchVideoCallback
 * along with the caller's String callback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.RadarRedpackBean

internal class RadarRedpackPlayAction(
    private val activity: DramaPlayActivity,
    private val radarRedpackBean: RadarRedpackBean,
) : Function2<Int, Function1<String, Unit>, Unit> {

    override fun invoke(episodeNum: Int, callback: Function1<String, Unit>) {
        activity.showLoadingWithAni()
        activity.presenter.playWithCallbacks(
            radarRedpackBean.dramaId,
            episodeNum,
            RadarRedpackCancelCallback(activity),
            RadarRedpackWatchVideoCallback(activity, callback),
        )
    }
}
