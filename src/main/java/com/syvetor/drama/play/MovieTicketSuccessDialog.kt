/*
 * Shows a reward result dialog that cannot be cancelled. When it starts, it picks its title from
 * the inherited model, fills balance and exp figures from two DramaDataCenter callbacks, and
 * switches between an exp-only layout and an exp-plus-balance layout. It closes through the go
 * button, the close button or, when the model allows withdrawal, a countdown. Each of these exits
 * stores one of the inherited callbacks in resultCallback3, which callDismiss invokes with the
 * window rectangles of the visible reward images. playBalanceAnimation measures the same images
 * and passes them to balanceView as start points for a fly animation.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MovieTicketSuccessDialog(activity: Activity): PlayDialog(activity) {
    private var container: ViewGroup? = null
    private var overTitleImage: ImageView? = null
    private var titleImage: ImageView? = null
    private var moveTicketImage: ImageView? = null
    private var moveTicketImage2: ImageView? = null
    private var redPocketImage: ImageView? = null
    private var expNumText: TextView? = null
    private var expNum2Text: TextView? = null
    private var expUnitText: TextView? = null
    private var expUnit2Text: TextView? = null
    private var balanceNumText: TextView? = null
    private var balanceUnitText: TextView? = null
    private var ticketTitleText: TextView? = null
    private var balanceDescText: TextView? = null
    private var autoCloseTimeText: TextView? = null
    private var goText: TextView? = null
    /**
     * Set by the exit path: onGoClick stores resultCallback, while the close button and the
     * countdown store requestCallback. If the dialog is dismissed any other way it stays null, so
     * callDismiss then reports nothing.
     */
    private var resultCallback3: ((redPocketRect: IntArray?, moveTicketRect: IntArray?)->Unit)? = null
    /**
     * Holds [x, y, width, height] in window coordinates, or null when the view had no size. It is
     * kept between calls, so a capture that skips a null view leaves the older value in place.
     */
    private var moveTicketRect: IntArray? = null
    private var redPocketRect: IntArray? = null
    private var balanceView: DramaBalanceView? = null
    private var aniContainer: ViewGroup? = null
    private var countdownDisposable: Disposable? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog2
    }

    override fun init() {
        super.init()
        // With both turned off, back presses and outside taps cannot close the dialog; only the go
        // button, the close button and the countdown do.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // Each view is looked up once here, and every later use goes through a safe call, so an id
        // missing from the layout only skips that step.
        container = findViewById(R.id.container)
        overTitleImage = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        moveTicketImage = findViewById(R.id.iv_move_tickect)
        moveTicketImage2 = findViewById(R.id.iv_move_tickect2)
        redPocketImage = findViewById(R.id.iv_red_pocket)
        balanceNumText = findViewById(R.id.tv_balance_num)
        balanceUnitText = findViewById(R.id.tv_balance_unit)
        expUnitText = findViewById(R.id.tv_exp_unit)
        expNumText = findViewById(R.id.tv_exp_num)
        expUnit2Text = findViewById(R.id.tv_exp_unit2)
        expNum2Text = findViewById(R.id.tv_exp_num2)
        ticketTitleText = findViewById(R.id.tv_tickect_title)
        balanceDescText = findViewById(R.id.tv_balance_desc)
        autoCloseTimeText = findViewById(R.id.auto_close_time_tv)
        balanceView = findViewById(R.id.drama_balance_view)
        balanceView?.onRedpackResult(false)
        aniContainer = findViewById(R.id.fl_ani)
        goText = findViewById(R.id.iv_go)
        goText?.setOnClickListener { v ->
            onGoClick(v)
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener { v ->
            onCloseClick(v)
        }

        // moveTicketImage2 and redPocketImage get the exp drawable and moveTicketImage gets the
        // red pocket drawable, replacing whatever the layout set.
        moveTicketImage2?.setImageResource(R.drawable.hh_drama_detail_exp)
        redPocketImage?.setImageResource(R.drawable.hh_drama_detail_exp)
        moveTicketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    private fun onGoClick(v: View) {
        // The callback is stored before dismiss() so that it is already in place when dismissal
        // begins.
        resultCallback3 = resultCallback
        balanceView?.setVisibility(View.INVISIBLE)
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onCloseClick(v: View) {
        balanceView?.setVisibility(View.INVISIBLE)
        dismissWithCallback()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun dismissWithCallback() {
        // Shared by the close button and the countdown, so both exits report through
        // requestCallback.
        resultCallback3 = requestCallback
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        model?.let { profile ->
            if (profile.canWithdraw) {
                autoCloseTimeText?.let {
                    it.setVisibility(View.VISIBLE)
                    startCountdown()
                }
            } else {
                autoCloseTimeText?.setVisibility(View.GONE)
            }
            // The fetched award is multiplied by the model's awardMovieTicket and cut to an Int,
            // so a fractional product loses its fraction, for example 2.5 × 3 = 7.5 shows as 7.
            DramaDataCenter.getInstance().fetchBalance { award ->
                balanceDescText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (award * profile.awardMovieTicket).toInt() + ""
            }
            // canViewAd is checked before newUser, so a new user who can view ads still gets the
            // 205 dp title; only the newUser branch uses the 175 dp title and shows
            // overTitleImage.
            if (profile.canViewAd) {
                titleImage?.layoutParams?.width = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_205)
                titleImage?.layoutParams?.height = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_40)
                titleImage?.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                // The layout params are changed in place, so requestLayout is needed for the new
                // size to be measured.
                titleImage?.requestLayout()
                goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                overTitleImage?.visibility = View.INVISIBLE
            } else if (profile.newUser) {
                titleImage?.layoutParams?.width = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_175)
                titleImage?.layoutParams?.height = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_40)
                titleImage?.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                titleImage?.requestLayout()
                goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                overTitleImage?.visibility = View.VISIBLE
            } else {
                titleImage?.layoutParams?.width = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_205)
                titleImage?.layoutParams?.height = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_40)
                titleImage?.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                titleImage?.requestLayout()
                goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                overTitleImage?.visibility = View.INVISIBLE
            }
            // An awardBalance of zero or below shows only the exp group with moveTicketImage2,
            // while a positive balance shows the exp-balance group with the ticket and red pocket
            // images. The texts at the end are written in both cases.
            DramaDataCenter.getInstance().fetchBalanceInfo { drama ->
                if (profile.awardBalance <= 0) {
                    moveTicketImage?.visibility = View.INVISIBLE
                    redPocketImage?.visibility = View.INVISIBLE
                    balanceNumText?.visibility = View.INVISIBLE
                    balanceUnitText?.visibility = View.INVISIBLE
                    ticketTitleText?.visibility = View.INVISIBLE
                    // Setting a ConstraintLayout Group's visibility also applies to the views it
                    // references; the individual views are set here as well.
                    expBalanceGroupInternal?.visibility = View.INVISIBLE
                    expUnitText?.visibility = View.INVISIBLE
                    expNumText?.visibility = View.INVISIBLE

                    expGroupInternal?.visibility = View.VISIBLE
                    moveTicketImage2?.visibility = View.VISIBLE
                    expNum2Text?.visibility = View.VISIBLE
                    expUnit2Text?.visibility = View.VISIBLE
                } else {
                    ticketTitleText?.visibility = View.INVISIBLE
                    moveTicketImage2?.visibility = View.INVISIBLE
                    expGroupInternal?.visibility = View.INVISIBLE
                    expNum2Text?.visibility = View.INVISIBLE
                    expUnit2Text?.visibility = View.INVISIBLE

                    expBalanceGroupInternal?.visibility = View.VISIBLE
                    moveTicketImage?.visibility = View.VISIBLE
                    redPocketImage?.visibility = View.VISIBLE
                    balanceNumText?.visibility = View.VISIBLE
                    balanceUnitText?.visibility = View.VISIBLE
                    expUnitText?.visibility = View.VISIBLE
                    expNumText?.visibility = View.VISIBLE
                }
                expNum2Text?.text = "+" + profile.awardExp
                expNumText?.text = "+" + profile.name
                expUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                balanceNumText?.text = "+" + profile.awardExp
                balanceUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
    }

    // Ticks once a second and closes the dialog after three seconds
    private fun startCountdown() {
        // Disposing any earlier subscription keeps a repeated onStart from running two timers side
        // by side.
        countdownDisposable?.dispose()
        // With an initial delay of 0, the interval emits 0 at once and then 1, 2 and 3 one second
        // apart. observeOn moves delivery to the main thread so onCountdownTick can write to the
        // TextView.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onCountdownTick)
    }

    private fun onCountdownTick(sec: Long) {
        // The label counts down: tick 0 shows 3, tick 1 shows 2, tick 2 shows 1, and tick 3 shows
        // 0 and then closes the dialog.
        autoCloseTimeText?.text = "${3 - sec}" + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (sec >= 3) {
            // The timer is disposed before dismissing so that no further tick can start a second
            // dismissal.
            countdownDisposable?.dispose()
            dismissWithCallback()
        }
    }

    // x, y, width and height of the view in window coordinates, or null when it has no size yet
    private fun getRectInWindow(view: View): IntArray? {
        val coord = IntArray(2)
        // A view that has not been laid out yet has zero width or height, so no rectangle is
        // reported for it.
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(coord)
            return intArrayOf(coord[0], coord[1], view.width, view.height)
        }
        return null
    }

    override fun callDismiss() {
        // Stops the countdown so a pending tick cannot call dismissWithCallback again while this
        // dismissal runs.
        countdownDisposable?.dispose()

        // INVISIBLE views keep their size, so the group's visibility, not the image's own, decides
        // whether these two images are measured.
        val balanceGroup: Group? = expBalanceGroupInternal
        if (balanceGroup != null && balanceGroup.visibility == View.VISIBLE) {
            moveTicketImage?.let {
                moveTicketRect = getRectInWindow(it)
            }
            redPocketImage?.let {
                redPocketRect = getRectInWindow(it)
            }
        }

        val expBalanceGroup: Group? = expBalanceGroupInternal
        val expGroup: Group? = expGroupInternal
        // This condition also holds when only the exp-balance group is visible, so in that case
        // moveTicketRect is overwritten with the bounds of moveTicketImage2.
        if ((expBalanceGroup != null && expBalanceGroup.visibility == View.VISIBLE)  || (expGroup != null && expGroup.visibility == View.VISIBLE)) {
            moveTicketImage2?.let {
                moveTicketRect = getRectInWindow(it)
            }
        }
        // Either rectangle may be null, when its view had no size or was never measured; the
        // callback runs before the base dismissal.
        resultCallback3?.invoke(redPocketRect, moveTicketRect)
        super.callDismiss()
    }

    override fun playBalanceAnimation() {
        super.playBalanceAnimation()

        // Repeats the capture done in callDismiss, so the animation starts from the images'
        // current positions.
        val balanceGroup = expBalanceGroupInternal
        if (balanceGroup != null && balanceGroup.visibility == View.VISIBLE) {
            moveTicketImage?.let {
                moveTicketRect = getRectInWindow(it)
            }
            redPocketImage?.let {
                redPocketRect = getRectInWindow(it)
            }
        }

        val expBalanceGroup: Group? = expBalanceGroupInternal
        val expGroup: Group? = expGroupInternal
        if ((expBalanceGroup != null && expBalanceGroup.visibility == View.VISIBLE) || (expGroup != null && expGroup.visibility == View.VISIBLE)) {
            moveTicketImage2?.let {
                moveTicketRect = getRectInWindow(it)
            }
        }

        model?.let { profile ->
            if (profile.canViewAd) {
                aniContainer?.let { container ->
                    balanceView?.playFlyAnimation(
                        container,
                        moveTicketRect,
                        redPocketRect,
                        profile
                    )
                }
            }
        }
    }


    /**
     * lazy caches the first lookup, including a null result, so the group must already be in the
     * layout when onStart's callback or callDismiss first reads it.
     */
    private val expBalanceGroupInternal by lazy { findViewById<Group>(R.id.g_exp_balance) }

    private val expGroupInternal by lazy { findViewById<Group>(R.id.g_exp) }

}
