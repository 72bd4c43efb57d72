/*
 * Handles an award-success callback by always sending one event report first; the two flags, read
 * at call time, then decide what follows. With isWithdrawGuideTest2 set, a stat report and a
 * PlayPosition(1) post on the default EventBus end the call. Otherwise an optional stat report
 * comes before both arrays are forwarded to the wrapped callback.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.DramaStatReporter
import unnamed.EventReporter

class AwardSuccessListener(
    private val activity: DramaPlayActivity,
    private val isWithdrawGuideTest2: Ref.BooleanRef,
    private val isWithdrawGuideTest: Ref.BooleanRef,
    private val successMovieTicketDramaDialogRunnable: (IntArray?, IntArray?) -> Unit,
) : (IntArray?, IntArray?) -> Unit {
    override fun invoke(previous: IntArray?, next: IntArray?) {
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
        // On this path the wrapped callback is skipped entirely, and the PlayPosition(1) post
        // takes its place.
        if (isWithdrawGuideTest2.element) {
            DramaStatReporter.reportWithTwoValues(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                activity.dramaItem
            )
            EventBus.getDefault().post(PlayPosition(1))
            return
        }
        // This flag only adds a stat report; the callback below runs whether it is set or not.
        if (isWithdrawGuideTest.element) {
            DramaStatReporter.reportWithTwoValues(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                activity.dramaItem
            )
        }
        successMovieTicketDramaDialogRunnable.invoke(previous, next)
    }
}
