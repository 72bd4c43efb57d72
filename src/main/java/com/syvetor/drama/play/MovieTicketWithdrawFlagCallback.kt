/*
 * Branches on the lottery withdraw flag that is produced after the balance animation. When it is
 * true, it loads movie ticket withdraw info for the profile and hands it to
 * MovieTicketWithdrawInfoCallback. When it is false, it posts play position 1 and reloads the
 * episode detail through the presenter.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord.Episode
import com.syvetor.drama.model.UserProfile
import org.greenrobot.eventbus.EventBus

/**
 * Loads the movie ticket withdraw info when the flag is set, otherwise goes on with the episode.
 */
class MovieTicketWithdrawFlagCallback(
    private val movieTicketBalanceBean: UserProfile,
    private val activity: DramaPlayActivity,
    private val episode: Episode
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            DramaDataCenter.getInstance().loadMovieTicketWithdraw(
                movieTicketBalanceBean,
                MovieTicketWithdrawInfoCallback(activity, episode, movieTicketBalanceBean)
            )
        } else {
            EventBus.getDefault().post(PlayPosition(1))
            (activity.presenter as DramaPlayPresenter)
                .fetchEpisodeDetail(episode, movieTicketBalanceBean)
        }
    }
}
