/*
 * Shows a non-cancellable dialog that compares a count loaded from DramaDataCenter with the first
 * withdraw condition of a WithdrawInfo given through refreshWithdrawInfo. onStart fills the texts
 * and sets gotoWithdrawPage when the count has reached that condition's target. The close and
 * I-see buttons each pick their caller-supplied callback and dismiss. callDismiss then passes
 * gotoWithdrawPage to the picked callback before the base dismissal, so the caller learns whether
 * the target was reached.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.UserData
import com.syvetor.drama.util.TextViewUtils
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class UpLevelDramaDialog(var activity: Activity) :
    AnimationDialog(activity, R.style.drama_common_animation_dialog2) {

    override fun getLayoutResource(): Int {
        return R.layout.up_level_drama_dialog
    }

    private var tvLevel: TextView? = null
    internal var tvTargetLevel: TextView? = null
    internal var tvDesc: TextView? = null

    internal var tvISee: TextView? = null
    private var tvTargetQian: TextView? = null

    private var ivClose: View? = null
    private var withdrawInfo: UserData.WithdrawInfo? = null
    /**
     * Reset to false on each start and set true only when the loaded count reaches the first
     * condition's target; the callback receives whatever value it holds at dismissal.
     */
    internal var gotoWithdrawPage: Boolean = false

    var iSeeRunnable: ((Boolean) -> Unit)? = null
    var closeRunnable: ((Boolean) -> Unit)? = null
    /**
     * Holds the callback chosen by the last button click, invoked with gotoWithdrawPage in
     * callDismiss.
     */
    private var runnable: ((Boolean) -> Unit)? = null

    override fun init() {
        setCancelable(false)
        tvLevel = findViewById(R.id.tv_level)
        // Styles the level view with gradient text built from two decoded strings.
        TextViewUtils.setGradientText(
            tvLevel,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        tvTargetLevel = findViewById(R.id.tv_target_level)
        tvTargetQian = findViewById(R.id.tv_target_qian)
        tvDesc = findViewById(R.id.tv_desc)
        tvISee = findViewById(R.id.tv_i_see)
        ivClose = findViewById(R.id.iv_close)

        ivClose?.setOnClickListener { v ->
            run {
                runnable = closeRunnable;
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
        tvISee?.setOnClickListener { v ->
            run {
                runnable = iSeeRunnable;
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        gotoWithdrawPage = false
        // Fills the level view with the count whether or not withdraw info has been set.
        DramaDataCenter.getInstance().loadTimeAndCount { time, count ->
            run {
                tvLevel?.text = count.toString()

            }
        }
        // Nothing below runs until refreshWithdrawInfo has supplied info; without it the target,
        // description and button texts stay unchanged.
        withdrawInfo?.let {
            tvTargetQian?.text = it.amount.toString()
            DramaDataCenter.getInstance().loadTimeAndCount { time, count ->
                run {
                    // Only the first withdraw condition is used; a null or empty list leaves the
                    // description, target and button texts unchanged.
                    if (it.withdrawConditions != null && it.withdrawConditions!!.isNotEmpty()) {
                        val condition = it.withdrawConditions!![0]
                        tvTargetLevel?.setText(
                            StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            ) + condition!!.targetNum
                        )
                        // With targetNum 10, a count of 12 takes the reached branch and sets
                        // gotoWithdrawPage. A count of 7 takes the else branch, whose description
                        // shows the remaining 3 followed by the amount.
                        if (count >= condition!!.targetNum!!) {
                            //解锁等级成功
                            tvDesc?.setText(
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                ) + it.amount + ""
                            )
                            tvISee?.setText(
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                )
                            )
                            gotoWithdrawPage = true
                        } else {
                            tvISee?.setText(
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                )
                            )
                            gotoWithdrawPage = false
                            tvDesc?.setText(
                                (StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                )
                                        + (condition.targetNum - count)) + StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                )
                                        + it.amount + ""
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike UnlockDramaDialog, the callback runs before the base dismissal rather than after it.
     */
    override fun callDismiss() {
        runnable?.invoke(gotoWithdrawPage)
        super.callDismiss()
    }

    /**
     * Only stores the info; the texts update on the next onStart.
     */
    fun refreshWithdrawInfo(withdrawInfo: UserData.WithdrawInfo) {
        this.withdrawInfo = withdrawInfo
    }
}
