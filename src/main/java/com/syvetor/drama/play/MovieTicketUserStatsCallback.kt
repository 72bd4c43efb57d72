/*
 * Receives the user statistics and asks DramaStateCache for the first flag and mode. The
 * statistics travel with the profile, dialog, activity and episode into MovieTicketStatsCallback,
 * so totalAddTicketTimes reaches MovieTicketSuccessCallback later.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord.Episode
import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.model.UserData.UserStatisticalData
import com.syvetor.drama.util.DramaStateCache

/**
 * Receives the user statistics and requests the flag and mode for the success dialog.
 */
class MovieTicketUserStatsCallback(
    private val movieTicketBalanceBean: UserProfile,
    private val successMovieTicketDramaDialog: PlayDialog,
    private val activity: DramaPlayActivity,
    private val episode: Episode
) : (UserStatisticalData) -> Unit {
    override fun invoke(userStatisticalData: UserStatisticalData) {
        DramaStateCache.requestFirstFlagAndMode(
            MovieTicketStatsCallback(userStatisticalData, movieTicketBalanceBean, successMovieTicketDramaDialog, activity, episode)
        )
    }
}
