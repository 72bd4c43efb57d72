/*
 * Finds the first eligible withdraw entry in the data center's tag list and posts it, or null, to
 * the UI thread. The user's type is not checked here.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.UserData
import unnamed.ThreadUtils2.runOnUiThread

internal class WithdrawLookup(
    private val dataCenter: DramaDataCenter,
    private val withdrawInfoFun: (UserData.WithdrawInfo?) -> Unit
) : (Long, Int) -> Unit {

    override fun invoke(recordId: Long, status: Int) {
        val withdrawInfos = dataCenter.tagList
        if (!withdrawInfos.isNullOrEmpty()) {
            for (withdrawInfo in withdrawInfos) {
                if (withdrawInfo.withdrawStatus != 0 || withdrawInfo.type != 3)
                    continue
                val conditions = withdrawInfo.withdrawConditions
                if (conditions.isNullOrEmpty()) continue
                val condition = conditions[0]
                // targetNum must be strictly greater than status, so status 5 with targetNum 5 is
                // skipped, while targetNum 6 matches.
                if (condition.conditionType != 4 || condition.targetNum <= status)
                    continue
                runOnUiThread {
                    withdrawInfoFun(withdrawInfo)
                }
                // Returning here stops the null result below from also being posted.
                return
            }
        }
        runOnUiThread {
            withdrawInfoFun(null)
        }
    }

}
