/*
 * Handles the boolean outcome that ends a drama's playback flow. On true it wires and shows the
 * activity's over-drama dialog; on false it may show a movie-ticket reward dialog instead. Both
 * dialogs can post PlayPosition(1) on EventBus. Both can also route through ARouter to a decoded
 * path and then finish the activity. Reward animations fly between coordinates that the dialog
 * supplies, using the activity's flAni container and its balance view.
 */
package com.syvetor.drama.play

import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.model.UserProfile
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.ThreadUtils2

internal class AddMovieTicketByOverSuccessCallback(
    private val activity: DramaPlayActivity,
    private val movieTicketBalanceBean: UserProfile
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            // The close action only posts PlayPosition(1) and leaves the activity open, unlike the
            // open action below.
            activity.dramaOverDramaDialog.closeRunnable = Runnable { EventBus.getDefault().post(PlayPosition(1)) }
            // The actions are assigned before show(), so the dialog already holds them when it
            // appears.
            activity.dramaOverDramaDialog.openRunnable = Runnable {
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())).navigation()
                activity.finish()
            }
            activity.dramaOverDramaDialog.show()
        } else {
            //没有影票奖励金额则不弹窗
            if (movieTicketBalanceBean.currMovieTicket != 0) {
                // This marks the shared profile as a new user before the dialog takes it as its
                // model. The same object is also handed to every fly animation below.
                movieTicketBalanceBean.newUser = true
                activity.successMovieTicketDramaDialog {
                    it.model = movieTicketBalanceBean
                    // This callback posts PlayPosition(1) and animates, but stays on the current
                    // screen.
                    it.requestCallback = { requestOpenCoords, requestEndCoords ->
                        EventBus.getDefault().post(PlayPosition(1))
                        activity.dramaBalanceView.playFlyAnimation(activity.flAni as ViewGroup, requestOpenCoords, requestEndCoords, movieTicketBalanceBean)
                    }
                    it.resultCallback = { requestOpenCoords, requestEndCoords ->
                        activity.dramaBalanceView.playFlyAnimation(activity.flAni as ViewGroup, requestOpenCoords, requestEndCoords, movieTicketBalanceBean)
                        ThreadUtils2.postOnUiThreadDelayed({
                            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                .navigation()
                            activity.finish()
                        }, 1000)
                    }
                    it.show()
                }
            }
        }
    }
}
