/*
 * Tries to unlock an episode when a ticket cannot be used. It reports statistics first, then asks
 * the presenter to unlock the episode. The outcome goes to CanNotUseTicketUnlockCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.UserData
import com.syvetor.vipgift.StringDecoder
import unnamed.DramaStatReporter
import unnamed.EventReporter

class CanNotUseTicketStatCallback(private val userStatisticalData: UserData.UserStatisticalData, private val activity: DramaPlayActivity, private val unLockEpisode: DramaRecord.Episode) : (Boolean) -> Unit {
    override fun invoke(isTicket: Boolean) {
        // Reported only for a ticket status when no ticket was ever added; the event report below
        // runs in every case.
        if (isTicket && userStatisticalData.totalAddTicketTimes == 0) {
            DramaStatReporter.reportWithTwoValues(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
        }

        EventReporter.reportEventWithPairAlt(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        // Read once into a local so the null check covers the whole unlock call; with no drama
        // item, no loading is shown and nothing is unlocked.
        val drama = activity.dramaItem
        if (drama != null) {
            // Loading starts before the request; CanNotUseTicketUnlockCallback hides it on success
            // or shows a message on failure.
            activity.showLoadingWithAni()
            (activity.presenter as DramaPlayPresenter).unlockEpisode(
                drama,
                drama.dramaType,
                unLockEpisode,
                CanNotUseTicketUnlockCallback(activity, unLockEpisode)
            )
        }

    }
}
