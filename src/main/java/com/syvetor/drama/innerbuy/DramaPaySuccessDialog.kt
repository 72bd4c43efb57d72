/*
 * Shows a payment-success dialog whose close icon and confirm button both dismiss it and log the
 * click through the Sensors analytics helper. The optional closeRunnable runs from the callDismiss
 * and onBackPressed overrides, each time after the base version has finished.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.view.View
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DramaPaySuccessDialog(var activity: Activity) :
    AnimationDialog(activity, R.style.drama_common_animation_dialog2) {
    /**
     * Set by the caller. When it is null, nothing extra runs on close.
     */
    var closeRunnable: Runnable? = null

    override fun getLayoutResource(): Int = R.layout.gz_drama_pay_success_drama_dialog

    override fun init() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        findViewById<View>(R.id.close_iv)?.apply {
            setOnClickListener { view ->
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        findViewById<View>(R.id.sure_tv)?.apply {
            setOnClickListener { view ->
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    override fun callDismiss() {
        super.callDismiss()
        // Runs only after the base callDismiss has finished.
        closeRunnable?.run()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Back press runs the base handling first, then the same closeRunnable.
        closeRunnable?.run()
    }


}
