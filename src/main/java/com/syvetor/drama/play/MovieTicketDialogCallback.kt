/*
 * Given the success dialog, asks the data center for the user statistics. It passes the dialog
 * together with the balance profile, activity and episode on to MovieTicketUserStatsCallback,
 * which continues the chain.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord.Episode
import com.syvetor.drama.model.UserProfile

/**
 * Receives the success dialog and loads the user statistics for it.
 */
class MovieTicketDialogCallback(
    private val movieTicketBalanceBean: UserProfile,
    private val activity: DramaPlayActivity,
    private val episode: Episode
) : (PlayDialog) -> Unit {
    override fun invoke(successMovieTicketDramaDialog: PlayDialog) {
        DramaDataCenter.getInstance().observeStatistics(
            MovieTicketUserStatsCallback(movieTicketBalanceBean, successMovieTicketDramaDialog, activity, episode)
        )
    }
}
