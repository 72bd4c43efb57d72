/*
 * Only on success does it request user statistics, to possibly report a show; on failure nothing
 * happens.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter

class UserStatisticsCheckCallback(private val activity: DramaPlayActivity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            DramaDataCenter.getInstance().observeStatistics(UserStatisticsShowCallback(activity))
        }
    }
}
