/*
 * Handles the lottery-withdraw answer requested after the balance fly animation. True loads the
 * movie-ticket withdraw for the balance bean with an UpLevelDialogListener, and false posts
 * PlayPosition(1) on the default EventBus.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.UserProfile
import org.greenrobot.eventbus.EventBus

internal class WithdrawResultCallback(
    private val movieTicketBalanceBean: UserProfile,
    private val activity: DramaPlayActivity
) : Function1<Boolean, Unit> {

    override fun invoke(isLotteryWithdraw: Boolean) {
        if (isLotteryWithdraw) {
            DramaDataCenter.getInstance().loadMovieTicketWithdraw(
                movieTicketBalanceBean,
                UpLevelDialogListener(activity)
            )
        } else {
            EventBus.getDefault().post(PlayPosition(1))
        }
    }
}
