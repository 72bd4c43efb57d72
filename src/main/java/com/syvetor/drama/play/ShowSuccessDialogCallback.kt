/*
 * Sets up and shows the success dialog once the withdrawable check answers. That answer and
 * withdrawGuideTest set two flags, and both dialog listeners share those flags with a
 * PlayBalanceAnimationCallback. The dialog shows after an event report, and the flags then choose
 * the follow-up.
 */
package com.syvetor.drama.play

import android.view.ViewGroup
import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.util.DramaStateCache
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.DramaStatReporter
import unnamed.EventReporter

internal class ShowSuccessDialogCallback(
    private val movieTicketBalanceBean: UserProfile,
    private val withdrawGuideTest: Int,
    private val dialog: PlayDialog,
    private val activity: DramaPlayActivity
) : Function1<Boolean, Unit> {

    override fun invoke(showWithdraw: Boolean) {
        // canWithdraw starts true only for cached mode 2, and guide test 2 below forces it false.
        movieTicketBalanceBean.canWithdraw = DramaStateCache.mode == 2
        // The listeners built below receive these BooleanRef objects themselves, not boolean
        // copies.
        val needRefreshBalance = Ref.BooleanRef()
        val needShowDialog = Ref.BooleanRef()
        if (showWithdraw) {
            if (withdrawGuideTest == 1 || withdrawGuideTest == 2 || withdrawGuideTest == 3) {
                needRefreshBalance.element = true
            }
            // Example: showWithdraw true with test 2 sets both flags, clears canWithdraw and sets
            // canViewAd. Test 1 or 3 sets only needRefreshBalance, and showWithdraw false leaves
            // both flags false.
            if (withdrawGuideTest == 2) {
                needShowDialog.element = true
                movieTicketBalanceBean.canWithdraw = false
                movieTicketBalanceBean.canWithdraw = false
                movieTicketBalanceBean.canViewAd = true
            }
        }
        // The bean is assigned as the model after its flags change and before the dialog shows.
        dialog.model = movieTicketBalanceBean

        val function2 = PlayBalanceAnimationCallback(activity, movieTicketBalanceBean)
        dialog.requestCallback = AwardSuccessListener(
            activity,
            needShowDialog, needRefreshBalance, function2
        )
        dialog.resultCallback = AwardSuccessFallbackListener(
            needShowDialog, activity, needRefreshBalance, function2
        )
        EventBus.getDefault().post(
            PlayPosition(0)
        )
        EventReporter.reportEventWithValue(
            activity.dramaItem, activity.moduleName, activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        dialog.show()

        // Case 2 plays the fly animation at once with null positions. Refresh-only cases just
        // report, and any other case adds nothing.
        if (needShowDialog.element) {
            DramaStatReporter.reportWithValue(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
            activity.dramaBalanceView.playFlyAnimation(
                activity.flAni as ViewGroup,
                null, null, movieTicketBalanceBean
            )
        } else if (needRefreshBalance.element) {
            DramaStatReporter.reportWithValue(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
        }
    }
}
