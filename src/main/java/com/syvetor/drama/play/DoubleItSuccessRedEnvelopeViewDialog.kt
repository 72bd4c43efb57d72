/*
 * Shows a non-cancelable success dialog after a reward is doubled, with the bean's amount, the
 * account's total balance and how much is still missing before the minimum withdrawal. Balance
 * data comes from DramaDataCenter's fetchBalanceInfo callback, which is requested on each onStart.
 * Both buttons read the pocket view's bounds before dismissing and pass them to their callback.
 * The caller sets progressRedpackBean before showing.
 */
package com.syvetor.drama.play

import android.content.Context
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.ProgressRedpack
import com.syvetor.drama.util.formatStringDecimal
import com.syvetor.drama.util.minus
import com.syvetor.drama.util.ViewBoundsHelper
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DoubleItSuccessRedEnvelopeViewDialog(context: Context) : NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {
    private val ivRedPocket by lazy { findViewById<View>(R.id.iv_red_pocket) }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvTotalBalanceNum by lazy { findViewById<TextView>(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc by lazy { findViewById<TextView>(R.id.tv_total_balance_desc) }
    var progressRedpackBean: ProgressRedpack? = null

    var closeRunnable: ((location: IntArray?) -> Unit)? = null
    var goRunnable: ((location: IntArray?) -> Unit)? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_double_success_dialog
    }

    override fun init() {
        super.init()
        // Back presses and outside taps are ignored; only the close and go buttons dismiss the
        // dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            val location = ViewBoundsHelper.getViewBounds(ivRedPocket)
            dismiss()
            closeRunnable?.invoke(location)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            val location = ViewBoundsHelper.getViewBounds(ivRedPocket)
            dismiss()
            goRunnable?.invoke(location)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onStart() {
        super.onStart()
        progressRedpackBean?.let {
            // If the bean is null, the amount text keeps its layout default.
            tvBalanceNum?.text = "${it.amount.formatStringDecimal()}"
        }

        // The total and shortfall texts are set inside this callback from the fetched info, not
        // from the bean.
        DramaDataCenter.getInstance().fetchBalanceInfo {
            tvTotalBalanceNum?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${it.showBalance}"
            // amount still missing until the minimum withdrawal is reached
            val s = (it.withdrawMinMoney.toString() - it.showBalance).toDouble()
            if (s > 0.0) {
                tvTotalBalanceDesc?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${s.formatStringDecimal()}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
            } else {
                tvTotalBalanceDesc?.text = ""
            }

        }
    }


}
