/*
 * Ends the unlock request: on success it only hides the loading view; on failure it shows an
 * auto-hiding message, then reports the failed reward for the episode to the activity.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.vipgift.StringDecoder

class CanNotUseTicketUnlockCallback(private val activity: DramaPlayActivity, private val unLockEpisode: DramaRecord.Episode) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            activity.hideLoading()
            return
        }

        activity.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        activity.dramaRewardArrivedFail(unLockEpisode)
    }
}
