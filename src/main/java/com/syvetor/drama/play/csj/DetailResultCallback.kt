/*
 * Handles the result of an episode-detail lookup for the play fragment. It first signals play
 * completion, reports an event with the fragment's module and search context, and posts
 * PlayPosition(1) on EventBus. A non-null episode is then routed to the locked or the ready
 * callback.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.play.PlayPosition
import com.syvetor.drama.util.AppConfig
import org.greenrobot.eventbus.EventBus
import unnamed.EventReporter

class DetailResultCallback(
    private val fragment: CSJDramaPlayFragment,
    private val dramaItem: DramaRecord
) : (DramaRecord.Episode?) -> Unit {
    override fun invoke(episode: DramaRecord.Episode?) {
        fragment.dramaPlayCallBack?.onPlayCompleted()
        EventReporter.reportEventType57(
            dramaItem, fragment.moduleName, fragment.moduleOrder,
            fragment.searchKeywords
        )
        EventBus.getDefault().post(PlayPosition(1))
        // The two branches differ in when the widget index moves. On a device-id match it moves
        // for every episode, locked or not; otherwise only unlocked episodes move it.
        if (AppConfig.instance.matchesDeviceId()) {
            // A null episode skips the widget and both callbacks, but the report and post above
            // still happen.
            episode?.let {
                fragment.gzDPWidget?.setCurrentDramaIndex(it.episodeIndex)
                if (it.locked) {
                    fragment.dramaPlayCallBack?.onEpisodeLocked(it)
                } else {
                    fragment.dramaPlayCallBack?.onPlayerReady()
                }
            }
        } else {
            episode?.let {
                if (it.locked) {
                    fragment.dramaPlayCallBack?.onEpisodeLocked(it)
                } else {
                    fragment.gzDPWidget?.setCurrentDramaIndex(it.episodeIndex)
                    fragment.dramaPlayCallBack?.onPlayerReady()
                }
            }
        }
    }
}
