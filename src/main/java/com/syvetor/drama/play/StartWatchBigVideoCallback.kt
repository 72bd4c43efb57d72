/*
 * Turns a big-video watch result into UI steps. A null amount posts a PlayItem event with index
 * -1, closes the dialog and resumes watching. Any other amount sets up the reward dialog's close
 * and go actions, reports the balance, pauses watching and shows the dialog.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus

/**
 * startWatchBigVideo 的结果回调，参数为空时发送事件并关闭弹窗
 */
internal class StartWatchBigVideoCallback(
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val view: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
) : (String?) -> Unit {

    override fun invoke(doubleCoin: String?) {
        // When doubleCoin is null, fanliSuccessDialog is never touched and control goes straight
        // back to watching.
        if (doubleCoin == null) {
            // Subscribers get a PlayItem whose index is -1 rather than a real list position.
            EventBus.getDefault().post(PlayItem().apply {
                index = -1
                title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            })
            showRadarRedPacketsDialogCloseFun.invoke()
            view.resumeWatchOf()

        } else {
            // Both button actions get the same view, cache, active flag, close callback and
            // amount, so each can act without reading this callback's state.
            val fanliSuccessDialog = view.fanliSuccessDialog
            // 设置数额
            fanliSuccessDialog.awardNumber = doubleCoin
            // 设置点击关闭按钮
            fanliSuccessDialog.closeRunnable = WatchBigVideoCloseAction(
                view,
                validCache,
                active,
                showRadarRedPacketsDialogCloseFun,
                doubleCoin,
            )
            // 设置点击去逛逛按钮
            fanliSuccessDialog.goRunnable = (
                WatchBigVideoGoAction(
                    view,
                    validCache,
                    active,
                    showRadarRedPacketsDialogCloseFun,
                    doubleCoin,
                )
            )
            // The balance is passed as a string together with active, and is skipped when no
            // listener is set.
            view.balanceChangeListener?.invoke("${validCache.balance}", active)
            // Watching is paused before the dialog is shown.
            view.pauseWatchOf()
            fanliSuccessDialog.show()
        }
    }
}
