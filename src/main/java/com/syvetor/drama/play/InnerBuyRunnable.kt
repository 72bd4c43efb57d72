/*
 * Opens an in-app purchase page through ARouter, then waits on the default EventBus for it to
 * close. On close it dismisses the unlock dialog, unsubscribes, and forces a data refresh whose
 * result InnerBuyUnlockCallback handles.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.innerbuy.DramaInnerBuyClosedEvent
import com.syvetor.vipgift.StringDecoder

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Runnable to open the inner buy page and listen for its completion.
 */
class InnerBuyRunnable(
    private val activity: DramaPlayActivity,
    private val unlockEpisode: DramaRecord.Episode,
) : Runnable {

    override fun run() {
        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        startInnerBuy(activity)
    }

    private fun startInnerBuy(activity: DramaPlayActivity) {
        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            )
            .navigation(activity)
    }

    @Subscribe
    fun eventInnerBuyDone(event: DramaInnerBuyClosedEvent) {
        activity.unlockDramaDialog.dismissNoAnimation()

        // After this, later close events are ignored until run is called again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        // The refresh result decides whether the episode unlocks.
        DramaDataCenter.getInstance().refreshForced(
            InnerBuyUnlockCallback(activity, unlockEpisode))
    }
}
