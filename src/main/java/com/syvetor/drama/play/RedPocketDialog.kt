/*
 * Shows a reward dialog that cannot be cancelled by back or an outside touch, displays the award
 * amount, and on dismissal passes the red pocket image's on-screen bounds to a callback. The go
 * button picks resultCallback and the close button picks requestCallback; both then dismiss, and
 * callDismiss measures the image and invokes the chosen callback before the base dismissal runs.
 * playBalanceAnimation measures the same image and uses it as the fly animation's target.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class RedPocketDialog( activity: Activity) :
    PlayDialog(activity) {

    private var containerView: ViewGroup? = null
    private var titleImage: ImageView? = null
    private var goText: TextView? = null
    private var expNumText: TextView? = null
    private var expUnitText: TextView? = null
    private var balanceDescText: TextView? = null
    private var redPocketImage: ImageView? = null
    private var targetRect: IntArray? = null
    private var balanceView: DramaBalanceView? = null
    private var animContainer: ViewGroup? = null
    var info: ReceiveAwardBean? = null
    /**
     * Set only by the go or close click just before dismiss; if the dialog is dismissed another
     * way it stays null, so callDismiss invokes nothing.
     */
    private var callback: ((IntArray?, IntArray?) -> Unit)? = null
    var newUser: Boolean = true

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_new_user_red_pocket_dialog
    }

    override fun init() {
        super.init()
        // With both disabled, the dialog closes only through go, close or code that calls dismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        containerView = findViewById(R.id.container)
        titleImage = findViewById(R.id.iv_title)
        redPocketImage = findViewById(R.id.iv_red_pocket)
        expNumText = findViewById(R.id.tv_exp_num)
        expUnitText = findViewById(R.id.tv_exp_unit)
        balanceDescText = findViewById(R.id.tv_balance_desc)
        goText = findViewById(R.id.iv_go)
        goText?.setOnClickListener { callback = resultCallback; dismiss(); SensorsDataAutoTrackHelper.trackViewOnClick(it) }
        findViewById<View>(R.id.iv_close)?.setOnClickListener { dismissWithResult(); SensorsDataAutoTrackHelper.trackViewOnClick(it) }
        balanceView = findViewById(R.id.drama_balance_view)
        balanceView?.onRedpackResult(false)
        animContainer = findViewById(R.id.fl_ani)
    }

    private fun dismissWithResult() {
        callback = requestCallback
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        info?.let {
            // Prefixes the award name with a plus sign, so a name of "50" shows "+50".
            expNumText?.text = "+${it.name}"
            expUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        if (newUser) {
            goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    /**
     * Returns [x, y, width, height] in window coordinates, or null when the view has zero width or
     * height (not laid out yet); a 120x80 view at (30, 400) gives [30, 400, 120, 80].
     */
    private fun getViewRect(view: View): IntArray? {
        val location = IntArray(2)
        var rect: IntArray? = null
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(location)
            rect = intArrayOf(location[0], location[1], view.width, view.height)
        }
        return rect
    }

    override fun callDismiss() {
        redPocketImage?.let { v ->
            targetRect = getViewRect(v)
        }
        // The second argument is always null here, and the rect may be null if the image was never
        // laid out.
        callback?.invoke(targetRect, null)
        super.callDismiss()
    }

    override fun playBalanceAnimation() {
        super.playBalanceAnimation()
        redPocketImage?.let { v ->
            targetRect = getViewRect(v)
            model?.let {
                val container = animContainer
                // Without a container the fly animation is skipped, though targetRect was already
                // updated.
                if (container != null) {
                    balanceView?.playFlyAnimation(container, null, targetRect, it)
                }
            }
        }
    }
}
