/*
 * Reports the first withdraw entry in the data center's tag list that qualifies for the given
 * status, or null if none does. The report is made on the calling thread.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.UserData
import com.syvetor.drama.model.UserProfile

internal class WithdrawInfoFinder(
    private val dataCenter: DramaDataCenter,
    private val withdrawInfo: (UserData.WithdrawInfo?) -> Unit,
    private val movieTicketBalanceBean: UserProfile
) : (Long, Int) -> Unit {

    override fun invoke(recordId: Long, status: Int) {
        val withdrawInfos = dataCenter.tagList
        // No search happens unless userType is below status; a null or empty list also yields
        // null.
        if (!withdrawInfos.isNullOrEmpty() && movieTicketBalanceBean.userType < status) {
            for (info in withdrawInfos) {
                if (info.withdrawStatus != 0 || info.type != 3) {
                    continue
                }
                val conditions = info.withdrawConditions
                if (conditions.isNullOrEmpty()) {
                    continue
                }
                val condition = conditions[0]
                // Only the first condition is checked, and its targetNum must be at least status,
                // so status 5 with targetNum 5 matches.
                if (condition.conditionType != 4 || condition.targetNum < status) {
                    continue
                }
                withdrawInfo(info)
                return
            }
        }
        withdrawInfo(null)
    }

}
