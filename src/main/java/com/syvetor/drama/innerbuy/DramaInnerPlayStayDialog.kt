/*
 * Shows a dialog with an expiry time, a title line, a price and a configurable confirm-button
 * label, and passes button presses to Runnable callbacks. The expiry and price are cached in
 * fields and applied in init, or written directly once the views exist. The label is applied only
 * in onStart, which runs each time the dialog starts. Close and cancel dismiss before their
 * callback runs, pay does not, and onStart also sets the navigation bar to the color_000000
 * resource.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DramaInnerPlayStayDialog(var activity: Activity) :
    NavBarColor000000Dialog(activity,R.style.drama_common_animation_dialog2) {
    var onCloseCallback: Runnable? = null
    var onPayCallback: Runnable? = null
    var onLookGGUseCallback: Runnable? = null
    var onShowCallback: Runnable? = null
    private var expireTimeTv: TextView? = null
    private var titleDescTv: TextView? = null
    private var openNowPriceTv: TextView? = null
    private var sureTv:TextView? = null

    private var openNowPrice: String = ""
    private var expireTime: String = ""

    /**
     * Default label, replaced by setButtonDesc and read only in onStart.
     */
    private var buttonDesc:String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    override fun getLayoutResource(): Int = R.layout.gz_drama_inner_play_stay_dialog

    override fun init() {
        // The base init runs before this class looks up its own views.
        super.init()
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        expireTimeTv = findViewById(R.id.expire_time_tv)
        titleDescTv = findViewById(R.id.title_desc_tv)
        openNowPriceTv = findViewById(R.id.open_now_price_tv)
        // Kept so onStart can relabel the button on every start.
        sureTv = findViewById(R.id.sure_tv)

        // Without an expiry, the expiry and title views keep their layout text. A match with the
        // decoded string clears the title, and any other value shows a second decoded text.
        if (!TextUtils.isEmpty(expireTime)) {
            expireTimeTv?.text = expireTime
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
                onLookGGUseCallback?.run()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    fun setButtonDesc(buttonDesc: String) {
        // Only stores the label. A dialog that has already started keeps its old button text until
        // onStart runs again.
        this.buttonDesc = buttonDesc
    }

    override fun show() {
        super.show()
        onShowCallback?.run()
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            // Applied after the base onStart on every start, before the button label is set.
            BarUtils.setNavBarColor(this,ContextCompat.getColor(context,R.color.color_000000))
        }
        sureTv?.text = buttonDesc
    }

    fun setExpireTime(expireTime: String) {
        this.expireTime = expireTime
        // This follows the same title rule as init. Before init the views are still null, so only
        // the field changes.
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
