package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord.Episode
import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.model.UserData.WithdrawInfo
import org.greenrobot.eventbus.EventBus
import unnamed.ThreadUtils2

/**
 * Shows the up-level drama dialog with the loaded withdraw info, or goes on with the episode when there is none.
 */
class MovieTicketWithdrawInfoCallback(
    private val activity: DramaPlayActivity,
    private val episode: Episode,
    private val movieTicketBalanceBean: UserProfile
) : (WithdrawInfo?) -> Unit {
    override fun invoke(it: WithdrawInfo?) {
        if (it == null) {
            EventBus.getDefault().post(PlayPosition(1))
            (activity.presenter as DramaPlayPresenter)
                .fetchEpisodeDetail(episode, movieTicketBalanceBean)
        } else {
            // Both handlers are replaced on each non-null result, so they always hold the latest
            // episode and profile.
            activity.upLevelDramaDialog.closeRunnable = MovieTicketCloseCallback(activity, episode, movieTicketBalanceBean)
            activity.upLevelDramaDialog.iSeeRunnable = MovieTicketISeeCallback(activity, episode, movieTicketBalanceBean)
            activity.upLevelDramaDialog.refreshWithdrawInfo(it)
            // Removing the pending runnable first stops repeated results from queueing two
            // displays. The latest result reschedules the display 800 ms later.
            ThreadUtils2.removeFromUiThread(activity.upLevelDramaDialogRunnable)
            ThreadUtils2.postOnUiThreadDelayed(activity.upLevelDramaDialogRunnable, 800L)
        }
    }
}
