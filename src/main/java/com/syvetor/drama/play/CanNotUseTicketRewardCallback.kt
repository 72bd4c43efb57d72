/*
 * Handles a reward that failed when a ticket cannot be used. Once statistics and state are in
 * hand, it may report a first-ticket statistic. It then posts a playback position event and
 * resumes red packet scanning. Next it reports an event with the activity's module and search
 * context. Last, it tells the activity that the reward failed for the episode.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.UserData
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.DramaStatReporter
import unnamed.EventReporter

class CanNotUseTicketRewardCallback(private val userStatisticalData: UserData.UserStatisticalData, private val activity: DramaPlayActivity, private val unLockEpisode: DramaRecord.Episode) : (Boolean) -> Unit {
    override fun invoke(isTicket: Boolean) {
        // The first-ticket report needs a ticket status and totalAddTicketTimes of 0; every step
        // after this block runs whatever isTicket is.
        if (isTicket) {
            if (userStatisticalData.totalAddTicketTimes == 0) {
                DramaStatReporter.reportWithTwoValues(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    activity.dramaItem
                )
            }
        }
        EventBus.getDefault().post(PlayPosition(1))
        activity.resumeScanRedPacked()

        EventReporter.reportEventWithPairAlt(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        activity.dramaRewardArrivedFail(unLockEpisode)
    }
}
