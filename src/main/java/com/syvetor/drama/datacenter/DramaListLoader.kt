/*
 * Builds the episode lists for a chosen set of dramas off the main thread, then hands the finished
 * records back on the UI thread. For each requested id it looks the record up in the list passed
 * to invoke. It then creates an entry per episode, overlays the unlocked episodes, marks finished
 * ones, applies the data center's config and collects the record. Records are modified in place.
 * The output keeps the order of dramaIds and skips ids that are not found or lack dpDrama.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.datacenter.DramaRecord.Episode
import java.util.TreeSet
import unnamed.AsyncExecutor
import unnamed.ThreadUtils2.runOnUiThread

internal class DramaListLoader(
    private val dramaIds: List<String>,
    private val dataCenter: DramaDataCenter,
    private val successCallback: (List<DramaRecord>) -> Unit
) : (List<DramaRecord>) -> Unit {

    override fun invoke(dramaBeans: List<DramaRecord>) {
        AsyncExecutor.getInstance().execute {
            val beans: MutableList<DramaRecord> = ArrayList()
            for (id in dramaIds) {
                var temp = dataCenter.findDramaById(id, dramaBeans)
                if (temp == null) continue
                val dpDrama = temp.dpDrama
                if (dpDrama == null) continue
                //全集
                val allEpisodes = TreeSet<Episode>()
                // Episode numbers are 1-based, so totalEpisodes = 3 yields episodes 1, 2 and 3.
                for (i in 0 until dpDrama.totalEpisodes) {
                    val episode = Episode.create(i + 1, true)
                    allEpisodes.add(episode)
                }
                //解锁的集合
                val unLockEpisodes = TreeSet<Episode>()
                temp.unLockEpisodes?.let {
                    for (unLockEpisode in it) {
                        val eles = unLockEpisode.split(*arrayOf<String>())
                        if (eles.isEmpty()) {
                            continue
                        }
                        // A non-numeric part throws, and the empty catch silently skips that
                        // entry.
                        try {
                            // Two or more parts form an inclusive range, so 2 and 4 unlock
                            // episodes 2, 3 and 4; a single part unlocks one episode.
                            if (eles.size > 1) {
                                val startEpisode = eles[0].toInt()
                                val endEpisode = eles[1].toInt()
                                for (i in startEpisode..endEpisode) {
                                    val episode = Episode.create(i, false)
                                    unLockEpisodes.add(episode)
                                }
                            } else {
                                val episode = Episode.create(eles[0].toInt(), false)
                                unLockEpisodes.add(episode)
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
                // Episodes 1 through indexUnlock also count as unlocked; a value of 0 or less adds
                // nothing.
                for (i in 1..temp.indexUnlock) {
                    val episode = Episode.create(i, false)
                    unLockEpisodes.add(episode)
                }
                // TreeSet.addAll keeps an existing equal element, so equal entries are removed
                // first to let the unlocked versions take their place.
                allEpisodes.removeAll(unLockEpisodes)
                allEpisodes.addAll(unLockEpisodes)
                val episodes = ArrayList<Episode>()
                episodes.addAll(allEpisodes)
                temp.episodes = episodes
                //已经完结的剧集
                temp.finishEpisodes?.let {
                    for (unLockEpisode in it) {
                        val eles = unLockEpisode.split(*arrayOf<String>())
                        if (eles.isEmpty()) {
                            continue
                        }
                        try {
                            if (eles.size > 1) {
                                val startEpisode = eles[0].toInt()
                                val endEpisode = eles[1].toInt()
                                for (i in startEpisode..endEpisode) {
                                    // Episode i is read from list position i - 1. An out-of-range
                                    // index throws, and the catch ends that entry, so a range from
                                    // 3 to 5 may set positions 2 and 3 but stop before 4.
                                    temp.episodes[i - 1].finished = true
                                }
                            } else {
                                temp.episodes[eles[0].toInt() - 1].finished = true
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
                dataCenter.applyConfig(temp)
                beans.add(temp)
            }
            // This runs even when no id matched, delivering an empty list.
            runOnUiThread { successCallback(beans) }
        }

    }


}
