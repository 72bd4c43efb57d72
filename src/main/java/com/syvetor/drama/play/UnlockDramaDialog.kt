/*
 * Shows a non-cancellable dialog for unlocking a drama episode, in one of three layouts chosen by
 * the style passed to show. The open and close buttons each store their caller-supplied Runnable
 * and dismiss, and callDismiss runs that Runnable once the base dismissal is done. The member
 * button runs its callback without dismissing. On start the dialog writes the drama title and
 * episode name, and a count fetched from DramaDataCenter fills the title view.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class UnlockDramaDialog(var activity: Activity) :
    NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {

    private val tvUnlockitle: TextView? by lazy { findViewById<TextView>(R.id.tv_unlock_title) }
    private val tvTitleContent: TextView? by lazy { findViewById<TextView>(R.id.tv_title_content) }
    private val ivLottieAnimationView: LottieAnimationView? by lazy { findViewById<LottieAnimationView>(R.id.iv_lottie_animation_view) }
    // 2 and 3 select the alternative layouts, any other value the default one
    private var style = 1
    private var dramaItem: DramaRecord? = null
    private var episode: DramaRecord.Episode? = null
    /**
     * Set by a button click just before dismiss and read in callDismiss; when it is null,
     * dismissing runs no callback.
     */
    private var runnable: Runnable? = null
    var gotoMemberRunnable: Runnable? = null
    var openRunnable: Runnable? = null

    var closeRunnable: Runnable? = null
    /**
     * Chooses the layout from style, which show assigns before calling the base show.
     */
    override fun getLayoutResource(): Int {
        if (style == 2){
            return R.layout.gz_drama_un_lock_drama_dialog2
        }
        if (style == 3){
            return R.layout.gz_drama_un_lock_drama_dialog3
        }
        return R.layout.gz_drama_un_lock_drama_dialog
    }

    override fun init() {
        super.init()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<View?>(R.id.iv_open)?.setOnClickListener { v ->
            run {
                runnable = openRunnable;
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener { v ->
            run {
                runnable = closeRunnable;
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
        findViewById<View?>(R.id.iv_member)?.setOnClickListener { v ->
            run {
                // Clearing the stored Runnable keeps a later dismissal from running an open or
                // close callback chosen by an earlier click.
                runnable = null;
                gotoMemberRunnable?.run()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
        DramaDataCenter.getInstance().fetchCount { count -> tvUnlockitle?.text = count.toString() }
    }

    override fun onStart() {
        super.onStart()
        var title = dramaItem?.title
        // Titles longer than 8 characters keep their first 7 plus a decoded suffix, so a
        // 10-character title becomes 7 characters and the suffix, while an 8-character title is
        // shown whole.
        if (title != null && title.length > 8) {
            title =
                title.substring(0, 7) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        tvTitleContent?.setText(title + " " + episode?.episodeName)
    }

    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }

    fun show(dramaItem: DramaRecord?, episode: DramaRecord.Episode?, style: Int) {
        this.dramaItem = dramaItem
        this.episode = episode
        this.style = style
        show()
    }
}
