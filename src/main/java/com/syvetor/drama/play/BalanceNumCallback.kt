/*
 * Handles the added amount returned for a red packet. It reports the amount first, then fetches
 * the balance and hands it to BalanceNumAction.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter

internal class BalanceNumCallback(
    private val radarView: RadarRedPacketsView
) : (String?) -> Unit {

    override fun invoke(addBalance: String?) {
        // The error listener runs before the null check, so it also hears a null amount.
        radarView.errorListener?.invoke(addBalance)
        // A null amount stops here, so no balance fetch starts.
        addBalance?.run {
            DramaDataCenter.getInstance().fetchBalanceInfo(BalanceNumAction(radarView, addBalance))
        }
    }
}
