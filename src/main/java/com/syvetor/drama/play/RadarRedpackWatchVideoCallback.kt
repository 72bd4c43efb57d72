/*
 * Null means the ad played, so a loader shows and hides after 1000 ms. Otherwise the loader hides
 * and the reason goes to the watch-video function. PlayPosition(0) is posted in both cases.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder

import org.greenrobot.eventbus.EventBus

internal class RadarRedpackWatchVideoCallback(
    private val activity: DramaPlayActivity,
    private val startWatchVideoFunction: Function1<String, Unit>,
) : Function1<String?, Unit> {

    override fun invoke(adPlayFail: String?) {
        if (adPlayFail == null) {
            activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Clearing pending callbacks first keeps an earlier delayed hide from closing this
            // loader early.
            activity.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
            activity.loadingV2DialogNoADHandler
                .postDelayed({ activity.hideLoading() }, 1000L)
        } else {
            activity.hideLoading()
            startWatchVideoFunction(adPlayFail)
        }
        EventBus.getDefault().post(PlayPosition(0))
    }
}
