/*
 * Decides whether the withdraw guide applies, sets the dialog's model and wires its request and
 * result handlers. It then posts play position 0, reports an event and shows the dialog. Both
 * handlers get the same BooleanRef and the same animation callback, so they share one mutable flag
 * rather than copies.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord.Episode
import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.model.UserData.UserStatisticalData
import com.syvetor.drama.util.AppConfig
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.DramaStatReporter
import unnamed.EventReporter

/**
 * Sets up and shows the movie ticket success dialog.
 */
class MovieTicketSuccessCallback(
    private val userStatisticalData: UserStatisticalData,
    private val withdrawGuideTest: Int,
    private val movieTicketBalanceBean: UserProfile,
    private val successMovieTicketDramaDialog: PlayDialog,
    private val activity: DramaPlayActivity,
    private val episode: Episode
) : (Boolean) -> Unit {
    override fun invoke(isLotteryWithdraw: Boolean) {
        // Starts false and is the only signal, after show(), that the guide animation and stat
        // report should run.
        val withdraw = Ref.BooleanRef()
        // Withdraw guide only for the first ticket in test group 3
        if (userStatisticalData.totalAddTicketTimes <= 1 && isLotteryWithdraw && withdrawGuideTest == 3) {
            withdraw.element = true
            // The profile is changed before it becomes the dialog's model below, so the dialog
            // sees canViewAd already set.
            movieTicketBalanceBean.canViewAd = true
        }
        successMovieTicketDramaDialog.model = movieTicketBalanceBean
        val movieTicketBalanceAnimCallback = MovieTicketBalanceAnimCallback(activity, movieTicketBalanceBean, episode)
        val matchesDeviceKey = AppConfig.instance.matchesDeviceId()
        successMovieTicketDramaDialog.requestCallback =
            MovieTicketSuccessHandler(activity, matchesDeviceKey, withdraw, episode, movieTicketBalanceBean, movieTicketBalanceAnimCallback)
        successMovieTicketDramaDialog.resultCallback =
            MovieTicketGuideHandler(withdraw, activity, matchesDeviceKey, episode, movieTicketBalanceBean, movieTicketBalanceAnimCallback)
        EventBus.getDefault().post(PlayPosition(0))
        EventReporter.reportEventWithValue(
            activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, if (matchesDeviceKey) StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) else StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
        successMovieTicketDramaDialog.show()
        // With the guide on, the fly animation runs with null start and end positions and a stat
        // is reported, right after the dialog is shown.
        if (withdraw.element) {
            activity.dramaBalanceView.playFlyAnimation(activity.flAni, null, null, movieTicketBalanceBean)
            DramaStatReporter.reportWithValue(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), activity.dramaItem
            )
        }
    }
}
