/*
 * Builds a Runnable that reports an event with the activity's drama item, module name, order and
 * search keywords, then shows the activity's up-level dialog.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.EventReporter

internal class UpLevelDialogRunnableFactory(
    private val activity: DramaPlayActivity
) : () -> Runnable {

    override fun invoke(): Runnable = Runnable { showUpLevelDialog(activity) }

    private fun showUpLevelDialog(activity: DramaPlayActivity) {
        // A destroyed activity gets neither the event report nor the dialog.
        if (activity.isDestroyed()) {
            return
        }
        EventReporter.reportEventWithValue(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
        activity.upLevelDramaDialog.show()
    }
}
