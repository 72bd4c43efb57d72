/*
 * Picks which ticket-use card the activity shows, based on the name the callback receives. Lottery
 * and level-withdraw users see their own card, and its text is filled in after a count fetch.
 * Other users see the common card, and no count is fetched for them.
 */
package com.syvetor.drama.play

import android.view.View
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.UserProfile

class CanUseTicketCheckCallback(private val activity: DramaPlayActivity, private val episode: DramaRecord.Episode, private val addMovieTicketSuccessMovieTicketBalanceBean: UserProfile?) : (String) -> Unit {
    override fun invoke(name: String) {
        // Lottery/level-withdraw users get their own card, everyone else the common one
        if (DramaDataCenter.getInstance().isLotteryWithdraw(name)) {
            activity.flUseMovieTicketLotteryAndLevelWithdrawUser.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the hidden card's layout space, so swapping the two
            // cards does not shift the views around them.
            activity.flUseMovieTicketCommonUser.visibility = View.INVISIBLE
            DramaDataCenter.getInstance().fetchCount(
                CanUseTicketTextCallback(
                    activity,
                    episode,
                    addMovieTicketSuccessMovieTicketBalanceBean
                )
            )
        } else {
            activity.flUseMovieTicketLotteryAndLevelWithdrawUser.visibility = View.INVISIBLE
            activity.flUseMovieTicketCommonUser.visibility = View.VISIBLE
        }

    }
}
