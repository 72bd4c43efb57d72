/*
 * Shows a circular radar timer that counts collected rounds toward a total. A tap asks the host to
 * run a rewarded ad, and a reward plays a balance count-up with red packets flying into the
 * balance icon. setRedPacket is the entry point: it clamps the counters, starts the timer with a
 * per-round callback, and on its first valid call registers PlayAdManager listeners. When an ad is
 * about to show, those listeners request a reward, fly a big red pocket to the centre and open
 * radarBigDialog. currentCount/totalCount, the flAni overlay (which holds temporary animation
 * views) and the fly/spin animators are state shared by these paths, and destroy() cancels and
 * clears all of them.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.ads.AdLoader3
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.RadarRedpackBean
import com.syvetor.drama.util.DecimalUtils
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.ViewBoundsHelper
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import unnamed.ThreadUtils2

/**
 * Inflates its own layout in init and stays invisible until setRedPacket gets a bean with status 0
 * and progress info, or until show2 is called.
 */
class RadarRedPacketsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Each view is looked up lazily with !!, so it must exist in the inflated layout; init
     * inflates before touching ivFullTip and radarIv.
     */
    private val cirqueView by lazy { findViewById<RadarRedPacketsCirqueView>(R.id.double_it_red_envelope_cirque_view)!! }
    private val radarIv by lazy { findViewById<ImageView>(R.id.iv_radar_red_envelope_cirque_view)!! }
    private val tvCircle by lazy { findViewById<TextView>(R.id.tv_circle)!! }
    private val ivFullTip by lazy { findViewById<View>(R.id.iv_full_tip)!! }

    /**
     * Number of completed rounds, kept within 0..totalCount by setRedPacket. Each timer tick
     * raises it by one, advanceOrFinish lowers it by one after a double-it success, and
     * handleClick acts only when it is above zero.
     */
    internal var currentCount = 0
    private var totalCount = 0
    /**
     * Receives currentCount and a callback: a null award means no reward and resumes play, while a
     * non-null award opens fanliSuccessDialog with that amount.
     */
    var watchVideoHandler: ((Int, (String?) -> Unit) -> Unit)? = null
    var finishCallback: (() -> Unit)? = null
    /**
     * The host loads an ad and hands the loader, or null, to the given continuation; handleClick
     * decides the next step from it.
     */
    var fanliClickListener: (((AdLoader3?) -> Unit) -> Unit)? = null
    /**
     * The host supplies the balance text through the given callback, and showBalanceNum writes it
     * into tvBalanceNum.
     */
    var balanceNumListener: (((String) -> Unit) -> Unit)? = null
    var awardListener: ((String) -> Unit)? = null
    var goListener: ((String) -> Unit)? = null
    var closeListener: ((String) -> Unit)? = null
    var startListener: (() -> Unit)? = null
    var videoReadyListener: (() -> Unit)? = null
    var dismissListener: (() -> Unit)? = null
    var addBalanceListener: ((String, String, Boolean) -> Unit)? = null
    var doubleListener: ((String, String, Boolean) -> Unit)? = null
    var fanliListener: ((String, String, Boolean) -> Unit)? = null
    var balanceChangeListener: ((String, Boolean) -> Unit)? = null
    var progressListener: ((String, Boolean) -> Unit)? = null
    var statusListener: ((String, Boolean) -> Unit)? = null
    var validCacheListener: ((ValidCache) -> Unit)? = null
    var errorListener: ((String?) -> Unit)? = null

    /**
     * Both tap targets go through handleClick, and each click is reported to SensorsData
     * auto-tracking after it is handled.
     */
    init {
        View.inflate(context, R.layout.gz_drama_view_doubleit_red_envelope2, this)
        visibility = View.INVISIBLE
        ivFullTip.setOnClickListener {
            onFullTipClick(it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        radarIv.setOnClickListener {
            onRadarClick(it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun onFullTipClick(view: View) {
        handleClick()
    }

    private fun onRadarClick(view: View) {
        handleClick()
    }

    /**
     * A ready ad in PlayAdManager takes priority: the view returns to full opacity and
     * checkAdLoadedList(true) drives the flow, so the round counter is not touched. Otherwise it
     * acts only when at least one round is collected, asking the host for an ad loader.
     */
    private fun handleClick() {
        if (PlayAdManager.getInstance().pollReady()) {
            alpha = 1f
            PlayAdManager.getInstance().checkAdLoadedList(true)
            return
        }
        if (currentCount > 0) {
            alpha = 1f
            fanliClickListener?.invoke { adLoader ->
                if (adLoader != null && adLoader.getAdInfo().getSource() != null) {
                    // Only a loader whose ad info has a source leads to a reward request, with the
                    // eCPM scaled by 1000 (2.5 becomes 2500); without one, playback just resumes.
                    DramaDataCenter.getInstance().requestReward(
                        DecimalUtils.multiplyDouble(adLoader.getAdInfo().getEcpm(), 1000.0).toString(),
                    ) { startWatchVideo() }
                } else {
                    resumeWatchOf()
                }
            }
        }
    }

    /**
     * These pause or resume only the timer; the Of variants also post PlayPosition on EventBus, 0
     * for pause and 1 for resume, so subscribers follow the same state.
     */
    fun pauseWatch() { cirqueView.pause() }
    fun resumeWatch() { cirqueView.resume() }

    internal fun pauseWatchOf() { cirqueView.pause(); EventBus.getDefault().post(PlayPosition(0)) }
    internal fun resumeWatchOf() { cirqueView.resume(); EventBus.getDefault().post(PlayPosition(1)) }

    /**
     * The destroyed flag is set first so that adShowListener callbacks arriving later do nothing.
     * The rest cancels running animations, empties the overlay, stops the timer, unregisters from
     * PlayAdManager, drops pending handler messages and releases host callbacks.
     */
    fun destroy() {
        destroyed = true
        animatingViews.forEach { it.animate()?.cancel() }
        animatingViews.clear()
        fadeAnimator?.cancel()
        slideAnimator?.cancel()
        flAni.removeAllViews()
        flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        cirqueView.destroy()
        PlayAdManager.getInstance().unregister()
        noFullTipHandler.removeCallbacksAndMessages(null)
        llBalanceNumHandler.removeCallbacksAndMessages(null)
        watchVideoHandler = null
        finishCallback = null
        fanliClickListener = null
        balanceNumListener = null
        awardListener = null
        goListener = null
        closeListener = null
        startListener = null
        videoReadyListener = null
        dismissListener = null
        flyAnimator?.cancel()
        spinAnimator?.cancel()
    }

    /**
     * Last bean passed to setRedPacket, stored even when it is null or its status is not 0;
     * showBalanceNum and startWatchBigVideo do nothing while it is null.
     */
    internal var redPacketInfo: RadarRedpackBean? = null
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num)!! }
    private val tvBalanceAdd by lazy { findViewById<TextView>(R.id.tv_balance_add)!! }
    private val llBalanceNum by lazy { findViewById<View>(R.id.ll_balance_num)!! }
    private val llBalanceAddTip by lazy { findViewById<View>(R.id.ll_balance_add_tip)!! }
    internal val flAni by lazy { findViewById<ViewGroup>(R.id.fl_ani)!! }
    private val ivBalanceNum by lazy { findViewById<View>(R.id.iv_balance_num)!! }
    internal val ivRedPocket by lazy { findViewById<ImageView>(R.id.iv_red_pocket)!! }
    private var fadeAnimator: AnimatorSet? = null
    private var slideAnimator: AnimatorSet? = null
    private val tvFullTip by lazy { findViewById<View>(R.id.tv_full_tip)!! }
    private val ivRadarRedPocketCenterAni by lazy { findViewById<View>(R.id.iv_radar_red_pocket_center_ani)!! }
    /**
     * Views whose animate() animations destroy must cancel; entries are added when full-tip or
     * balance animations start.
     */
    private val animatingViews = mutableSetOf<View>()
    /**
     * Starting downward offset, in pixels, of the "+amount" tip before it slides up to 0.
     */
    private val moveDistance = DimenUtils.getDimension(R.dimen.gz_dp_64)
    // Whether the ad listeners have already been registered
    private var hasInitialized = false
    /**
     * Set only by destroy; the ad-show listener checks it before reacting.
     */
    private var destroyed = false
    /**
     * Both handlers are only cleared in destroy; reading them there creates them if they were
     * never used.
     */
    private val noFullTipHandler by lazy { Handler() }
    private val llBalanceNumHandler by lazy { Handler() }

    // Dialogs are created on first use
    internal val doubleItDialog by lazy { DoubleItRedEnvelopeView2Dialog(context) }
    internal val radarBigDialog by lazy { RadarRedPacketsBigViewDialog(context) }
    internal val fanliSuccessDialog by lazy { FanliSuccessRedEnvelopeViewDialog(context) }

    /**
     * Runs when fanliSuccessDialog closes after a reward. The balance from the server already
     * includes the award, so the award is subtracted to get the starting figure for the count-up.
     * Example: showBalance 12.50 and addBalance 0.30 start the animation at 12.2 and end it at
     * 12.50. advanceOrFinish runs at once, without waiting for the balance fetch.
     */
    internal fun onDoubleItSuccess(ivRedPocketPosition: IntArray?, addBalance: String) {
        resumeWatchOf()
        DramaDataCenter.getInstance().fetchBalanceInfo { balanceInfo ->
            val newBalance = DecimalUtils.formatNumericString(DecimalUtils.subtractDecimal(balanceInfo.showBalance, addBalance).toString())
            playRewardAnimation(newBalance, addBalance, ivRedPocketPosition, 1.0f)
        }
        advanceOrFinish()
        PlayAdManager.getInstance().checkAdLoadedList()
    }

    /**
     * The host plays the video for the current round; a null award means no reward, so playback
     * resumes.
     */
    internal fun startWatchVideo() {
        watchVideoHandler?.invoke(currentCount) { award ->
            if (award == null) {
                resumeWatchOf()
            } else {
                // The dialog is configured before show: closing it plays the reward animation from
                // the pocket icon's bounds, and "go" opens doubleItDialog. Playback is paused
                // while the dialog is up.
                fanliSuccessDialog.awardNumber = award
                fanliSuccessDialog.closeRunnable = {
                    onDoubleItSuccess(ViewBoundsHelper.getViewBounds(ivRedPocket), award)
                }
                fanliSuccessDialog.goRunnable = { doubleItDialog.show() }
                startListener?.invoke()
                pauseWatchOf()
                fanliSuccessDialog.show()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setRedPacket(bean: RadarRedpackBean?) {
        redPacketInfo = bean
        bean ?: return
        if (bean.status == 0) {
            val progress = bean.progressInfo ?: return
            visibility = View.VISIBLE
            totalCount = progress.totalCount
            currentCount = progress.currentCount
            // Clamps out-of-range server counts: 7 of 5 becomes 5/5, and -1 becomes 0.
            if (currentCount < 0) currentCount = 0
            if (currentCount > totalCount) currentCount = totalCount
            tvCircle.text = "$currentCount/$totalCount"
            tvCircle.visibility = View.VISIBLE
            // At the full count the tip replaces the counter text. Otherwise the tip is hidden,
            // and the view shows at full opacity, then dims to 0.6 after 15 seconds.
            if (currentCount >= totalCount) {
                ivFullTip.alpha = 1f
                tvFullTip.alpha = 1f
                ivFullTip.visibility = View.VISIBLE
                tvFullTip.visibility = View.VISIBLE
                tvCircle.visibility = View.INVISIBLE
            } else {
                ivFullTip.alpha = 0f
                tvFullTip.alpha = 0f
                ivFullTip.visibility = View.INVISIBLE
                tvFullTip.visibility = View.INVISIBLE
                alpha = 1f
                ThreadUtils2.postOnUiThreadDelayed({ setAlpha(0.6f) }, 15000)
            }
            // Passes the rounds still remaining minus one (2 for 2 of 5) with the round time; the
            // lambda runs at each completed round.
            cirqueView.start(progress.roundTime, totalCount - currentCount - 1) {
                // The guard stops counting past totalCount. Reaching the total fades the full tip
                // in over 300 ms and restarts the 15-second dim.
                if (currentCount < totalCount) {
                    currentCount += 1
                    showBalanceNum(progress)
                    tvCircle.visibility = View.VISIBLE
                    if (currentCount == totalCount) {
                        alpha = 1f
                        ThreadUtils2.postOnUiThreadDelayed({ setAlpha(0.6f) }, 15000)
                        tvCircle.visibility = View.INVISIBLE
                        ivFullTip.alpha = 0f
                        tvFullTip.alpha = 0f
                        ivFullTip.visibility = View.VISIBLE
                        tvFullTip.visibility = View.VISIBLE
                        animatingViews.add(ivFullTip)
                        ivFullTip.animate().setDuration(300L).alpha(1f).start()
                        tvFullTip.animate().setDuration(300L).alpha(1f).start()
                    }
                }
            }
            // Register the ad listeners only once
            if (!hasInitialized) {
                // Shows the big pocket icon while any valid cache exists and the small one when
                // the set is empty.
                PlayAdManager.getInstance().cacheListListener = { validCacheSet ->
                    if (validCacheSet.isEmpty()) {
                        ivRedPocket.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                    } else {
                        ivRedPocket.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
                    }
                }
                // Passes the listener value held at first registration; assigning
                // validCacheListener later does not reach PlayAdManager.
                PlayAdManager.getInstance().validCacheListener = validCacheListener
                // When an ad is about to show, this pauses the timer and playback, asks for a
                // reward from the cache's eCPM, and flies the big pocket to the centre. The
                // dialog's go runs the ad through startWatchBigVideo; close resumes playback.
                PlayAdManager.getInstance().adShowListener = { isVideo, validCache, onStart ->
                    if (!destroyed) {
                        LogUtils.log(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        )
                        cirqueView.pause()
                        EventBus.getDefault().post(PlayPosition(0))
                        DramaDataCenter.getInstance().requestReward(
                            DecimalUtils.divideString(
                                validCache.ecpm.toString(),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            ).toString(),
                        ) { award ->
                            showBigRedPocket(isVideo, { bounds, onClose, onGo ->
                                radarBigDialog.addBalance = award.toString()
                                radarBigDialog.goRunnable = {
                                    onGo()
                                    startWatchBigVideo(validCache, isVideo, onStart)
                                }
                                radarBigDialog.closeRunnable = {
                                    onClose()
                                    resumeWatchOf()
                                }
                                radarBigDialog.setStartBounds(bounds)
                                radarBigDialog.show()
                            }, onStart)
                        }
                    }
                }
                // The first ad attempt is scheduled one second after registration, and
                // hasInitialized stops later setRedPacket calls from registering or scheduling
                // again.
                ThreadUtils2.postOnUiThreadDelayed({ PlayAdManager.getInstance().showAd() }, 1000)
                hasInitialized = true
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showBalanceNum(progress: RadarRedpackBean.ProgressInfo) {
        val info = redPacketInfo
        if (info != null) {
            balanceNumListener?.invoke { balance -> tvBalanceNum.text = balance }
            tvCircle.text = "$currentCount/$totalCount"
        }
    }

    internal var smallRedPocketView: ImageView? = null
    internal var lottieView: LottieAnimationView? = null
    /**
     * Side length, in pixels, of the square light drawn behind the big pocket.
     */
    private val bigSize = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_638)
    /**
     * Kept so the next showBigRedPocket or destroy can cancel the pocket flight and the endless
     * light spin.
     */
    internal var flyAnimator: AnimatorSet? = null
    internal var spinAnimator: AnimatorSet? = null
    internal var lightView: ImageView? = null

    @SuppressLint("SetTextI18n")
    internal fun playRewardAnimation(newBalance: String, adjustMoney: String, bounds: IntArray?, spreadFactor: Float) {
        tvBalanceNum.text = newBalance
        tvBalanceAdd.text = "+$adjustMoney"
        animatingViews.add(llBalanceNum)
        // Earlier sets are cancelled first so that back-to-back rewards do not fight over the same
        // alpha and translation values.
        fadeAnimator?.cancel()
        llBalanceNum.alpha = 0f
        llBalanceNum.visibility = View.VISIBLE
        fadeAnimator = AnimatorSet().also { set ->
            set.playTogether(
                ValueAnimator.ofFloat(0f, 1f).also {
                    it.interpolator = LinearInterpolator()
                    it.duration = 150L
                    it.addUpdateListener { a -> llBalanceNum.alpha = a.animatedValue as Float }
                },
                ValueAnimator.ofFloat(1f, 0f).also {
                    it.interpolator = LinearInterpolator()
                    it.startDelay = 1150L
                    it.duration = 150L
                    it.addUpdateListener { a -> llBalanceNum.alpha = a.animatedValue as Float }
                },
            )
        }
        fadeAnimator?.start()
        slideAnimator?.cancel()
        llBalanceAddTip.alpha = 0f
        llBalanceAddTip.visibility = View.VISIBLE
        llBalanceAddTip.translationY = moveDistance
        slideAnimator = AnimatorSet().also { set ->
            set.playSequentially(
                ValueAnimator.ofFloat(0f, 1f).also {
                    it.interpolator = LinearInterpolator()
                    it.duration = 100L
                    it.addUpdateListener { a -> llBalanceAddTip.alpha = a.animatedValue as Float }
                },
                ValueAnimator.ofFloat(moveDistance, 0f).also {
                    it.interpolator = LinearInterpolator()
                    it.duration = 1000L
                    it.addUpdateListener { a -> llBalanceAddTip.translationY = a.animatedValue as Float }
                },
                ValueAnimator.ofFloat(1f, 0f).also {
                    it.interpolator = LinearInterpolator()
                    it.duration = 100L
                    it.addUpdateListener { a -> llBalanceAddTip.alpha = a.animatedValue as Float }
                },
            )
            set.startDelay = 400L
        }
        slideAnimator?.start()
        val centerBounds = ViewBoundsHelper.getViewBounds(ivBalanceNum)
        flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        flAni.removeAllViews()
        // Without both sets of bounds only the text fades and slide run; the flying pockets, icon
        // pulse and digit roll are skipped.
        if (bounds == null || centerBounds == null) return
        spawnRedPocket(bounds, centerBounds, spreadFactor, 0)
        spawnRedPocket(bounds, centerBounds, spreadFactor, 100)
        spawnRedPocket(bounds, centerBounds, spreadFactor, 200)
        AnimatorSet().also { set ->
            set.playTogether(
                ValueAnimator.ofFloat(1f, 1.2f, 1f).also {
                    it.interpolator = LinearInterpolator()
                    it.repeatCount = 1
                    it.duration = 100L
                    it.addUpdateListener { a ->
                        ivBalanceNum.scaleX = a.animatedValue as Float
                        ivBalanceNum.scaleY = a.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(0f, 1f).also {
                    it.interpolator = LinearInterpolator()
                    it.duration = 200L
                    it.addUpdateListener { a ->
                        // Roll the balance digits, keeping the length of the final value
                        var result = DecimalUtils.addDecimal(newBalance, DecimalUtils.multiplyDecimal(adjustMoney, a.animatedValue.toString()).toString()).toString()
                        val missing = newBalance.toString().length - result.length
                        if (missing > 0) { for (i in 0 until missing) result += "0" }
                        else result = result.substring(0, newBalance.toString().length)
                        tvBalanceNum.text = result
                    }
                    it.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // The last frame is replaced by the exact formatted sum, so rounding
                            // in the rolled frames never remains on screen.
                            tvBalanceNum.text = DecimalUtils.formatNumericString(DecimalUtils.addDecimal(newBalance, adjustMoney).toString())
                        }
                    })
                },
            )
            set.startDelay = 500L
        }.start()
    }

    /**
     * Bounds arrays are read as x, y, width and height. The pocket is sized like the source, and
     * its end point centres it over the target. Example: source width 100 and target x 300, width
     * 60 give endX = 300 - 20 = 280. It shrinks to scale 0 and stays in flAni until the overlay is
     * next cleared.
     */
    private fun spawnRedPocket(bounds: IntArray, centerBounds: IntArray, spreadFactor: Float, delay: Long) {
        val imageView = ImageView(context).also {
            it.scaleType = ImageView.ScaleType.FIT_XY
            it.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        }
        flAni.addView(imageView, FrameLayout.LayoutParams(bounds[2], bounds[3]))
        val startY = bounds[1].toFloat()
        val endY = centerBounds[1] - (bounds[3] - centerBounds[3]) / 2f
        val startX = bounds[0].toFloat()
        val endX = centerBounds[0] - (bounds[2] - centerBounds[2]) / 2f
        AnimatorSet().also { set ->
            imageView.translationY = startY
            imageView.translationX = startX
            set.playTogether(
                ValueAnimator.ofFloat(startY, endY).also {
                    it.interpolator = LinearInterpolator()
                    it.duration = 500L
                    it.addUpdateListener { a -> imageView.translationY = a.animatedValue as Float }
                },
                ValueAnimator.ofFloat(startX, endX).also {
                    // Only X overshoots past the target before settling, which fans the three
                    // pockets sideways; Y moves linearly.
                    it.interpolator = OvershootInterpolator(spreadFactor)
                    it.duration = 500L
                    it.addUpdateListener { a -> imageView.translationX = a.animatedValue as Float }
                },
                ValueAnimator.ofFloat(1f, 0f).also {
                    it.interpolator = LinearInterpolator()
                    it.duration = 500L
                    it.addUpdateListener { a ->
                        imageView.scaleX = a.animatedValue as Float
                        imageView.scaleY = a.animatedValue as Float
                    }
                },
            )
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                }
            })
            set.startDelay = delay
        }.start()
    }

    @SuppressLint("SetTextI18n")
    private fun advanceOrFinish() {
        if (currentCount == totalCount) {
            finishCallback?.invoke()
        } else {
            if (currentCount > 0) {
                currentCount--
                tvCircle.text = "$currentCount/$totalCount"
            }
            cirqueView.resume()
        }
    }

    /**
     * Needs redPacketInfo for the ad position. The ad plays on the top activity with the current
     * round count, and onStart runs when PlayAdManager reports through its callback.
     */
    private fun startWatchBigVideo(validCache: ValidCache, isJump: Boolean, onStart: () -> Unit) {
        val info = redPacketInfo ?: return
        val topActivity: Activity = ActivityUtils.getTopActivity()
        PlayAdManager.getInstance().playAd(
            topActivity,
            validCache,
            info.adPosition,
            currentCount,
        ) { onStart() }
    }

    /**
     * Resets the pocket icon and returns silently if either view's bounds are unknown. Otherwise
     * it clears the previous overlay views and flies a big-pocket copy from the icon to the centre
     * view. Video ads first get two 700 ms pop-and-shake cycles, the second starting at 850 ms, so
     * the slide starts at 1700 ms; other ads slide at once. startVideo receives the centre bounds,
     * then a callback that clears the overlay and runs onStart, then one that only clears it.
     */
    internal fun showBigRedPocket(
        isVideo: Boolean,
        startVideo: (IntArray, () -> Unit, () -> Unit) -> Unit,
        onStart: () -> Unit,
    ) {
        flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        flyAnimator?.cancel()
        spinAnimator?.cancel()
        ivRedPocket.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        val pocketBounds = ViewBoundsHelper.getViewBounds(ivRedPocket) ?: return
        val centerBounds = ViewBoundsHelper.getViewBounds(ivRadarRedPocketCenterAni) ?: return
        val startX = pocketBounds[0].toFloat()
        val endX = centerBounds[0] - (pocketBounds[2] - centerBounds[2]) / 2f
        val startY = pocketBounds[1].toFloat()
        val endY = centerBounds[1] - (pocketBounds[3] - centerBounds[3]) / 2f
        smallRedPocketView?.let { try { flAni.removeView(it) } catch (e: Exception) { } }
        lottieView?.let { try { flAni.removeView(it) } catch (e: Exception) { } }
        lightView?.let { try { flAni.removeView(it) } catch (e: Exception) { } }
        spinAnimator?.cancel()
        val redPocketImageView = ImageView(context).also {
            it.scaleType = ImageView.ScaleType.FIT_XY
            it.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
        }
        flAni.addView(redPocketImageView, FrameLayout.LayoutParams(pocketBounds[2], pocketBounds[3]))
        redPocketImageView.translationX = startX
        redPocketImageView.translationY = startY
        val animatorList = mutableListOf<Animator>()
        val xDuration = if (isVideo) {
            // For video ads the copy starts at scale 0, so the pop animations grow it in;
            // otherwise it keeps its normal size.
            redPocketImageView.scaleX = 0f
            redPocketImageView.scaleY = 0f
            val third = ValueAnimator.ofFloat(0f, 1f, 1.2f, 1f).also {
                it.interpolator = LinearInterpolator()
                it.duration = 700L
                it.addUpdateListener { a ->
                    smallRedPocketView?.scaleX = a.animatedValue as Float
                    smallRedPocketView?.scaleY = a.animatedValue as Float
                }
            }
            animatorList.add(third)
            val fourth = ValueAnimator.ofFloat(0f, 1f, 1.2f, 1f).also {
                it.interpolator = LinearInterpolator()
                it.duration = 700L
                it.startDelay = 850L
                it.addUpdateListener { a ->
                    smallRedPocketView?.scaleX = a.animatedValue as Float
                    smallRedPocketView?.scaleY = a.animatedValue as Float
                }
            }
            animatorList.add(fourth)
            val first = ValueAnimator.ofFloat(0f, -15f, 15f, -15f, 15f, 0f).also {
                it.interpolator = LinearInterpolator()
                it.duration = 700L
                it.addUpdateListener { a -> smallRedPocketView?.rotation = a.animatedValue as Float }
            }
            animatorList.add(first)
            val firstShake = ValueAnimator.ofFloat(0f, -15f, 15f, -15f, 15f, 0f).also {
                it.interpolator = LinearInterpolator()
                it.duration = 700L
                it.startDelay = 850L
                it.addUpdateListener { a -> smallRedPocketView?.rotation = a.animatedValue as Float }
            }
            animatorList.add(firstShake)
            1700L
        } else 0L
        val xSlide = ValueAnimator.ofFloat(startX, endX).also {
            it.interpolator = AccelerateInterpolator()
            it.duration = 500L
            it.startDelay = xDuration
            it.addUpdateListener { a -> smallRedPocketView?.translationX = a.animatedValue as Float }
        }
        animatorList.add(xSlide)
        val ySlide = ValueAnimator.ofFloat(startY, endY).also {
            it.interpolator = AccelerateInterpolator()
            it.duration = 500L
            it.startDelay = xDuration
            it.addUpdateListener { a -> smallRedPocketView?.translationY = a.animatedValue as Float }
            it.addListener(object : AnimatorListenerAdapter() {
                // When the slide ends, the pocket is hidden, the Lottie view shows and plays, and
                // after 800 ms the light scales in over 300 ms while it spins.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    smallRedPocketView?.visibility = View.INVISIBLE
                    lottieView?.let {
                        it.visibility = View.VISIBLE
                        it.setImageAssetsFolder(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        it.setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        it.playAnimation()
                    }
                    spinAnimator?.cancel()
                    AnimatorSet().also { set ->
                        val lightScale = ValueAnimator.ofFloat(0f, 1f).also {
                            it.interpolator = LinearInterpolator()
                            it.duration = 300L
                            it.addUpdateListener { a ->
                                lightView?.scaleX = a.animatedValue as Float
                                lightView?.scaleY = a.animatedValue as Float
                            }
                            it.addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    super.onAnimationEnd(animation)
                                    // The dialog opens only once the light has fully scaled in.
                                    startVideo(centerBounds, {
                                        flAni.removeAllViews()
                                        onStart()
                                    }, {
                                        flAni.removeAllViews()
                                    })
                                }
                            })
                        }
                        val lightRotate = ValueAnimator.ofFloat(0f, 360f).also {
                            it.interpolator = LinearInterpolator()
                            // Spins forever, one turn per 10 seconds; it stops only when
                            // spinAnimator is cancelled by the next call or by destroy.
                            it.repeatCount = -1
                            it.duration = 10000L
                            it.addUpdateListener { a -> lightView?.rotation = a.animatedValue as Float }
                        }
                        set.playTogether(lightScale, lightRotate)
                        set.startDelay = 800L
                    }.also {
                        it.start()
                        spinAnimator = it
                    }
                }
            })
        }
        animatorList.add(ySlide)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animatorList)
        animatorSet.start()
        flyAnimator = animatorSet
        smallRedPocketView = redPocketImageView
        val light = ImageView(context).also {
            it.scaleX = 0f
            it.scaleY = 0f
            it.scaleType = ImageView.ScaleType.FIT_XY
            it.setImageResource(R.drawable.gz_drama_radar_red_packets_big_dialog_light)
        }
        // The square light is centred in the overlay and starts at scale 0 until the spin set
        // scales it in.
        FrameLayout.LayoutParams(bigSize, bigSize).also { params ->
            params.gravity = Gravity.CENTER
            flAni.addView(light, params)
        }
        lightView = light
        // Added last so it draws above the light and the pocket; it fills the overlay and stays
        // hidden until the slide ends.
        lottieView = LottieAnimationView(context).also { flAni.addView(it, FrameLayout.LayoutParams(-1, -1)) }
        lottieView?.visibility = View.INVISIBLE
    }

    /**
     * Makes the view visible and runs the big-pocket sequence with a dialog whose go and close
     * only run the overlay callbacks, so no ad is played.
     */
    fun show2() {
        visibility = View.VISIBLE
        onTestShow()
    }

    private fun onTestShow() {
        // The last lambda is the onStart step: it switches the icon to the big pocket after the
        // dialog's close callback clears the overlay.
        showBigRedPocket(true,
            { startBounds, onClose, onGo ->
                radarBigDialog.addBalance = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                radarBigDialog.goRunnable = { onGo() }
                radarBigDialog.closeRunnable = { onClose() }
                radarBigDialog.setStartBounds(startBounds)
                radarBigDialog.show()
            },
            { ivRedPocket.setImageResource(R.drawable.hh_drama_detail_big_red_pocket) })
    }
}
