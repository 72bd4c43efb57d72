/*
 * Inflates a tip layout into this frame, reports one tracking event when the view is attached to a
 * window and another when the close view is tapped, then passes the close tap to a single
 * UnlockCallback. The callback set through setListener is read only at tap time, so it can be set
 * or replaced at any point; with none set, the tap is still reported but nothing else happens. A
 * host can align the animator view with setAnimatorTopMargin. During construction the navigation
 * bar of the hosting activity is recolored, if an activity can be found.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.vipgift.StringDecoder

import unnamed.EventReporter

class NewUserTipUnlockSuccessView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleRes) {

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    interface UnlockCallback {
        fun onAction(view: View)
    }

    /**
     * Inflating with attachToRoot true returns this frame itself, so the lazy lookups below search
     * this view's own children.
     */
    private lateinit var rootView: View

    private val tipRootLayout: ViewGroup? by lazy {
        rootView.findViewById<ViewGroup>(R.id.tip_root_cl)
    }

    private val closeView: View? by lazy {
        rootView.findViewById<View>(R.id.close_v)
    }

    private val animatorView: KSNewUserTipAnimatorView by lazy {
        // The !! makes a missing animator_view throw on first use rather than during inflation.
        rootView.findViewById<KSNewUserTipAnimatorView>(R.id.animator_view)!!
    }

    private var listener: UnlockCallback? = null

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_tip_kuaishou, this, true)
        // An empty click handler makes the tip area clickable, so it consumes taps instead of
        // letting them reach views behind it.
        tipRootLayout?.setOnClickListener{}
        closeView?.setOnClickListener {
            // click tracking
            val event = DramaRecord()

            event.dramaSourceType = 2

            EventReporter.reportEventWithTwoStrings(event, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0, "", StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // The close tap is reported first, then forwarded to the listener.
            notifyListener()
        }
        // If no activity is resolved, the navigation bar color is left unchanged.
        var activity = getActivity()
        activity?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_000000))
        }
    }

    fun setListener(listener: UnlockCallback?) {
        this.listener = listener
    }

    fun getListener(): UnlockCallback? {
        return listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        //曝光打点
        val event = DramaRecord()

        event.dramaSourceType = 2

        EventReporter.reportEventWithValue(event, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0, "", StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    fun setAnimatorTopMargin(top: Int) {
        // The cast throws unless this view's parent in the layout is a ConstraintLayout.
        val layoutParams = animatorView.layoutParams as ConstraintLayout.LayoutParams
        val animatorViewStrokeWidth = animatorView.strokeWidth
        // Example: top 100 with a stroke width of 4 gives a margin of 96.
        layoutParams.topMargin = (top - animatorViewStrokeWidth).toInt()
        animatorView.layoutParams = layoutParams
    }

    /**
     * Public, so a host can trigger the same callback as the close tap.
     */
    fun notifyListener() {
        listener?.onAction(this)
    }

    private fun getActivity(): Activity? {
        // A context that is already an Activity is used directly; otherwise ActivityUtils tries to
        // resolve one from it.
        val activity = if (context is Activity) {
            context as Activity
        } else {
            null
        }


        if (activity != null)
            return activity

        return ActivityUtils.getActivityByContext(context)
    }

}
