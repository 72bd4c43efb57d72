/*
 * Last step of the dialog chain: it gets user statistics and the status result, may report a
 * statistic, then picks a show type and opens the unlock dialog for the episode.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.UserData
import com.syvetor.drama.util.AppConfig
import com.syvetor.vipgift.StringDecoder
import unnamed.DramaStatReporter

class CanNotUseTicketDialogCallback(private val userStatisticalData: UserData.UserStatisticalData, private val activity: DramaPlayActivity, private val canWithdrawUser: Boolean, private val unLockEpisode: DramaRecord.Episode?) : (Boolean) -> Unit {
    override fun invoke(isTicket: Boolean) {
        // Reported only when the status is a ticket and the user has added a ticket zero times.
        if (isTicket && userStatisticalData.totalAddTicketTimes == 0) {
            DramaStatReporter.reportWithValue(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
        }

        // Order decides the type: a withdraw-capable user always gets 3, otherwise 1 only when
        // ksDramaPlayFragment is null and the device id does not match, else 2.
        val showType : Int
        if (canWithdrawUser) {
            showType = 3
        }else if (activity.ksDramaPlayFragment == null
            && !AppConfig.instance.matchesDeviceId()) {
            showType = 1
        }else {
            showType = 2
        }

        activity.unlockDramaDialog.show(activity.dramaItem,unLockEpisode,showType)
    }
}
