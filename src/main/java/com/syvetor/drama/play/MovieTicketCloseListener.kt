/*
 * Set by UpLevelDialogListener as upLevelDramaDialog's closeRunnable. It ignores the Boolean it is
 * given, sends one event report for the current drama, and then posts PlayPosition(1) on the
 * default EventBus.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.EventReporter

class MovieTicketCloseListener(private val activity: DramaPlayActivity) : (Boolean) -> Unit {
    override fun invoke(canUserThisMovieTicket: Boolean) {
        EventReporter.reportEventWithPairAlt(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ),
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
        EventBus.getDefault().post(PlayPosition(1))
    }
}
