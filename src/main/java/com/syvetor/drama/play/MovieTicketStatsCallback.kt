/*
 * Receives the first flag, guide type and guide test group, and ignores the first two values. It
 * then asks the data center whether withdrawal is possible. The statistics, the test group, the
 * profile and the dialog are forwarded to MovieTicketSuccessCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord.Episode
import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.model.UserData.UserStatisticalData

/**
 * Receives the withdraw guide test group and checks whether the user can withdraw.
 */
class MovieTicketStatsCallback(
    private val userStatisticalData: UserStatisticalData,
    private val movieTicketBalanceBean: UserProfile,
    private val successMovieTicketDramaDialog: PlayDialog,
    private val activity: DramaPlayActivity,
    private val episode: Episode
) : (Boolean, Int, Int) -> Unit {
    override fun invoke(firstFlag: Boolean, guideType: Int, guideTest: Int) {
        DramaDataCenter.getInstance().checkWithdrawable(
            MovieTicketSuccessCallback(
                userStatisticalData, guideTest, movieTicketBalanceBean, successMovieTicketDramaDialog, activity, episode
            )
        )
    }
}
