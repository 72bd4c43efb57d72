/*
 * Plays the radar view's reward animation for a fetched balance, counting up from the balance as
 * it stood before this reward.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.UserData
import com.syvetor.drama.util.DecimalUtils
import com.syvetor.drama.util.ViewBoundsHelper

internal class BalanceNumAction(
    private val radarView: RadarRedPacketsView,
    private val addBalance: String
) : (UserData.BalanceInfo) -> Unit {

    override fun invoke(data: UserData.BalanceInfo) {
        radarView.alpha = 0.6f
        // The starting figure is showBalance minus addBalance (1.5 and 0.3 give 1.2); 560 / 70f
        // evaluates to 8f.
        radarView.playRewardAnimation(DecimalUtils.formatNumericString(DecimalUtils.subtractDecimal(data.showBalance, addBalance).toString()), addBalance, ViewBoundsHelper.getViewBounds(radarView.ivRedPocket), 560 / 70f)
    }
}
