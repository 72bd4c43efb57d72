/*
 * Reports a show statistic for the activity's drama item only when the user has viewed zero
 * episodes so far.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.UserData
import unnamed.DramaStatReporter

class UserStatisticsShowCallback(private val activity: DramaPlayActivity) : (UserData.UserStatisticalData) -> Unit {
    override fun invoke(userStatisticalData: UserData.UserStatisticalData) {
        if (userStatisticalData.totalViewEpisode == 0) {
            DramaStatReporter.reportShow(activity.dramaItem)
        }
    }
}
