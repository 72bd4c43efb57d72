package com.syvetor.drama.play

import com.syvetor.drama.model.UserData
import org.greenrobot.eventbus.EventBus
import unnamed.MainThreadRunner

class UpLevelDialogListener(private val activity: DramaPlayActivity) : (UserData.WithdrawInfo?) -> Unit {
    override fun invoke(withdrawInfo: UserData.WithdrawInfo?) {
        if (withdrawInfo == null) {
            EventBus.getDefault().post(PlayPosition(1))
            return
        }
        activity.upLevelDramaDialog.setCloseRunnable(MovieTicketCloseListener(activity))
        activity.upLevelDramaDialog.setISeeRunnable(MovieTicketISeeListener(activity))
        activity.upLevelDramaDialog.refreshWithdrawInfo(withdrawInfo)
        // Drop any pending show before scheduling it again
        MainThreadRunner.removeFromUiThread(activity.upLevelDramaDialogRunnable)
        MainThreadRunner.postOnUiThreadDelayed(activity.upLevelDramaDialogRunnable, 800L)
    }
}
