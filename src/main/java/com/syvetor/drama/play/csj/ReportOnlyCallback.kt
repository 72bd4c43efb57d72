/*
 * Reports an event with the drama, module name, order and search keywords, and touches no playback
 * callback.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DramaRecord
import unnamed.EventReporter

internal class ReportOnlyCallback(
    private val dramaItem: DramaRecord,
    private val fragment: CSJDramaPlayFragment
) : () -> Unit {
    override fun invoke() {
        EventReporter.reportEventType58(
            dramaItem, fragment.moduleName, fragment.moduleOrder,
            fragment.searchKeywords
        )
    }
}
