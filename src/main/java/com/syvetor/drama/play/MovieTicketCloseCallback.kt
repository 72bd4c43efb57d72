package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord.Episode
import com.syvetor.drama.model.UserProfile
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.EventReporter

/**
 * 影票到账后的升级弹窗被关闭：上报，恢复播放，再用影票解锁该集。
 * Close action of the up-level dialog shown after a movie ticket was added: reports it, resumes the
 * player and goes on unlocking the episode with the ticket.
 */
class MovieTicketCloseCallback(
    private val activity: DramaPlayActivity,
    private val episode: Episode,
    private val movieTicketBalanceBean: UserProfile
) : (Boolean) -> Unit {
    override fun invoke(gotoWithdrawPage: Boolean) {
        EventReporter.reportEventWithPairAlt(
            activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        EventBus.getDefault().post(PlayPosition(1))
        activity.presenter.fetchEpisodeDetail(episode, movieTicketBalanceBean)
    }
}
