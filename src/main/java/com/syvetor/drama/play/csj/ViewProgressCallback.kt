/*
 * Turns a progress fraction into a delay, replaces any pending runnable on the UI thread, and
 * after that delay requests tickets. A successful request goes to ViewFinishEpisodeCallback.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord
import unnamed.ThreadUtils2

class ViewProgressCallback(
    private val fragment: CSJDramaPlayFragment,
    private val videoDuration: Int,
    private val dramaItem: DramaRecord,
    private val current: Int
) : (Double) -> Unit {
    override fun invoke(progress: Double) {
        // For example, progress 0.5 with a duration of 120 gives 60000, minus cumulativeViewsMiss.
        fragment.currentViewFinishEpisode = ((progress * videoDuration) * 1000L).toLong() - (fragment.cumulativeViewsMiss)
        val viewTime = (fragment.currentViewFinishEpisode!!) / 1000
        // Removing the previous runnable keeps at most one request pending.
        if (fragment.viewDramaFinishRunnable != null) {
            ThreadUtils2.removeFromUiThread(fragment.viewDramaFinishRunnable!!)
        }
        fragment.currentViewFinishEpisode?.let { time ->
            fragment.viewDramaFinishRunnable = Runnable {
                // The field is cleared before the request, marking the delay as spent.
                fragment.currentViewFinishEpisode = null
                dramaItem.let { item ->
                    item.dpDrama?.run {
                        DramaDataCenter.getInstance().fetchTickets(
                            item, dramaId, (current), 2, title, type, 1,
                            ViewFinishEpisodeCallback(dramaItem, current, fragment, viewTime),
                            IgnoreStringCallback
                        )
                    }
                }
            }
            ThreadUtils2.postOnUiThreadDelayed(fragment.viewDramaFinishRunnable, time)
        }
    }
}
