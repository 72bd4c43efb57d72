/*
 * Receives the forced refresh's Boolean. True grants the episode; false posts PlayPosition(1) and
 * reports failure. Both paths then resume red packet scanning.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord

import org.greenrobot.eventbus.EventBus

internal class InnerBuyUnlockCallback(
    private val activity: DramaPlayActivity,
    private val unlockEpisode: DramaRecord.Episode,
) : Function1<Boolean, Unit> {

    override fun invoke(it: Boolean) {
        if (it) {
            activity.dramaRewardArrived(unlockEpisode, null)
        } else {
            EventBus.getDefault().post(PlayPosition(1))
            activity.dramaRewardArrivedFail(unlockEpisode)
        }
        activity.resumeScanRedPacked()
    }
}
