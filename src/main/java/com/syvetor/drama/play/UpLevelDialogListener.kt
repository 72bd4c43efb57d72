/*
 * Prepares upLevelDramaDialog once withdraw info arrives; with null info it only posts
 * PlayPosition(1). Both dialog callbacks are set and the info is applied before the show is queued
 * 800 ms later on the UI thread. Removing any pending runnable first means repeated calls leave a
 * single scheduled show.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.UserData
import org.greenrobot.eventbus.EventBus
import unnamed.ThreadUtils2

class UpLevelDialogListener(private val activity: DramaPlayActivity) : (UserData.WithdrawInfo?) -> Unit {
    override fun invoke(withdrawInfo: UserData.WithdrawInfo?) {
        if (withdrawInfo == null) {
            EventBus.getDefault().post(PlayPosition(1))
            return
        }
        activity.upLevelDramaDialog.closeRunnable = MovieTicketCloseListener(activity)
        activity.upLevelDramaDialog.iSeeRunnable = MovieTicketISeeListener(activity)
        activity.upLevelDramaDialog.refreshWithdrawInfo(withdrawInfo)
        // Drop any pending show before scheduling it again
        ThreadUtils2.removeFromUiThread(activity.upLevelDramaDialogRunnable)
        ThreadUtils2.postOnUiThreadDelayed(activity.upLevelDramaDialogRunnable, 800L)
    }
}
