/*
 * Runs when the movie-ticket dialog reports back. It logs an analytics event with the activity's
 * module and search context and posts PlayPosition(1). It then has the presenter fetch details for
 * the held episode together with the ticket balance profile.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.UserProfile
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.EventReporter

internal class MovieTicketDialogRunnable(
    private val activity: DramaPlayActivity,
    private val episode: DramaRecord.Episode,
    private val movieTicketBalanceBean: UserProfile
) : (Boolean) -> Unit {
    override fun invoke(isFromADContinue: Boolean) {
        EventReporter.reportEventWithPairAlt(
            activity.dramaItem,
            activity.moduleName, activity.moduleOrder, activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // The position event is posted before the fetch starts.
        EventBus.getDefault().post(PlayPosition(1))
        (activity.presenter as DramaPlayPresenter).fetchEpisodeDetail(episode, movieTicketBalanceBean)
    }
}
