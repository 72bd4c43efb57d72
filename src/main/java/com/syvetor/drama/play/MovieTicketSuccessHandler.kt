/*
 * Reacts to the coordinates reported by a movie-ticket success dialog. It logs one analytics event
 * on every call, then branches on the shared BooleanRef. When the ref is set, it records a stat,
 * posts PlayPosition(1) and fetches episode details through the presenter. Otherwise it hands the
 * coordinates to the success-dialog callback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.UserProfile
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.internal.Ref
import unnamed.DramaStatReporter
import unnamed.EventReporter

internal class MovieTicketSuccessHandler(
    private val activity: DramaPlayActivity,
    private val unLockDramaDialogOptimizeGroup: Boolean,
    private val isWithdrawGuideTest3: Ref.BooleanRef,
    private val episode: DramaRecord.Episode,
    private val movieTicketBalanceBean: UserProfile,
    private val successMovieTicketDramaDialogRunnable: (IntArray?, IntArray?) -> Unit
) : (IntArray?, IntArray?) -> Unit {

    override fun invoke(requestOpenCoords: IntArray?, requestEndCoords: IntArray?) {
        // This is logged before the branch, so both paths report it.
        EventReporter.reportEventWithPairAlt(
            activity.dramaItem,
            activity.moduleName, activity.moduleOrder, activity.searchKeywords,
            if (unLockDramaDialogOptimizeGroup) StringDecoder.decode(byteArrayOf(),byteArrayOf()) else StringDecoder.decode(byteArrayOf(),byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        if (isWithdrawGuideTest3.element) {
            DramaStatReporter.reportWithTwoValues(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
            // The presenter cast on the next line throws if the activity's presenter is not a
            // DramaPlayPresenter.
            EventBus.getDefault().post(PlayPosition(1))
            (activity.presenter as DramaPlayPresenter).fetchEpisodeDetail(episode, movieTicketBalanceBean)
        } else {
            // Null coordinates are forwarded as they are.
            successMovieTicketDramaDialogRunnable(requestOpenCoords, requestEndCoords)
        }
    }
}
