/*
 * Filters a pool of drama records by title substring and delivers the matches to the callback on
 * the UI thread.
 */
package com.syvetor.drama.datacenter

import unnamed.ThreadUtils2

private class DramaNameFilter(
    private val dramaName: String,
    private val dramaItemResult: MutableList<DramaRecord>,
    private val callback: (List<DramaRecord>) -> Unit
) : (List<DramaRecord>) -> Unit {

    override fun invoke(pool: List<DramaRecord>) {
        for (drama in pool) {
            // Records without dpDrama are skipped.
            val dpDrama = drama.dpDrama ?: continue
            if (dpDrama.title.contains(dramaName)) {
                // Matches are appended to the supplied list, which is never cleared here, so its
                // earlier contents stay in the result.
                dramaItemResult.add(drama)
            }
        }
        ThreadUtils2.runOnUiThread {
            callback(dramaItemResult)
        }
    }
}
