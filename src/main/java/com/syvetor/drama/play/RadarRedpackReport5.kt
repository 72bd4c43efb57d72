/*
 * Reports an event with one decoded string plus the given value and the activity's context fields.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder

import unnamed.EventReporter

internal class RadarRedpackReport5(
    private val activity: DramaPlayActivity,
) : Function1<String?, Unit> {

    override fun invoke(dramaUnlockSuccess: String?) {
        // A null value ends the call, so nothing is reported.
        dramaUnlockSuccess ?: return
        EventReporter.reportEventWithTwoStrings(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            dramaUnlockSuccess,
        )
    }
}
