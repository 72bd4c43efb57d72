/*
 * Begins the locked-episode dialog chain: it takes the withdraw check result and asks the data
 * center for user statistics, carrying the flag and episode forward.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord

class CanNotUseTicketCheckCallback(private val activity: DramaPlayActivity, private val unLockEpisode: DramaRecord.Episode?) : (Boolean) -> Unit {
    override fun invoke(canWithdrawUser: Boolean) {
        DramaDataCenter.getInstance().observeStatistics(CanNotUseTicketDialogStatsCallback(activity, canWithdrawUser, unLockEpisode))
    }
}
