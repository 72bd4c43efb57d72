package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.util.AppConfig

/**
 * 剧集被锁定时的会员检查结果：会员直接放行，否则进入解锁流程。
 * Answer of the membership check for a locked episode: a member plays it at once; anyone else is
 * offered a movie ticket (or the unlock dialog), or the player falls back to the last unlocked episode.
 */
class EpisodeLockedCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaRecord.Episode
) : (Boolean) -> Unit {
    override fun invoke(isMember: Boolean) {
        if (isMember) {
            activity.dramaRewardArrived(episode, null)
            return
        }
        if (AppConfig.instance.matchesDeviceId()) {
            activity.checkUseMovieTicket(episode)
            activity.ksDramaPlayFragment?.dramaRewardArrivedFail(episode)
        } else {
            activity.dramaRewardArrivedFail(episode)
            activity.csjDramaPlayFragment?.setLastLockDramaIndex()
        }
    }
}
