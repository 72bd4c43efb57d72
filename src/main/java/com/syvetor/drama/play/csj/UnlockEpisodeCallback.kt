/*
 * Runs after an unlock: it records the episode, clears a lock flag, reports an event, then reports
 * current as progress.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DramaRecord
import unnamed.EventReporter

class UnlockEpisodeCallback(
    private val fragment: CSJDramaPlayFragment,
    private val dramaItem: DramaRecord,
    private val current: Int
) : (Int) -> Unit {
    override fun invoke(num: Int) {
        // The entry is added even when getEpisode returns null.
        fragment.hasUnLockList.add(dramaItem.getEpisode(current))
        // The flag cleared belongs to serialNo, which can differ from current; a null serialNo
        // skips it.
        dramaItem.serialNo?.let {
            val episode = dramaItem.getEpisode(it)
            if (episode != null) {
                episode.locked = false
            }
        }
        EventReporter.reportEventWithExtra(
            dramaItem,
            fragment.moduleName,
            fragment.moduleOrder,
            fragment.searchKeywords
        )
        fragment.dramaPlayCallBack?.onProgressChanged(current)
    }
}
