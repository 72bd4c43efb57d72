/*
 * Decides whether the next withdrawal fits the shown balance and reports the answer through
 * couldWithDrawFun.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.UserData
import com.syvetor.drama.util.DecimalUtils

internal class WithdrawCheckCallback(
    private val couldWithDrawFun: (Boolean) -> Unit,
    private val dataCenter: DramaDataCenter
) : (UserData.WithdrawInfo?) -> Unit {

    override fun invoke(nextWithdraw: UserData.WithdrawInfo?) {
        if (nextWithdraw == null) {
            // With no pending withdrawal the answer is false, and no balance is fetched.
            couldWithDrawFun(false)
        } else {
            // Equal amounts pass: an amount of 10.00 against a showBalance of 10.00 is not
            // greater, so withdrawal is allowed.
            dataCenter.fetchBalanceInfo { balanceInfo ->
                val canWithdraw = !DecimalUtils.isGreaterThan(nextWithdraw.amount, balanceInfo.showBalance)
                couldWithDrawFun(canWithdraw)
            }
        }
    }
}
