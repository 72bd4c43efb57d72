/*
 * Plays the balance fly animation into the activity's flAni container between the two given
 * positions, either of which may be null. It then asks DramaDataCenter whether a lottery withdraw
 * applies and hands the answer to WithdrawResultCallback.
 */
package com.syvetor.drama.play

import android.view.ViewGroup
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.UserProfile

internal class PlayBalanceAnimationCallback(
    private val activity: DramaPlayActivity,
    private val movieTicketBalanceBean: UserProfile
) : Function2<IntArray?, IntArray?, Unit> {

    override fun invoke(fromPosition: IntArray?, toPosition: IntArray?) {
        activity.dramaBalanceView.playFlyAnimation(
            activity.flAni as ViewGroup,
            fromPosition,
            toPosition,
            movieTicketBalanceBean
        )
        DramaDataCenter.getInstance().checkIsLotteryWithdraw(
            WithdrawResultCallback(movieTicketBalanceBean, activity)
        )
    }
}
