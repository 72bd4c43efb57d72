/*
 * Shows a progress-based red envelope widget: a ring countdown tracks collected rounds, each
 * reward flies into a balance display, and a claim dialog opens once every round is done. start()
 * reads a ProgressRedpack and drives DoubleItRedEnvelopeCirqueView. Its per-step callback raises
 * currentCount and calls showBalanceNum, which plays playRedEnvelopeAnimation, and its end
 * callback reveals the full-tip views. A tap goes to clickDoubleView, which shows either a short
 * tip or the claim dialog; the dialog's give-up and watch-video paths end in the same balance
 * animation. reset() cancels the tracked animations, the ring and pending handler messages, and
 * nulls every listener except videoRequester.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.model.ProgressRedpack
import com.syvetor.drama.util.DecimalUtils
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.ViewBoundsHelper
import com.syvetor.vipgift.StringDecoder
import com.syvetor.drama.datacenter.DramaDataCenter
import org.greenrobot.eventbus.EventBus
import unnamed.ThreadUtils2

/**
 * 翻倍红包容器
 */
class DoubleItRedEnvelopeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Each child view is looked up lazily with a non-null assertion, so it must not be touched
     * before init has inflated the layout into this container.
     */
    private val doubleItRedEnvelopeCirqueView by lazy {
        findViewById<DoubleItRedEnvelopeCirqueView>(R.id.double_it_red_envelope_cirque_view)!!
    }
    private val tvCircle by lazy {
        findViewById<TextView>(R.id.tv_circle)!!
    }
    private val tvNoFullTip by lazy {
        findViewById<TextView>(R.id.tv_no_full_tip)!!
    }
    private val tvBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_balance_num)!!
    }
    private val tvBalanceAdd by lazy {
        findViewById<TextView>(R.id.tv_balance_add)!!
    }
    private val llBalanceNum by lazy {
        findViewById<View>(R.id.ll_balance_num)!!
    }
    private val llBalanceAddTip by lazy {
        findViewById<View>(R.id.ll_balance_add_tip)!!
    }

    private val flAni by lazy {
        findViewById<ViewGroup>(R.id.fl_ani)!!
    }

    private val ivBalanceNum by lazy {
        findViewById<View>(R.id.iv_balance_num)!!
    }
    private val ivRedPocket by lazy {
        findViewById<View>(R.id.iv_red_pocket)!!
    }
    private val tvNoFullTipArrow by lazy {
        findViewById<View>(R.id.tv_no_full_tip_arrow)!!
    }

    private val ivFullTip by lazy {
        findViewById<View>(R.id.iv_full_tip)!!
    }
    private val ivFullTipBg by lazy {
        findViewById<View>(R.id.iv_full_tip_bg)!!
    }
    private val tvFullTip by lazy {
        findViewById<View>(R.id.tv_full_tip)!!
    }
    /**
     * Starting vertical offset of the "+amount" tip; the move animation slides it from this offset
     * back to its layout position.
     */
    private val dropDistance = DimenUtils.getDimension(R.dimen.gz_dp_64)

    /**
     * Views whose ViewPropertyAnimator runs must be cancelled by reset(); the set keeps each view
     * once even when a method adds it again.
     */
    private val animatedViews = LinkedHashSet<View>()

    /**
     * Rounds collected so far; the ring's step callback raises it and it is compared with
     * totalCount to decide between the tip and the claim dialog.
     */
    private var currentCount = 0

    private var totalCount = 0

    private var redEnvelope: ProgressRedpack? = null

    /**
     * Kept so a new playRedEnvelopeAnimation call or reset() can cancel the previous slide before
     * starting another.
     */
    private var moveAnimatorSet: AnimatorSet? = null

    private var fadeAnimatorSet: AnimatorSet? = null

    /**
     * Takes a result callback; startWatchVideo passes one, and only a non-null string delivered to
     * it opens the success dialog.
     */
    var videoRequester: (((String?) -> Unit) -> Unit)? = null

    /**
     * Public callbacks receive the current redEnvelope at the moment they fire, which may be null
     * if start() was never given one.
     */
    var showListener: ((ProgressRedpack?) -> Unit)? = null

    var closeListener: ((ProgressRedpack?) -> Unit)? = null

    var giveUpListener: ((ProgressRedpack?) -> Unit)? = null

    var watchVideoListener: ((ProgressRedpack?) -> Unit)? = null

    private var dialogShowListener: (() -> Unit)? = null

    private var videoCompleteListener: (() -> Unit)? = null

    private var dialogDismissListener: (() -> Unit)? = null

    private var successDismissListener: (() -> Unit)? = null

    private var balanceUpdateListener: ((String?) -> Unit)? = null

    fun setDialogShowListener(listener: (() -> Unit)?) {
        this.dialogShowListener = listener
    }

    fun getDialogShowListener(): (() -> Unit)? {
        return dialogShowListener
    }

    fun setVideoCompleteListener(listener: (() -> Unit)?) {
        this.videoCompleteListener = listener
    }

    fun getVideoCompleteListener(): (() -> Unit)? {
        return videoCompleteListener
    }

    fun setDialogDismissListener(listener: (() -> Unit)?) {
        this.dialogDismissListener = listener
    }

    fun getDialogDismissListener(): (() -> Unit)? {
        return dialogDismissListener
    }

    fun setSuccessDismissListener(listener: (() -> Unit)?) {
        this.successDismissListener = listener
    }

    fun getSuccessDismissListener(): (() -> Unit)? {
        return successDismissListener
    }

    fun setBalanceUpdateListener(listener: ((String?) -> Unit)?) {
        this.balanceUpdateListener = listener
    }

    fun getBalanceUpdateListener(): ((String?) -> Unit)? {
        return balanceUpdateListener
    }

    /**
     * 不可领取提示文案隐藏延迟处理
     */
    private val noFullTipHandler: Handler by lazy {
        @SuppressLint("HandlerLeak")
        object : Handler() {}
    }


    /**
     * Only cleared in reset(); no message is posted to it elsewhere in this class.
     */
    private val llBalanceNumHandler: Handler by lazy {
        @SuppressLint("HandlerLeak")
        object : Handler() {}
    }

    private val doubleItRedEnvelopeViewDialog: DoubleItRedEnvelopeViewDialog by lazy {
        DoubleItRedEnvelopeViewDialog(context)
    }

    /**
     * 成功弹框
     */
    private val doubleItSuccessRedEnvelopeViewDialog: DoubleItSuccessRedEnvelopeViewDialog by lazy {
        DoubleItSuccessRedEnvelopeViewDialog(context)
    }

    init {
        // Inflating first is required because the lazy lookups in the next lines resolve children
        // of this layout; the view stays invisible until start() accepts an envelope.
        View.inflate(context, R.layout.gz_drama_view_doubleit_red_envelope, this)
        visibility = View.INVISIBLE
        ivFullTip.setOnClickListener { clickDoubleView() }
        doubleItRedEnvelopeCirqueView.setOnClickListener { clickDoubleView() }
    }

    private fun clickDoubleView() {
        // Full case opens the claim dialog; otherwise a tip fades in. For example, with 5 of 5
        // rounds the dialog shows, and with 3 of 5 the tip appears.
        if (currentCount == totalCount) {
            setAlpha(1f)
            doubleItRedEnvelopeViewDialog.progressRedpackBean = redEnvelope
            // The dialog callbacks are reassigned on every tap; they read the redEnvelope field
            // when they fire, not when they are set.
            EventBus.getDefault().post(PlayPosition(0))
                doubleItRedEnvelopeViewDialog.closeRunnable = {
                    EventBus.getDefault().post(PlayPosition(1))
                    closeListener?.invoke(redEnvelope)
                }
            // ivRedPocketPosition is the start position handed back by the dialog and becomes the
            // launch point of the flying pockets.
            doubleItRedEnvelopeViewDialog.giveUpRunnable = { ivRedPocketPosition ->
                EventBus.getDefault().post(PlayPosition(1))
                giveUpListener?.invoke(redEnvelope)
                redEnvelope?.let {
                    // Asks with -1 as the round, unlike showBalanceNum, which passes currentCount.
                    DramaDataCenter.getInstance().fetchStreamUrl(it.position, -1, 0) { s ->
                        balanceUpdateListener?.invoke(s)
                        // The shown balance already includes the reward, so the reward is
                        // subtracted to get the starting figure the count-up climbs from. For
                        // example, a shown balance of 10.50 with a reward of 0.50 starts the
                        // count-up at 10.00.
                        s?.let { addBalance ->
                            DramaDataCenter.getInstance().fetchBalanceInfo { balance ->
                                val format =
                                    DecimalUtils.subtractDecimal(balance.showBalance, addBalance)
                                        .toString()
                                playRedEnvelopeAnimation(format, addBalance, ivRedPocketPosition, 1F)
                            }
                        }
                        // Fires once the stream request returns, whether or not an amount came
                        // back.
                        successDismissListener?.invoke()
                    }
                }
            }
            doubleItRedEnvelopeViewDialog.watchVideoRunnable = {
                watchVideoListener?.invoke(redEnvelope)
                startWatchVideo()
            }
            showListener?.invoke(redEnvelope)
            doubleItRedEnvelopeViewDialog.show()
        } else {
            setAlpha(1f)
            // Dropping pending messages stops a fade-out queued by an earlier tap from hiding this
            // newer tip before its own three seconds pass.
            noFullTipHandler.removeCallbacksAndMessages(null)
            animatedViews.add(tvNoFullTip)
            // Cancelling the running fade before resetting alpha to 0 keeps a half-finished
            // fade-out from overriding the new fade-in.
            tvNoFullTip.animate().cancel()
            tvNoFullTip.alpha = 0f
            tvNoFullTip.visibility = View.VISIBLE
            tvNoFullTip.animate().setDuration(300).alpha(1f).start()

            animatedViews.add(tvNoFullTipArrow)
            tvNoFullTipArrow.animate().cancel()
            tvNoFullTipArrow.alpha = 0f
            tvNoFullTipArrow.visibility = View.VISIBLE
            tvNoFullTipArrow.animate().setDuration(300).alpha(1f).start()

            // 3秒后淡出
            noFullTipHandler.postDelayed({
                tvNoFullTip.animate().setDuration(300).alpha(0f).start()
                tvNoFullTipArrow.animate().setDuration(300).alpha(0f).start()
                // After the tip fades, the whole widget dims back to its resting 60% opacity.
                setAlpha(0.6f)
            }, 3000)
        }
    }

    /**
     * 红包倒计时暂停
     */
    fun pauseCirque() {
        doubleItRedEnvelopeCirqueView.pause()
    }

    /**
     * 红包倒计时重启
     */
    fun resumeCirque() {
        doubleItRedEnvelopeCirqueView.resume()
    }

    fun test() {
        visibility = View.VISIBLE
        // Shows the counter text on each step and does nothing when the run ends.
        doubleItRedEnvelopeCirqueView.startAnimation(3, 1000, {
            tvCircle.visibility = View.VISIBLE
        }, {
        })
    }

    fun reset() {
        // 停止并清理所有动画
        animatedViews.forEach { it.animate()?.cancel() }
        animatedViews.clear()

        fadeAnimatorSet?.cancel()
        moveAnimatorSet?.cancel()

        // Removes the flying pocket images, which stay in flAni at zero scale after their
        // animation ends.
        flAni.removeAllViews()

        doubleItRedEnvelopeCirqueView.cancel()
        noFullTipHandler.removeCallbacksAndMessages(null)
        llBalanceNumHandler.removeCallbacksAndMessages(null)

        // 清空监听器
        showListener = null
        closeListener = null
        giveUpListener = null
        watchVideoListener = null
        dialogShowListener = null
        videoCompleteListener = null
        dialogDismissListener = null
        successDismissListener = null
        balanceUpdateListener = null
    }

    private fun playRedEnvelopeAnimation(
        format: String,
        s: String,
        it: IntArray?,
        magnification: Float
    ) {
        // format is the balance text to start from, and tvBalanceNum shows it until the count-up
        // replaces it.
        tvBalanceNum.text = format

        tvBalanceAdd.text = "+${s}"

        animatedViews.add(llBalanceNum)

        fadeAnimatorSet?.cancel()

        llBalanceNum.alpha = 0f
        llBalanceNum.visibility = View.VISIBLE
        // Balance row fades in over 150 ms, holds, and starts fading out 1150 ms after start, so
        // it is gone at 1300 ms.
        fadeAnimatorSet = AnimatorSet().apply {
            playTogether(
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 150L
                    addUpdateListener { animation ->
                        val alpha = animation.animatedValue as Float
                        llBalanceNum.alpha = alpha
                    }
                },
                ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    startDelay = 1150L
                    duration = 150L
                    addUpdateListener { animation ->
                        val alpha = animation.animatedValue as Float
                        llBalanceNum.alpha = alpha
                    }
                }
            )
            start()
        }


        moveAnimatorSet?.cancel()
        llBalanceAddTip.alpha = 0f
        llBalanceAddTip.visibility = View.VISIBLE
        llBalanceAddTip.translationY = dropDistance
        // After a 400 ms delay, the tip fades in for 100 ms, slides up from dropDistance for 1000
        // ms, then fades out for 100 ms, ending 1600 ms after the call.
        moveAnimatorSet = AnimatorSet().apply {
            playSequentially(
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100L
                    addUpdateListener { animation ->
                        llBalanceAddTip.alpha = animation.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(dropDistance, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 1_000L
                    addUpdateListener { animation ->
                        llBalanceAddTip.translationY = animation.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100L
                    addUpdateListener { animation ->
                        llBalanceAddTip.alpha = animation.animatedValue as Float
                    }
                },
            )
            startDelay = 400L
            start()
        }

        val ivBalanceNumPos = ViewBoundsHelper.getViewBounds(ivBalanceNum)

        // Clears pockets left by the previous call so repeated rewards do not pile up image views.
        flAni.removeAllViews()
        it?.let { redLocation ->
            if (ivBalanceNumPos != null) {
                // Three pockets start 100 ms apart, so they arrive one after another.
                flyRedPocket(redLocation, ivBalanceNumPos, magnification, 0)
                flyRedPocket(redLocation, ivBalanceNumPos, magnification, 100)
                flyRedPocket(redLocation, ivBalanceNumPos, magnification, 200)
                val set = AnimatorSet()
                set.playTogether(
                    ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                        interpolator = LinearInterpolator()
                        // One repeat makes the pulse 1 → 1.2 → 1 twice, 200 ms in total, matching
                        // the count-up length.
                        repeatCount = 1
                        duration = 100L
                        addUpdateListener { animation ->
                            val value = animation.animatedValue as Float
                            ivBalanceNum.scaleX = value
                            ivBalanceNum.scaleY = value
                        }
                    },
                    ValueAnimator.ofFloat(0f, 1f).apply {
                        interpolator = LinearInterpolator()
                        duration = 200L
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                            }
                        })
                        // Shows format plus the reward scaled by the animation fraction. For
                        // example, "12.30" plus "0.50" at fraction 0.5 gives 12.55.
                        addUpdateListener { animation ->
                            var balance = DecimalUtils.addDecimal(
                                format,
                                DecimalUtils.multiplyDecimal(
                                    s,
                                    animation.animatedValue.toString()
                                ).toString()
                            ).toString()
                            // Pads with zeros or cuts the text to the length of format so the
                            // number keeps its width. A result of "12.5" becomes "12.50", and
                            // "100.40" against the five-character "99.90" becomes "100.4".
                            val i = format.length - balance.length
                            if (i > 0) {
                                repeat(i) {
                                    balance = "${balance}0"
                                }
                            } else {
                                balance = balance.substring(0, format.length)
                            }
                            tvBalanceNum.text = balance
                        }
                    }
                )
                // Delay lines up the pulse and count-up with the pockets' arrival.
                set.startDelay = 500L
                set.start()
            }
        }
    }

    private fun showBalanceNum(it: ProgressRedpack.RedEnvelopeProgress) {
        // No animation plays when the final round completes; the full state is shown by the ring's
        // end callback instead. currentCount was already raised, so amounts[currentCount - 1] is
        // the round just earned; after the third step it reads amounts[2].
        if (currentCount < totalCount) {
            DramaDataCenter.getInstance().fetchBalanceInfo { balanceInfo ->
                setAlpha(0.6f)
                DramaDataCenter.getInstance()
                    .resolveText("${it.amounts[currentCount - 1]}") { s ->
                        playRedEnvelopeAnimation(
                            balanceInfo.showBalance,
                            s,
                            ViewBoundsHelper.getViewBounds(ivRedPocket),
                            8f
                        )
                    }
            }
        }
        // Reports progress for every step, including the final one, and forwards whatever comes
        // back to balanceUpdateListener.
        redEnvelope?.let {
            DramaDataCenter.getInstance().fetchStreamUrl(it.position, currentCount, 0) { s ->
                balanceUpdateListener?.invoke(s)
            }
        }
        // Counter shows progress as current/total, for example "3/5", and the tip embeds the
        // number of rounds still missing.
        tvCircle.text = "$currentCount/$totalCount"
        tvNoFullTip.text =
            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${totalCount - currentCount}${
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }"
    }

    fun start(it: ProgressRedpack?) {
        // Stored before validation, so a tap still reads whatever was last passed in, even one
        // that is rejected here.
        this.redEnvelope = it
        // Only status 0 with a non-null progress starts the widget; any other input leaves it in
        // its previous state.
        if (it == null || it.status != 0) {
            return
        }
        val redEnvelopeProgress = it.progress ?: return
        visibility = View.VISIBLE
        totalCount = redEnvelopeProgress.total
        currentCount = redEnvelopeProgress.current
        tvCircle.text = "$currentCount/$totalCount"
        tvNoFullTip.text =
            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${totalCount - currentCount}${
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }"
        tvCircle.visibility = View.VISIBLE
        // Full-state views start hidden and transparent so the end callback can fade them in from
        // zero.
        ivFullTip.alpha = 0f
        ivFullTipBg.alpha = 0f
        tvFullTip.alpha = 0f

        ivFullTip.visibility = View.INVISIBLE
        ivFullTipBg.visibility = View.INVISIBLE
        tvFullTip.visibility = View.INVISIBLE

        // The ring receives total − current − 1 as its second argument. For example, 2 of 5
        // collected passes 2.
        doubleItRedEnvelopeCirqueView.startAnimation(redEnvelopeProgress.duration,
            totalCount - currentCount - 1,
            {
                // Raises the count before showBalanceNum, which reads the amount at currentCount −
                // 1.
                ++currentCount
                showBalanceNum(redEnvelopeProgress)
                tvCircle.visibility = View.VISIBLE
            },
            {
                // Forces the count to the total if the steps did not reach it, so the full-state
                // check in clickDoubleView passes.
                if (currentCount != totalCount) {
                    currentCount = totalCount
                    showBalanceNum(redEnvelopeProgress)
                }
                setAlpha(1f)
                // Widget is fully visible when it becomes full and dims to 60% after 15 seconds;
                // reset() does not cancel this post.
                ThreadUtils2.postOnUiThreadDelayed({
                    setAlpha(0.6f)
                }, 15000)
                tvCircle.visibility = View.INVISIBLE
                tvNoFullTip.visibility = View.INVISIBLE

                ivFullTip.alpha = 0f
                ivFullTipBg.alpha = 0f
                tvFullTip.alpha = 0f

                ivFullTip.visibility = View.VISIBLE
                ivFullTipBg.visibility = View.VISIBLE
                tvFullTip.visibility = View.VISIBLE

                animatedViews.add(ivFullTip)
                ivFullTip.animate().setDuration(300).alpha(1f).start()
                tvFullTip.animate().setDuration(300).alpha(1f).start()
                ivFullTipBg.animate().setDuration(300).alpha(1f).start()
            })
    }

    private fun startWatchVideo() {
        // Nothing happens unless a requester is set and it reports a non-null amount.
        videoRequester?.invoke { s ->
            if (s != null) {
                // Close and go share this completion: it resumes playback through the
                // PlayPosition(1) event, rebuilds the pre-reward balance by subtracting the
                // reward, and animates it with tension 1.
                fun doubleItSuccessRedEnvelopeViewDone(ivRedPocketPosition: IntArray?) {
                    EventBus.getDefault().post(PlayPosition(1))
                    DramaDataCenter.getInstance().fetchBalanceInfo {
                        val format =
                            DecimalUtils.subtractDecimal(it.showBalance, s).toString()
                        playRedEnvelopeAnimation(format, s, ivRedPocketPosition, 1F)
                    }
                    // Called right after the balance fetch is requested, not from its callback.
                    successDismissListener?.invoke()
                }
                doubleItSuccessRedEnvelopeViewDialog.progressRedpackBean = redEnvelope
                doubleItSuccessRedEnvelopeViewDialog.closeRunnable = {
                    doubleItSuccessRedEnvelopeViewDone(it)
                }
                doubleItSuccessRedEnvelopeViewDialog.goRunnable = {
                    doubleItSuccessRedEnvelopeViewDone(it)
                }
                // Host is told before the success dialog appears.
                dialogShowListener?.invoke()
                doubleItSuccessRedEnvelopeViewDialog.show()
            }
        }
    }

    /**
     * postion is read as [x, y, width, height]: its first two values place the pocket and its last
     * two size it; ivPos uses the same layout for the target.
     */
    private fun flyRedPocket(
        postion: IntArray,
        ivPos: IntArray,
        magnification: Float,
        startDelay: Long
    ) {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        // Pocket is created at the source size; the 1 → 0 scale below shrinks it toward the
        // target.
        flAni.addView(imageView, FrameLayout.LayoutParams(postion[2], postion[3]))

        val startY = postion[1].toFloat()
        // Subtracting half the size difference aligns centers, since scaling pivots on the view
        // center. For example, a 100-high pocket with a target y of 300 and height 40 ends at 270,
        // putting its center at 320 = 300 + 20.
        val endY = ivPos[1] - (postion[3] - ivPos[3]) / 2f

        val startX = postion[0].toFloat()
        val endX = ivPos[0] - (postion[2] - ivPos[2]) / 2f

        val valueAnimator = AnimatorSet()
        imageView.translationY = startY
        imageView.translationX = startX
        valueAnimator.playTogether(
            ValueAnimator.ofFloat(startY, endY).apply {
                this.interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener { animation ->
                    imageView.translationY = (animation.animatedValue as Float)
                }
            },
            ValueAnimator.ofFloat(startX, endX).apply {
                // Overshoot on the horizontal axis only makes the path curve past the target
                // before settling; a higher magnification gives a wider swing.
                this.interpolator = OvershootInterpolator(magnification)
                duration = 500
                addUpdateListener { animation ->
                    imageView.translationX = (animation.animatedValue as Float)
                }
            },
            ValueAnimator.ofFloat(1f, 0f).apply {
                this.interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    imageView.scaleX = value
                    imageView.scaleY = value
                }
            }
        )
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
            }
        })
        // Per-pocket delay staggers the three launches made by playRedEnvelopeAnimation.
        valueAnimator.startDelay = startDelay
        valueAnimator.start()

    }
}
