/*
 * Runs when a drama ends: it notifies the fragment's play callback, if set, then reports an event
 * with the drama and search context.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DramaRecord
import unnamed.EventReporter

internal class DramaEndedCallback(
    private val fragment: CSJDramaPlayFragment,
    private val dramaItem: DramaRecord
) : () -> Unit {
    override fun invoke() {
        fragment.dramaPlayCallBack?.onDramaEnded()
        EventReporter.reportEventType59(
            dramaItem,
            fragment.moduleName,
            fragment.moduleOrder,
            fragment.searchKeywords
        )
    }
}
