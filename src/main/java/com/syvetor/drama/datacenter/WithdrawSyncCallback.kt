/*
 * Picks the first item in the data center's tag list whose status is 0 and type is 3, and whose
 * first condition has type 4 with a target of at least the given unlock count. It then delivers
 * that item, or null, on the UI thread.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.UserData
import unnamed.ThreadUtils2

internal class WithdrawSyncCallback(
    private val dataCenter: DramaDataCenter,
    private val withdrawInfoFun: (UserData.WithdrawInfo?) -> Unit
) : (Long, Int) -> Unit {

    override fun invoke(unused: Long, totalUnlock: Int) {
        val callback = withdrawInfoFun
        val items = dataCenter.tagList
        var result: UserData.WithdrawInfo? = null
        if (!items.isNullOrEmpty()) {
            for (item in items) {
                if (item.withdrawStatus == 0 && item.type == 3) {
                    val conditions = item.withdrawConditions
                    if (!conditions.isNullOrEmpty()) {
                        val cond = conditions[0]
                        // Only the first condition counts. With totalUnlock 5, targets 5 or 8
                        // match and 3 doesn't.
                        if (cond.conditionType == 4 && cond.targetNum >= totalUnlock) {
                            result = item
                            break
                        }
                    }
                }
            }
        }
        ThreadUtils2.runOnUiThread { callback(result) }
    }
}
