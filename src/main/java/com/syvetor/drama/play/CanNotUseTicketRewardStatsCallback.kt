/*
 * Gets user statistics for the reward-failure path, then requests the cached drama state and
 * passes both, with the activity and episode, to CanNotUseTicketRewardCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.UserData
import com.syvetor.drama.util.DramaStateCache

class CanNotUseTicketRewardStatsCallback(private val activity: DramaPlayActivity, private val unLockEpisode: DramaRecord.Episode) : (UserData.UserStatisticalData) -> Unit  {
    override fun invoke(userStatisticalData: UserData.UserStatisticalData) {
        DramaStateCache.requestStatus(CanNotUseTicketRewardCallback(userStatisticalData, activity, unLockEpisode))
    }
}
