/*
 * Handles the user's answer in the up-level drama dialog. Both branches report an event and then
 * reload the episode detail through the presenter with the same balance profile. They differ only
 * in the side effect that comes before the reload.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord.Episode
import com.syvetor.drama.model.UserProfile
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.EventReporter

/**
 * "I see" action of the up-level drama dialog shown after a movie ticket was added.
 */
class MovieTicketISeeCallback(
    private val activity: DramaPlayActivity,
    private val episode: Episode,
    private val movieTicketBalanceBean: UserProfile
) : (Boolean) -> Unit {
    override fun invoke(isLotteryWithdraw: Boolean) {
        // When lottery withdrawal applies, the activity is flagged so that a withdraw page can be
        // opened later. Otherwise play position 1 is posted on the event bus instead.
        if (isLotteryWithdraw) {
            EventReporter.reportEventWithPairAlt(
                activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
            // The presenter casts in both branches throw ClassCastException if the activity's
            // presenter is not a DramaPlayPresenter.
            activity.whenCanUserMovieTicketGotoWithdrawPage = true
            (activity.presenter as DramaPlayPresenter)
                .fetchEpisodeDetail(episode, movieTicketBalanceBean)
        } else {
            EventReporter.reportEventWithPairAlt(
                activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
            // The withdraw branch never posts this position, so only the non-withdraw path moves
            // playback to position 1 here.
            EventBus.getDefault().post(PlayPosition(1))
            (activity.presenter as DramaPlayPresenter)
                .fetchEpisodeDetail(episode, movieTicketBalanceBean)
        }
    }
}
