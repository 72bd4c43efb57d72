/*
 * Shows a dialog that only its two buttons can close. Each button stores its caller-supplied
 * runnable, then dismisses. That runnable runs once dismissal reaches callDismiss.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DramaOverDramaDialog(var activity: Activity) :
    NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {
    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_over_drama_dialog
    }

    var openRunnable: Runnable? = null
    var closeRunnable: Runnable? = null
    /**
     * Stays null if the dialog is dismissed other than by a button, so callDismiss then runs
     * nothing.
     */
    private var runnable: Runnable? = null

    override fun init() {
        super.init()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.iv_open)?.setOnClickListener { view ->
            runnable = openRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener { view ->
            runnable = closeRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun callDismiss() {
        super.callDismiss()
        // Runs after the base dismissal.
        runnable?.run()
    }
}
