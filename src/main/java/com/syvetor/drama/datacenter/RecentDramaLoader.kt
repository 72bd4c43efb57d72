/*
 * On a background executor, matches the data center's episode list against a drama pool, copies
 * viewing progress onto each matched record and posts at most eight results to the callback on the
 * UI thread.
 */
package com.syvetor.drama.datacenter

import unnamed.AsyncExecutor
import unnamed.ThreadUtils2

internal class RecentDramaLoader(
    private val dataCenter: DramaDataCenter,
    private val callback: (List<DramaRecord>) -> Unit
) : (List<DramaRecord>) -> Unit {

    override fun invoke(pool: List<DramaRecord>) {
        AsyncExecutor.getInstance().execute {
            val results = mutableListOf<DramaRecord>()
            // A null episode list yields an empty result.
            dataCenter.episodeList?.let { entities ->
                for (entity in entities) {
                    val drama = dataCenter.findDramaById(entity.id, pool)
                    if (drama != null) {
                        // Matched pool records are changed in place, so the caller's objects also
                        // carry the copied progress.
                        drama.dpDrama.current = entity.lastViewNo
                        drama.lastViewNo = entity.lastViewNo
                        drama.lastViewTime = entity.lastViewTime
                        drama.unLockEpisodes = entity.unLockEpisodes
                        drama.finishEpisodes = entity.finishEpisodes
                        drama.viewOrder = entity.viewOrder
                        // Results keep the episode-list order, and the size check runs after every
                        // entity, whether it was found or not.
                        results.add(drama)
                    }
                    // Return at most 8 recent dramas
                    if (results.size >= 8) break
                }
            }
            ThreadUtils2.runOnUiThread {
                callback(results)
            }
        }
    }
}
