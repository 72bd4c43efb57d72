/*
 * Shows a dialog with an expiry time, a title line and a price, and passes each button press to
 * the caller through Runnable callbacks. The expiry and price are kept in fields, so values set
 * before init are applied when init finds the views, and values set after init are written
 * straight to the views. Close and leave dismiss the dialog before their callback runs, while pay
 * leaves it open. Every click is logged through the Sensors analytics helper.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DramaInnerBuyStayDialog(var activity: Activity) :
    AnimationDialog(activity, R.style.drama_common_animation_dialog2) {
    var onCloseCallback: Runnable? = null
    var onPayCallback: Runnable? = null
    var onLeaveCallback: Runnable? = null
    var onShowCallback: Runnable? = null
    private var expireTimeTv: TextView? = null
    private var titleDescTv: TextView? = null
    private var openNowPriceTv: TextView? = null

    /**
     * Kept so init can apply it, and stays empty until setOpenNowPrice is called.
     */
    private var openNowPrice: String = ""
    private var expireTime: String = ""

    override fun getLayoutResource(): Int = R.layout.gz_drama_inner_buy_stay_dialog

    override fun init() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        expireTimeTv = findViewById(R.id.expire_time_tv)
        titleDescTv = findViewById(R.id.title_desc_tv)
        openNowPriceTv = findViewById(R.id.open_now_price_tv)

        // An empty expiry leaves both the expiry view and the title view at their layout text,
        // while the price is written either way.
        if (!TextUtils.isEmpty(expireTime)) {
            expireTimeTv?.text = expireTime
            // The title depends on whether the expiry equals a fixed decoded string: a match
            // clears the title, and any other value shows a second decoded text.
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == expireTime) {
                titleDescTv?.text = ""
            } else {
                titleDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
        openNowPriceTv?.text = openNowPrice


        findViewById<View>(R.id.close_iv)?.apply {
            setOnClickListener { view ->
                dismiss()
                onCloseCallback?.run()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        findViewById<View>(R.id.sure_tv)?.apply {
            setOnClickListener { view ->
                onPayCallback?.run()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        findViewById<View>(R.id.cancel_tv)?.apply {
            setOnClickListener { view ->
                dismiss()
                onLeaveCallback?.run()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    override fun show() {
        super.show()
        // Fires only after the base show has returned.
        onShowCallback?.run()
    }

    fun setExpireTime(expireTime: String) {
        this.expireTime = expireTime
        // This follows the same title rule as init. Before init the views are still null, so only
        // the field is stored.
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == expireTime) {
            titleDescTv?.text = ""
        } else {
            titleDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        expireTimeTv?.text = expireTime
    }

    fun setOpenNowPrice(price: String) {
        this.openNowPrice = price
        openNowPriceTv?.text = price
    }

    override fun callDismiss() {
        super.callDismiss()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }


}
