/*
 * Shows a reward dialog with one of four layouts, picked by two inputs: whether the
 * lottery-withdraw check answers true, and whether the model's awardBalance is above zero. init
 * binds the views, wires the two buttons, and swaps drawables and top margins according to the
 * withdraw check. onStart fills the title, button text, visibility and texts once a model is
 * present, the balance info has been fetched and the check has answered. Pressing go or close
 * picks which base-class callback to use. callDismiss then measures the window positions of the
 * award images and hands them to that callback before the base dismissal runs.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.util.DecimalUtils
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 领取成功电影票弹窗
 */
class SuccessMovieTicketDialog(activity: Activity) : PlayDialog(activity) {

    /**
     * View references bound once in init; they stay nullable because findViewById may return null,
     * so every access goes through safe calls.
     */
    private var container: ViewGroup? = null
    private var successOverTitle: ImageView? = null
    private var titleImage: ImageView? = null
    private var moveTicketImage1: ImageView? = null
    private var moveTicketImage2: ImageView? = null
    private var redPocketImage: ImageView? = null
    private var ticketNum: TextView? = null
    private var ticketNum2: TextView? = null
    private var ticketTitle2: TextView? = null
    private var ticketDesc2: TextView? = null
    private var expNum: TextView? = null
    private var expNum2: TextView? = null
    private var expUnit: TextView? = null
    private var expUnit2: TextView? = null
    private var balanceNum: TextView? = null
    private var balanceUnit: TextView? = null
    private var balanceDesc: TextView? = null
    private var ticketDesc: TextView? = null
    private var ticketTitle: TextView? = null

    private var goButton: TextView? = null

    /**
     * Constraint groups switched as units in onStart and read in callDismiss to decide which
     * images to measure; each is looked up lazily on first access.
     */
    private val ticketBalanceGroup: Group? by lazy { findViewById(R.id.g_tickect_balance) }
    private val expBalanceGroup: Group? by lazy { findViewById(R.id.g_exp_balance) }
    private val expGroup: Group? by lazy { findViewById(R.id.g_exp) }
    private val ticketGroup: Group? by lazy { findViewById(R.id.g_tickect) }

    /**
     * Window rectangles laid out as x, y, width, height by measureRect; null until measured or
     * when the view had no size, and not cleared in this class between dismissals.
     */
    private var moveTicketRect: IntArray? = null
    private var redPocketRect: IntArray? = null

    /**
     * Holds the callback chosen by the pressed button; while it is null, callDismiss invokes
     * nothing.
     */
    private var resultCallback2: ((IntArray?, IntArray?) -> Unit)? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog
    }

    override fun init() {
        super.init()
        // Back presses and outside touches cannot close the dialog, so the go and close buttons
        // are the only paths that assign resultCallback2.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        container = findViewById(R.id.container)
        successOverTitle = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        moveTicketImage1 = findViewById(R.id.iv_move_tickect)
        moveTicketImage2 = findViewById(R.id.iv_move_tickect2)
        redPocketImage = findViewById(R.id.iv_red_pocket)
        ticketNum = findViewById(R.id.tv_tickect_num)
        ticketNum2 = findViewById(R.id.tv_tickect_num2)
        ticketTitle2 = findViewById(R.id.tv_tickect_title2)
        ticketDesc2 = findViewById(R.id.tv_tickect_desc2)
        expNum = findViewById(R.id.tv_exp_num)
        expUnit = findViewById(R.id.tv_exp_unit)
        expUnit2 = findViewById(R.id.tv_exp_unit2)
        expNum2 = findViewById(R.id.tv_exp_num2)
        balanceNum = findViewById(R.id.tv_balance_num)
        balanceUnit = findViewById(R.id.tv_balance_unit)
        balanceDesc = findViewById(R.id.tv_balance_desc)
        ticketDesc = findViewById(R.id.tv_tickect_desc)
        ticketTitle = findViewById(R.id.tv_tickect_title)
        goButton = findViewById(R.id.iv_go)

        goButton?.setOnClickListener { onGoClicked(it) }
        findViewById<View>(R.id.iv_close)?.setOnClickListener { onCloseClicked(it) }

        // In withdraw mode moveTicketImage1 gets the red pocket drawable, while redPocketImage and
        // moveTicketImage2 get the exp drawable, with a 100dp top margin; otherwise the two ticket
        // images get the ticket drawable and redPocketImage the red pocket drawable, with 88dp.
        DramaDataCenter.getInstance().checkIsLotteryWithdraw { withdrawLottery ->
            if (withdrawLottery) {
                moveTicketImage2?.setImageResource(R.drawable.hh_drama_detail_exp)
                redPocketImage?.setImageResource(R.drawable.hh_drama_detail_exp)
                moveTicketImage1?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                moveTicketImage1?.layoutParams?.let {
                    (it as ConstraintLayout.LayoutParams).topMargin =
                        DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_100)
                }
                redPocketImage?.layoutParams?.let {
                    (it as ConstraintLayout.LayoutParams).topMargin =
                        DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_100)
                }
            } else {
                moveTicketImage2?.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                moveTicketImage1?.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                redPocketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                moveTicketImage1?.layoutParams?.let {
                    (it as ConstraintLayout.LayoutParams).topMargin =
                        DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_88)
                }
                redPocketImage?.layoutParams?.let {
                    (it as ConstraintLayout.LayoutParams).topMargin =
                        DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_88)
                }
            }
        }
    }

    /**
     * Assigns resultCallback before dismiss(), because callDismiss invokes whatever
     * resultCallback2 holds at that moment.
     */
    private fun onGoClicked(view: View) {
        this.resultCallback2 = this.resultCallback
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Same flow as onGoClicked, but the measured rectangles are routed to requestCallback instead.
     */
    private fun onCloseClicked(view: View) {
        this.resultCallback2 = this.requestCallback
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onStart() {
        super.onStart()
        // Without a model nothing is filled, and the views keep the state init left them in.
        val model = this.model ?: return
        // New users get a 175x40dp title with its own drawable, and the success-over title is
        // shown.
        if (model.newUser) {
            titleImage?.let {
                it.layoutParams.width = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_175)
                it.layoutParams.height = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_40)
                it.requestLayout()
            }
            titleImage?.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
            goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            successOverTitle?.visibility = View.VISIBLE
        } else {
            // The title height is 40dp in both cases; the width is 205dp with the second title
            // drawable when the check is true, and 142dp otherwise.
            DramaDataCenter.getInstance().checkIsLotteryWithdraw {
                titleImage?.let { titleImage ->
                    // set titleImage height
                    titleImage.layoutParams.height =
                        DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_40)
                    if (it) {
                        titleImage.layoutParams.width =
                            DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_205)
                        titleImage.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    } else {
                        titleImage.layoutParams.width =
                            DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_142)
                        titleImage.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title)
                    }
                    titleImage.requestLayout()
                }
            }
            goButton?.text =
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // INVISIBLE rather than GONE, so the title keeps its space in the constraint layout.
            successOverTitle?.visibility = View.INVISIBLE
        }
        // Visibility and texts wait for both the balance fetch and the withdraw check; moneyInfo
        // is only used in the non-withdraw branch to compute the withdraw gap.
        DramaDataCenter.getInstance().fetchBalanceInfo { moneyInfo ->
            DramaDataCenter.getInstance().checkIsLotteryWithdraw { withdrawLottery ->
                if (withdrawLottery) {
                    // In withdraw mode, an awardBalance of zero or below leaves only the exp
                    // layout visible: expGroup, moveTicketImage2, expNum2 and expUnit2.
                    if (model.awardBalance <= 0) {
                        ticketBalanceGroup?.visibility = View.INVISIBLE
                        moveTicketImage1?.visibility = View.INVISIBLE
                        redPocketImage?.visibility = View.INVISIBLE
                        balanceNum?.visibility = View.INVISIBLE
                        balanceUnit?.visibility = View.INVISIBLE
                        ticketTitle?.visibility = View.INVISIBLE
                        ticketNum?.visibility = View.INVISIBLE
                        balanceDesc?.visibility = View.INVISIBLE
                        ticketDesc?.visibility = View.INVISIBLE
                        expBalanceGroup?.visibility = View.INVISIBLE
                        expUnit?.visibility = View.INVISIBLE
                        expNum?.visibility = View.INVISIBLE
                        ticketGroup?.visibility = View.INVISIBLE
                        ticketNum2?.visibility = View.INVISIBLE
                        ticketTitle2?.visibility = View.INVISIBLE
                        ticketDesc2?.visibility = View.INVISIBLE
                        expGroup?.visibility = View.VISIBLE
                        moveTicketImage2?.visibility = View.VISIBLE
                        expNum2?.visibility = View.VISIBLE
                        expUnit2?.visibility = View.VISIBLE
                    } else {
                        // In withdraw mode, a positive awardBalance shows expBalanceGroup with
                        // both upper images, the balance row and the exp row, and hides every
                        // ticket view.
                        ticketBalanceGroup?.visibility = View.INVISIBLE
                        ticketTitle?.visibility = View.INVISIBLE
                        ticketNum?.visibility = View.INVISIBLE
                        balanceDesc?.visibility = View.INVISIBLE
                        ticketDesc?.visibility = View.INVISIBLE
                        ticketGroup?.visibility = View.INVISIBLE
                        moveTicketImage2?.visibility = View.INVISIBLE
                        ticketNum2?.visibility = View.INVISIBLE
                        ticketTitle2?.visibility = View.INVISIBLE
                        ticketDesc2?.visibility = View.INVISIBLE
                        expGroup?.visibility = View.INVISIBLE
                        expNum2?.visibility = View.INVISIBLE
                        expUnit2?.visibility = View.INVISIBLE
                        expBalanceGroup?.visibility = View.VISIBLE
                        moveTicketImage1?.visibility = View.VISIBLE
                        redPocketImage?.visibility = View.VISIBLE
                        balanceNum?.visibility = View.VISIBLE
                        balanceUnit?.visibility = View.VISIBLE
                        expUnit?.visibility = View.VISIBLE
                        expNum?.visibility = View.VISIBLE
                    }
                    // These texts are set whichever layout is visible, so the hidden views also
                    // hold values from the current model.
                    expNum2?.text = "+" + model.awardExp
                    expNum?.text = "+" + model.name
                    expUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    balanceNum?.text = "+" + model.awardExp
                    balanceUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    // In non-withdraw mode, an awardBalance at or below zero shows only the ticket
                    // layout: ticketGroup and moveTicketImage2 with ticketNum2, ticketTitle2 and
                    // ticketDesc2.
                    if (model.awardBalance <= 0) {
                        ticketBalanceGroup?.visibility = View.INVISIBLE
                        moveTicketImage1?.visibility = View.INVISIBLE
                        redPocketImage?.visibility = View.INVISIBLE
                        balanceNum?.visibility = View.INVISIBLE
                        balanceUnit?.visibility = View.INVISIBLE
                        ticketTitle?.visibility = View.INVISIBLE
                        ticketNum?.visibility = View.INVISIBLE
                        balanceDesc?.visibility = View.INVISIBLE
                        ticketDesc?.visibility = View.INVISIBLE
                        expBalanceGroup?.visibility = View.INVISIBLE
                        expUnit?.visibility = View.INVISIBLE
                        expNum?.visibility = View.INVISIBLE
                        expGroup?.visibility = View.INVISIBLE
                        expNum2?.visibility = View.INVISIBLE
                        expUnit2?.visibility = View.INVISIBLE
                        ticketGroup?.visibility = View.VISIBLE
                        moveTicketImage2?.visibility = View.VISIBLE
                        ticketNum2?.visibility = View.VISIBLE
                        ticketTitle2?.visibility = View.VISIBLE
                        ticketDesc2?.visibility = View.VISIBLE
                    } else {
                        // A positive awardBalance shows ticketBalanceGroup with both upper images,
                        // the balance row, the ticket title, count and description, and
                        // balanceDesc.
                        ticketGroup?.visibility = View.INVISIBLE
                        moveTicketImage2?.visibility = View.INVISIBLE
                        ticketNum2?.visibility = View.INVISIBLE
                        ticketTitle2?.visibility = View.INVISIBLE
                        ticketDesc2?.visibility = View.INVISIBLE
                        expGroup?.visibility = View.INVISIBLE
                        expNum2?.visibility = View.INVISIBLE
                        expUnit2?.visibility = View.INVISIBLE
                        expBalanceGroup?.visibility = View.INVISIBLE
                        expUnit?.visibility = View.INVISIBLE
                        expNum?.visibility = View.INVISIBLE
                        ticketBalanceGroup?.visibility = View.VISIBLE
                        moveTicketImage1?.visibility = View.VISIBLE
                        redPocketImage?.visibility = View.VISIBLE
                        balanceNum?.visibility = View.VISIBLE
                        balanceUnit?.visibility = View.VISIBLE
                        ticketTitle?.visibility = View.VISIBLE
                        ticketNum?.visibility = View.VISIBLE
                        balanceDesc?.visibility = View.VISIBLE
                        ticketDesc?.visibility = View.VISIBLE
                    }
                    ticketNum?.text = model.awardMovieTicket.toString() + ""
                    ticketNum2?.text = model.awardMovieTicket.toString() + ""
                    balanceNum?.text = "+" + model.name
                    balanceUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // Gap between the minimum withdraw amount and the model balance; for example,
                    // withdrawMinMoney 0.3 and balance 0.1 give 0.2, which is placed between the
                    // two decoded strings, while a balance of 0.5 gives a negative gap and blank
                    // text.
                    val diff =
                        DecimalUtils.subtractDouble(moneyInfo.withdrawMinMoney, model.balance)
                    // 差值大于0才显示
                    if (diff > 0) {
                        balanceDesc?.text =
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            ) + diff + StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                    } else {
                        // Clearing the text when the minimum is already reached keeps a value from
                        // an earlier showing from lingering.
                        balanceDesc?.text = ""
                    }
                }
            }
        }
    }

    /**
     * Returns the view's position in the window plus its size, e.g. a 120x80 view at window point
     * 40,300 yields [40, 300, 120, 80]; returns null when either dimension is zero.
     */
    private fun measureRect(view: View): IntArray? {
        val wh = IntArray(2)
        // A view that has not been laid out has zero size; INVISIBLE views keep their measured
        // size, so they can still produce a rectangle.
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(wh)
            return intArrayOf(wh[0], wh[1], view.width, view.height)
        }
        return null
    }

    /**
     * Captures image rectangles while the views are still attached, then forwards them to the
     * callback chosen by the pressed button.
     */
    override fun callDismiss() {
        // Both upper images are measured only when one of the layouts that shows them is visible.
        if (ticketBalanceGroup?.visibility == View.VISIBLE || expBalanceGroup?.visibility == View.VISIBLE) {
            moveTicketImage1?.let {
                moveTicketRect = measureRect(it)
            }
            redPocketImage?.let {
                redPocketRect = measureRect(it)
            }
        }

        // When expBalanceGroup is visible, this overwrites the moveTicketImage1 rectangle taken
        // just above; when expGroup is visible, it is the only image measured, and redPocketRect
        // keeps whatever it held before.
        if (expBalanceGroup?.visibility == View.VISIBLE || expGroup?.visibility == View.VISIBLE) {
            moveTicketImage2?.let {
                moveTicketRect = measureRect(it)
            }
        }

        // super.callDismiss runs inside the check's callback and after resultCallback2, so the
        // base dismissal happens only once the check answers.
        DramaDataCenter.getInstance().checkIsLotteryWithdraw {
            // The argument order flips with the withdraw check, mirroring init, where in withdraw
            // mode redPocketImage shows the exp drawable and moveTicketImage1 shows the red pocket
            // drawable.
            if (it) {
                resultCallback2?.invoke(redPocketRect, moveTicketRect)
            } else {
                resultCallback2?.invoke(moveTicketRect, redPocketRect)
            }
            super.callDismiss()
        }
    }
}
