/*
 * Marks an episode finished once tickets are granted, then reports the watch time.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DramaRecord
import unnamed.EventReporter

class ViewFinishEpisodeCallback(
    private val dramaItem: DramaRecord,
    private val current: Int,
    private val fragment: CSJDramaPlayFragment,
    private val viewTime: Long
) : (Int) -> Unit {
    override fun invoke(true_quantity: Int) {
        // current is 1-based: episode 3 sets episodes[2], and a current of 0 would throw.
        dramaItem.episodes[current - 1].finished = true
        EventReporter.reportEventWithLong(
            dramaItem, fragment.moduleName, fragment.moduleOrder,
            fragment.searchKeywords, viewTime
        )
    }
}
