/*
 * Shows a reward dialog that cannot be cancelled by back press or outside touch. It displays the
 * awarded amount and the user's total balance. Callers set awardNumber and the two callbacks
 * before the dialog starts. init wires the close and go buttons, and onStart fills the texts,
 * loading the balance through a callback. Each button dismisses the dialog and then passes the
 * red-pocket view's bounds to its callback.
 */
package com.syvetor.drama.play

import android.content.Context
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.util.DecimalUtils
import com.syvetor.drama.util.ViewBoundsHelper
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class FanliSuccessRedEnvelopeViewDialog(context: Context) : NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    private val ivRedPocket by lazy { findViewById<View>(R.id.iv_red_pocket) }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvTotalBalanceNum by lazy { findViewById<TextView>(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc by lazy { findViewById<TextView>(R.id.tv_total_balance_desc) }

    /**
     * Set before show; if it is null, tv_balance_num keeps the text from the layout.
     */
    var awardNumber: String? = null
    /**
     * Receives the bounds array from ViewBoundsHelper, or null when iv_red_pocket is not found.
     */
    var goRunnable: ((IntArray?) -> Unit)? = null
    var closeRunnable: ((IntArray?) -> Unit)? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_double_success2_dialog
    }

    override fun init() {
        super.init()
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<View>(R.id.iv_close)?.setOnClickListener { view ->
            val location= ivRedPocket?.let { it1 -> ViewBoundsHelper.getViewBounds(it1) }
            dismiss()
            closeRunnable?.invoke(location)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        findViewById<View>(R.id.iv_go)?.setOnClickListener { view ->
            val location= ivRedPocket?.let { it1 -> ViewBoundsHelper.getViewBounds(it1) }
            dismiss()
            goRunnable?.invoke(location)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onStart() {
        super.onStart()
        awardNumber?.let { tvBalanceNum?.text = it }
        DramaDataCenter.getInstance().fetchBalanceInfo {
            tvTotalBalanceNum?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${it.showBalance}"
            // The gap is the minimum withdrawal minus the shown balance. For example, 30 − 12.5 =
            // 17.5 is shown in the hint, and a gap of zero or less clears it.
            val sub = DecimalUtils.subtractDecimal("${it.withdrawMinMoney}", it.showBalance).toDouble()
            if (sub > 0.0) {
                tvTotalBalanceDesc?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${DecimalUtils.formatDouble(sub)}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
            } else {
                tvTotalBalanceDesc?.text = ""
            }
        }
    }
}
