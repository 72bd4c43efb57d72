/*
 * Handles an award-success callback that carries two nullable int arrays. It either opens the
 * floating window or forwards the arrays to the wrapped success-dialog callback. Both
 * Ref.BooleanRef flags are read inside invoke, not when the listener is built, so whoever holds
 * the refs can change them later and the values at call time pick the branch. isWithdrawGuideTest2
 * takes priority: when it is true, isWithdrawGuideTest and the wrapped callback are never
 * consulted.
 */
package com.syvetor.drama.play

import com.syvetor.drama.web.FloatWindowManager
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Ref
import unnamed.DramaStatReporter
import unnamed.EventReporter

class AwardSuccessFallbackListener(
    private val isWithdrawGuideTest2: Ref.BooleanRef,
    private val activity: DramaPlayActivity,
    private val isWithdrawGuideTest: Ref.BooleanRef,
    private val successMovieTicketDramaDialogRunnable: (IntArray?, IntArray?) -> Unit,
) : (IntArray?, IntArray?) -> Unit {
    override fun invoke(previous: IntArray?, next: IntArray?) {
        // When true, this branch sends the event report and a stat report, opens
        // FloatWindowManager with the current dramaId, and returns, so the wrapped callback never
        // runs.
        if (isWithdrawGuideTest2.element) {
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
            FloatWindowManager.getInstance().open(2, 1, activity.dramaId)
            return
        }
        // Reached only when isWithdrawGuideTest2 is false; this report is sent whatever
        // isWithdrawGuideTest holds.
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
        // The wrapped callback gets the same two arrays unchanged, including nulls.
        successMovieTicketDramaDialogRunnable.invoke(previous, next)
    }
}
