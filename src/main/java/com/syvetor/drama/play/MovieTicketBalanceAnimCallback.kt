/*
 * Takes two optional position arrays and starts the balance fly animation between them on the
 * activity's balance view. It then asks the data center whether lottery withdrawal applies, and
 * hands the answer to MovieTicketWithdrawFlagCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord.Episode
import com.syvetor.drama.model.UserProfile

/**
 * Plays the balance animation between the given positions, then checks the withdraw flag.
 */
class MovieTicketBalanceAnimCallback(
    private val activity: DramaPlayActivity,
    private val movieTicketBalanceBean: UserProfile,
    private val episode: Episode
) : (IntArray?, IntArray?) -> Unit {
    override fun invoke(start: IntArray?, end: IntArray?) {
        activity.dramaBalanceView.playFlyAnimation(activity.flAni,
            start,
            end,
            movieTicketBalanceBean)
        // This check is issued as soon as the animation call returns. Its boolean result decides
        // between loading withdraw info and going on with the episode.
        DramaDataCenter.getInstance().checkIsLotteryWithdraw(
            MovieTicketWithdrawFlagCallback(movieTicketBalanceBean, activity, episode)
        )
    }
}
