/*
 * Handles the coordinates a guide dialog reports and picks one of two flows using a shared
 * BooleanRef. When the ref is set, it logs events, stores the episode and balance on the activity
 * and opens a float window. Otherwise it logs an event and forwards the coordinates to the
 * success-dialog callback. The ref is read on each invoke, so changes made after construction take
 * effect.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.web.FloatWindowManager
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Ref
import unnamed.DramaStatReporter
import unnamed.EventReporter

/**
 * The Ref.BooleanRef is a mutable box that other holders of the same ref can change.
 */
internal class MovieTicketGuideHandler(
    private val isWithdrawGuideTest3: Ref.BooleanRef,
    private val activity: DramaPlayActivity,
    private val unLockDramaDialogOptimizeGroup: Boolean,
    private val episode: DramaRecord.Episode,
    private val movieTicketBalanceBean: UserProfile,
    private val successMovieTicketDramaDialogRunnable: (IntArray?, IntArray?) -> Unit
) : (IntArray?, IntArray?) -> Unit {

    override fun invoke(openCoords: IntArray?, endCoords: IntArray?) {
        if (isWithdrawGuideTest3.element) {
            // The event name is one of two decoded strings, chosen by
            // unLockDramaDialogOptimizeGroup.
            EventReporter.reportEventWithPairAlt(
                activity.dramaItem,
                activity.moduleName, activity.moduleOrder, activity.searchKeywords,
                if (unLockDramaDialogOptimizeGroup) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            DramaStatReporter.reportWithTwoValues(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
            // The activity keeps the episode and balance after this handler returns. This branch
            // ignores the coordinates.
            activity.isWithdrawGuideTest3CurrentEpisode = episode
            activity.isWithdrawGuideTest3CurrentMovieTicketBalanceBean = movieTicketBalanceBean
            // Opens the float window with 3, 0 and the drama id.
            FloatWindowManager.getInstance().open(3, 0, activity.dramaId)
        } else {
            EventReporter.reportEventWithPairAlt(
                activity.dramaItem,
                activity.moduleName, activity.moduleOrder, activity.searchKeywords,
                if (unLockDramaDialogOptimizeGroup) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // The coordinates pass through unchanged and may be null.
            successMovieTicketDramaDialogRunnable(openCoords, endCoords)
        }
    }
}
