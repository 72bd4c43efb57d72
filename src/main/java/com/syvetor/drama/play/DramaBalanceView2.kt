/*
 * Shows the user's balance, level count and avatar, and animates rewards flying into them and the
 * numbers updating. onFinish, from RedpackAnimCallback, reloads the balance, count and profile
 * from the data centers and wires the avatar and withdraw click handlers. onRedpackResult decides
 * whether a withdraw tap navigates. playFlyAnimation writes the new values, pulses the counters
 * through animateNumberChange and launches three staggered fly-in images per reward through
 * startIvMoveTickectBalanceAni into an overlay the caller supplies. showWithdrawHint draws an
 * amount as one image per character, fades it in and fades it out three seconds after the latest
 * call.
 */
package com.syvetor.drama.play

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRoutes
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaDataCenter2
import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.util.DecimalUtils
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.ViewBoundsHelper
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.ChannelChecker
import unnamed.RequestManagerProvider

/**
 * 第二版红包余额view
 */
class DramaBalanceView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), RedpackAnimCallback {

    /**
     * Starting downward offset of the rising "+" tip in animateNumberChange; it is lazy, so the
     * dimension is read on first use.
     */
    private val dp64 by lazy { DimenUtils.getDimension(R.dimen.gz_dp_64) }

    /**
     * Holds one running AnimatorSet per animated view, keyed by that view; a new run on the same
     * view cancels and replaces its entry, and onDetachedFromWindow cancels every entry.
     */
    private val animatorSets = HashMap<View, AnimatorSet>()

    /**
     * Every view lookup is lazy and non-null asserted, so it must first be read after the layout
     * inflated in init, and an id missing from that layout throws on first access.
     */
    private val ticketNumLayout by lazy { findViewById<ViewGroup>(R.id.ll_ticket_num)!! }
    private val ticketNumIcon by lazy { findViewById<ImageView>(R.id.iv_ticket_num)!! }
    private val ticketNumText by lazy { findViewById<TextView>(R.id.tv_ticket_num)!! }

    private val balanceNumLayout by lazy { findViewById<ViewGroup>(R.id.ll_balance_num)!! }
    private val balanceAddTip by lazy { findViewById<View>(R.id.ll_balance_add_tip)!! }
    private val expAddTip by lazy { findViewById<View>(R.id.ll_exp_add_tip)!! }
    private val expAddIcon by lazy { findViewById<ImageView>(R.id.iv_exp_add)!! }
    private val expAddText by lazy { findViewById<TextView>(R.id.tv_exp_add)!! }
    private val balanceAddUnit by lazy { findViewById<TextView>(R.id.tv_balance_add_unit)!! }
    private val balanceAddIcon by lazy { findViewById<ImageView>(R.id.iv_balance_add)!! }
    private val balanceNumIcon by lazy { findViewById<ImageView>(R.id.iv_balance_num)!! }
    private val balanceNumText by lazy { findViewById<TextView>(R.id.tv_balance_num)!! }
    private val balanceNumUnit by lazy { findViewById<TextView>(R.id.tv_balance_num_unit)!! }
    private val balanceAddText by lazy { findViewById<TextView>(R.id.tv_balance_add)!! }

    private val userHeadIcon by lazy { findViewById<ImageView>(R.id.user_head_iv)!! }

    /**
     * 提现按钮
     */
    private val withdrawals by lazy { findViewById<View>(R.id.withdrawals)!! }

    private val nextWithdrawHintLayout by lazy { findViewById<ViewGroup>(R.id.rl_next_withdraw_hint)!! }
    private val nextWithdrawHintMiddle by lazy { findViewById<LinearLayout>(R.id.ll_next_withdraw_hint_middle)!! }
    /**
     * Written only in the profile callback of onFinish; onUserHeadClick reads it to choose between
     * tracking the tap only and the login path.
     */
    private var hasAvatar: Boolean = false
    /**
     * Pixel sizes for the hint digit images: 7dp wide for '.', 14dp wide for other characters,
     * 22dp tall; computed eagerly at construction.
     */
    private val dp7Px = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_7)
    private val dp14Px = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_14)
    private val dp22Px = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_22)

    init {
        // Fills this FrameLayout from the layout resource; this has to happen before any lazy view
        // property above is read.
        View.inflate(context, R.layout.gz_drama_balance_2, this)
    }


    /**
     * Starts three independent asynchronous loads whose callbacks may arrive in any order, each
     * writing only its own views. The click listeners are set again on every call, replacing the
     * earlier ones.
     */
    override fun onFinish() {
        //刷新余额
        DramaDataCenter.getInstance().fetchBalanceInfo {
            balanceNumText.text = it.showBalance
            // The unit label is written in the same callback as the balance, so the two change
            // together.
            balanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        //刷新经验
        DramaDataCenter.getInstance().loadTimeAndCount { _, t ->
            ticketNumText.text = "${t}"
        }
        // A null profile changes nothing, so the avatar image and hasAvatar keep their previous
        // state.
        DramaDataCenter2.getInstance().loadUserInfo(true, function = { userProfile ->
            userProfile?.run {
                // Whether an avatar exists is judged on avatarUrl alone; the image itself comes
                // from largeAvatarUrl, or smallAvatarUrl when the large one is null or empty,
                // cropped to a circle.
                if (!avatarUrl.isNullOrEmpty()) {
                    hasAvatar = true
                    userHeadIcon.run {
                        RequestManagerProvider.getRequestManager(context)
                            .load(
                                if (largeAvatarUrl.isNullOrEmpty()) smallAvatarUrl else largeAvatarUrl
                            )
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .into(this)
                    }
                } else {
                    // Resetting the flag sends later taps on the head icon down the login path of
                    // onUserHeadClick.
                    hasAvatar = false

                    userHeadIcon.setImageResource(R.drawable.drama_user_head_default_icon)
                }
            }
        })

        // Bound method references, so the handlers act on this instance's state.
        userHeadIcon.setOnClickListener(this::onUserHeadClick)
        withdrawals.setOnClickListener(this::onWithdrawalsClick)
    }

    /**
     * With an avatar the tap is only tracked. Without one, the code logs if the primary-channel
     * check passes and the decoded value equals the current user id; otherwise it logs in and
     * refreshes. Every branch ends with the tap being tracked.
     */
    private fun onUserHeadClick(view: View?) {
        if (hasAvatar) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        val userId: String = ComponentProvider.getInstance().accountProvider.accountProfile.userId

        // The && short-circuits, so the decode and comparison run only when the channel check
        // passes.
        val notEmptyBalance =
            ChannelChecker.isPrimaryChannel(context) && StringDecoder.decode(byteArrayOf(), byteArrayOf()) == userId

        if (notEmptyBalance) {
            LogUtils.log(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        } else {
            // After login, onFinish runs again: it reloads balance, count and profile and
            // re-registers both click listeners.
            DramaDataCenter2.getInstance().login {
                onFinish()
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view)

    }

    /**
     * Starts true so the withdraw button works before any red-packet result arrives;
     * onRedpackResult overwrites it.
     */
    private var jumpEnabled = true

    /**
     * Navigates only when jumpEnabled is set and the context resolves to an Activity; the tap is
     * tracked in every case.
     */
    private fun onWithdrawalsClick(view: View?) {
        if (jumpEnabled) {
            ActivityUtils.getActivityByContext(context)?.apply {
                DramaRoutes.navigateWithConfig(this)
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * A null response does nothing. Old digit views are removed first, so repeated calls do not
     * stack images. For an amount of "12.5" this adds four images, 14, 14, 7 and 14dp wide, all
     * 22dp tall.
     */
    fun showWithdrawHint() {
        DramaDataCenter.getInstance().loadWithdrawInfoAfterSync { response ->
            response?.apply {
                val toCharArray = amount.toCharArray()
                nextWithdrawHintMiddle.removeAllViews()
                for (change in toCharArray) {
                    // 每个字符创建一个 ImageView
                    val imageView = ImageView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            if (change == '.') dp7Px else dp14Px,
                            dp22Px
                        )
                        scaleType = ImageView.ScaleType.FIT_XY
                        setImageResource(getDigitDrawable(change))
                    }
                    nextWithdrawHintMiddle.addView(imageView)
                }
                // Each call fades the hint in and restarts its hide timer.
                animateHintIn()
            }
        }
    }

    /**
     * One Runnable is created and reused, because removeCallbacks matches the instance that was
     * posted.
     */
    private var hideHintRunnable: Runnable? = null

    private fun animateHintIn() {
        nextWithdrawHintLayout.animate().alpha(1f).setDuration(300).start()
        if (hideHintRunnable == null) {
            hideHintRunnable = Runnable { fadeOutHint() }
        }
        // Removing before posting makes repeated calls extend the display: calls at 0s and 2s fade
        // the hint out at 5s, not at 3s.
        nextWithdrawHintMiddle.removeCallbacks(hideHintRunnable)
        nextWithdrawHintMiddle.postDelayed(hideHintRunnable, 3000)
    }

    /**
     * Only alpha changes, so the hint keeps its place in the layout while invisible.
     */
    private fun fadeOutHint() {
        nextWithdrawHintLayout.animate().alpha(0f).setDuration(300).start()
    }

    /**
     * Called with the red-packet result; it decides whether later withdraw taps navigate.
     */
    override fun onRedpackResult(clickable: Boolean) {
       jumpEnabled = clickable
    }

    /**
     * Any character that is not a digit maps to the point drawable, but only '.' gets the narrow
     * 7dp width in showWithdrawHint, so a comma would show as a 14dp-wide point.
     */
    private fun getDigitDrawable(char: Char): Int {
        return when (char) {
            '0' -> R.drawable.drama_next_withdraw_hint_0
            '1' -> R.drawable.drama_next_withdraw_hint_1
            '2' -> R.drawable.drama_next_withdraw_hint_2
            '3' -> R.drawable.drama_next_withdraw_hint_3
            '4' -> R.drawable.drama_next_withdraw_hint_4
            '5' -> R.drawable.drama_next_withdraw_hint_5
            '6' -> R.drawable.drama_next_withdraw_hint_6
            '7' -> R.drawable.drama_next_withdraw_hint_7
            '8' -> R.drawable.drama_next_withdraw_hint_8
            '9' -> R.drawable.drama_next_withdraw_hint_9
            '.' -> R.drawable.drama_next_withdraw_hint_point
            else -> R.drawable.drama_next_withdraw_hint_point
        }
    }


    /**
     * Location arrays are read as [x, y, width, height], as used in startIvMoveTickectBalanceAni.
     * Both target bounds are measured at the start of the call, before the text below is changed.
     */
    override fun playFlyAnimation(
        flAni: ViewGroup,
        ivMoveTickectLocation: IntArray?,
        rpLocation: IntArray?,
        resultProfile: UserProfile,
    ) {
        val ivTicketNumPositon = ViewBoundsHelper.getViewBounds(ticketNumIcon)
        val newBalanceLocation = ViewBoundsHelper.getViewBounds(balanceNumIcon)
        // 初始化控件
        balanceNumText.text = resultProfile.avatarUrl.toString()
        balanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceAddText.text = "+" + resultProfile.name
        balanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceAddText.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        balanceNumIcon.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        ticketNumIcon.setImageResource(R.drawable.hh_drama_detail_exp)
        expAddIcon.setImageResource(R.drawable.hh_drama_detail_exp)

        expAddText.text = "+" + resultProfile.awardExp

        ticketNumText.text = resultProfile.userLevel.toString()
        // A target left non-null enables that fly-in; setting it to null makes the matching
        // ?.apply in startIvMoveTickectBalanceAni skip it.
        var finalNewTicketLocation = ivTicketNumPositon
        var finalRedpacketLocation = newBalanceLocation
        if (resultProfile.awardExp > 0) {
            // oldNum is empty and countText is null here, so updateCounterText writes no text; the
            // count only gets the icon pulse and the rising "+" tip.
            animateNumberChange(ticketNumLayout, ticketNumIcon, null, "", resultProfile.awardExp.toString(),expAddTip,"")
        } else {
            finalNewTicketLocation = null
        }

        // The counter rolls from oldNum, the formatted difference returned by subtractDecimal, by
        // updateNum, with the balance "+" tip shown.
        if (resultProfile.awardBalance > 0) {
            //余额变化
            animateNumberChange(
                balanceNumLayout,
                balanceNumIcon,
                balanceNumText,
                DecimalUtils.formatDouble(
                    DecimalUtils.subtractDecimal(
                        resultProfile.avatarUrl,
                        resultProfile.name
                    ).toDouble()
                ),
                resultProfile.name,
                balanceAddTip,""
            )
        } else {
            finalRedpacketLocation = null
        }
        // Clears the images left from the previous run; animators still running on them keep
        // updating the removed views until they end.
        flAni.removeAllViews()
        // 错开释放3个票动画
        startIvMoveTickectBalanceAni(
            ivMoveTickectLocation,
            rpLocation,
            finalNewTicketLocation,
            flAni,
            finalRedpacketLocation,
            0
        )

        // The three calls differ only in start delay, 0, 100 and 200 ms, so each active reward
        // sends three staggered images.
        startIvMoveTickectBalanceAni(
            ivMoveTickectLocation,
            rpLocation,
            finalNewTicketLocation,
            flAni,
            finalRedpacketLocation,
            100
        )

        startIvMoveTickectBalanceAni(
            ivMoveTickectLocation,
            rpLocation,
            finalNewTicketLocation,
            flAni,
            finalRedpacketLocation,
            200
        )
    }

    /**
     * The ticket image is created inside the checkIsLotteryWithdraw callback, so when it starts
     * depends on that callback; the red-packet image starts at once. Each part runs only when both
     * of its location arrays are non-null.
     */
    private fun startIvMoveTickectBalanceAni(
        ivMoveTickectLocation: IntArray?,
        redPocketLocation: IntArray?,
        ivTicketNumPositon: IntArray?,
        flAni: ViewGroup,
        newBalanceLocation: IntArray?,
        startDelay: Long,
    ) {
        ivMoveTickectLocation?.apply {
            ivTicketNumPositon?.apply {
                // isOpen chooses the image: the experience icon when true, the ticket icon when
                // false or null.
                DramaDataCenter.getInstance().checkIsLotteryWithdraw { isOpen ->
                    // 创建动画图片
                    val moveTicketImg = ImageView(context)

                    // The flying image starts with the source's width and height.
                    val params = FrameLayout.LayoutParams(ivMoveTickectLocation[2], ivMoveTickectLocation[3])
                    moveTicketImg.scaleType = ImageView.ScaleType.FIT_XY
                    if (isOpen == true) {
                        moveTicketImg.setImageResource(R.drawable.hh_drama_detail_exp)
                    } else {
                        moveTicketImg.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                    }
                    flAni.addView(moveTicketImg, params)


                    // 目标位置：ticketIcon 的位置和大小
                    val targetX = ivTicketNumPositon[0].toFloat() -
                            (ivMoveTickectLocation[2] - ivTicketNumPositon[2]) / 2f
                    // The target offset centres the larger image on the target icon. With the
                    // target at x=100, 40 wide, and the source 80 wide, targetX = 100 - (80 - 40)
                    // / 2 = 80, so the image's centre lands at 120, the icon's centre.
                    val targetY = ivTicketNumPositon[1].toFloat() -
                            (ivMoveTickectLocation[3] - ivTicketNumPositon[3]) / 2f
                    // 设置动画图片初始位置
                    moveTicketImg.translationX = ivMoveTickectLocation[0].toFloat()
                    // Translation is applied from flAni's origin, so the bounds act as offsets
                    // inside that container.
                    moveTicketImg.translationY = ivMoveTickectLocation[1].toFloat()

                    // 动画集合
                    val animatorSet = AnimatorSet()

                    // 位置动画（移动到 ticketIcon）
                    val translateX = ValueAnimator.ofFloat(
                        ivMoveTickectLocation[0].toFloat(),
                        targetX.toFloat()
                    ).apply {
                        // A tension of 20 makes X overshoot strongly while Y moves linearly, so
                        // the image swings past the target sideways before settling.
                        interpolator = OvershootInterpolator(20f)
                        duration = 800
                        addUpdateListener { moveTicketImg.translationX = it.animatedValue as Float }
                    }

                    val translateY = ValueAnimator.ofFloat(
                        ivMoveTickectLocation[1].toFloat(),
                        targetY.toFloat()
                    ).apply {
                        interpolator = LinearInterpolator()
                        duration = 800
                        addUpdateListener { moveTicketImg.translationY = it.animatedValue as Float }
                    }

                    // 缩放动画（从大到小）
                    val scaleAnimation = ValueAnimator.ofFloat(
                        1f,
                        0f
                    ).apply {
                        interpolator = LinearInterpolator()
                        // Scaling 1 to 0 over the same 800ms makes the image vanish on arrival; it
                        // stays in flAni until the next removeAllViews.
                        duration =  800
                        addUpdateListener {
                            val scale = it.animatedValue as Float
                            moveTicketImg.scaleX = scale
                            moveTicketImg.scaleY = scale
                        }
                    }

                    // 组合动画
                    animatorSet.playTogether(translateX, translateY, scaleAnimation)

                    // 添加延迟
                    animatorSet.startDelay = startDelay
                    // The startDelay is what staggers the three calls made in playFlyAnimation.
                    animatorSet.start()
                }

            }
        }

        //红包动画

        redPocketLocation?.apply {
            newBalanceLocation?.apply {
                //  创建动画图片
                val moveRedPacketImg = ImageView(context)


                // 设置初始布局参数

                val params = FrameLayout.LayoutParams(redPocketLocation[2], redPocketLocation[3])
                moveRedPacketImg.scaleType = ImageView.ScaleType.FIT_XY
                moveRedPacketImg.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                flAni.addView(moveRedPacketImg, params)

                // 目标位置：余额图标的位置和大小
                val targetX =
                    newBalanceLocation[0].toFloat() - (redPocketLocation[2] - newBalanceLocation[2]) / 2f
                val targetY = newBalanceLocation[1].toFloat() -
                        (redPocketLocation[3] - newBalanceLocation[3]) / 2f


                // 设置动画图片初始位置
                moveRedPacketImg.translationX = redPocketLocation[0].toFloat()
                moveRedPacketImg.translationY = redPocketLocation[1].toFloat()


                // 动画集合
                val animatorSet = AnimatorSet()

                // 位置动画（从红包位置到余额图标）
                val translateX = ValueAnimator.ofFloat(
                    redPocketLocation[0].toFloat(),
                    targetX.toFloat()
                ).apply {
                    // The red packet uses a mild overshoot of 1 and 500ms, so it arrives sooner
                    // and more directly than the ticket image.
                    interpolator = OvershootInterpolator(1f)
                    duration = 500
                    addUpdateListener { moveRedPacketImg.translationX = it.animatedValue as Float }
                }

                val translateY = ValueAnimator.ofFloat(
                    redPocketLocation[1].toFloat(),
                    targetY.toFloat()
                ).apply {
                    interpolator = LinearInterpolator()
                    duration = 500
                    addUpdateListener { moveRedPacketImg.translationY = it.animatedValue as Float }
                }

                // 缩放动画（从大到小）
                val scaleAnimation = ValueAnimator.ofFloat(
                    1f,
                    0f
                ).apply {
                    interpolator = LinearInterpolator()
                    duration =  500
                    addUpdateListener {
                        val scale = it.animatedValue as Float
                        moveRedPacketImg.scaleX = scale
                        moveRedPacketImg.scaleY = scale
                    }
                }

                // 组合动画
                animatorSet.playTogether(translateX, translateY, scaleAnimation)

                // The same stagger as the ticket image, so both images from one call leave
                // together.
                animatorSet.startDelay = startDelay
                animatorSet.start()
            }

        }

    }

    /**
     * 播放余额、提现券数量增加的动画
     */
    private fun animateNumberChange(
        container: View,
        countIcon: View,
        countText: TextView?,
        oldNum: String,
        updateNum: String,
        expAddTip: View?,
        unit: String,
    ) {
        //播放缩放效果
        this.animatorSets[container]?.cancel()
        // The pulse runs 1 to 1.2 to 1 over 100ms, repeated once, after a 500ms delay, giving two
        // pulses. The counter runs 0 to 1 over 200ms from the start, so the number finishes before
        // the icon pulses.
        val scaleAnimatorSet = AnimatorSet()
        val scaleAnimation = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            interpolator = LinearInterpolator()
            repeatCount = 1
            startDelay = 500
            duration = 100
            addUpdateListener {
                updateViewScale(countIcon, it)
            }
        }
        //创建数字滚动动画
        val percentAnimator = ValueAnimator.ofFloat(
            0f,
            1f
        ).apply {
            interpolator = LinearInterpolator()
            duration = 200
            // Receives the same values as the update listener, so both read the same start, step
            // and unit.
            addListener(CounterAnimatorListener(oldNum, updateNum, countText, unit)) // 添加监听器
            addUpdateListener { animation ->
                updateCounterText(oldNum, updateNum, countText, unit, animation)
            }
        }
        scaleAnimatorSet.playTogether(scaleAnimation, percentAnimator)
        // Stored under the container so the next call for this container cancels the set at its
        // start.
        this.animatorSets[container] = scaleAnimatorSet
        scaleAnimatorSet.start()

        // The tip is reset to invisible and 64dp low, then after 400ms fades in for 100ms, rises
        // for 1000ms and fades out for 100ms. It stays VISIBLE at alpha 0 afterwards.
        if (expAddTip != null) {
            expAddTip.alpha = 0f
            expAddTip.visibility = View.VISIBLE
            expAddTip.translationY = dp64
            // Cancelling first stops an earlier tip run from fighting the new one over alpha and
            // translation.
            this.animatorSets[expAddTip]?.cancel()
            //加号提示文本的动画
            val showTipAnimatorSet = AnimatorSet()
            val alphaAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 100
                addUpdateListener {
                    updateAlphaIn(expAddTip, it)
                }
            }
            val translationYAnimator = ValueAnimator.ofFloat(dp64, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 1000
                addUpdateListener {
                    updateViewTranslationY(expAddTip, it)
                }
            }

            val alphaOutAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 100
                addUpdateListener {
                    updateAlphaOut(expAddTip, it)
                }
            }

            showTipAnimatorSet.playSequentially(alphaAnimator, translationYAnimator, alphaOutAnimator)
            showTipAnimatorSet.startDelay = 400
            this.animatorSets[expAddTip] = showTipAnimatorSet
            showTipAnimatorSet.start()
        }
    }

    // 缩放动画更新
    private fun updateViewScale(countIcon: View, animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        countIcon.run {
            scaleX = scale
            scaleY = scale
        }


    }

    /**
     * An empty oldNum skips all text changes. Otherwise the value is oldNum plus updateNum times
     * the fraction. If oldNum is "10.50", updateNum is "2" and the fraction is 0.5, a result of
     * "11.5" is one character short and gets a "0", giving "11.50".
     */
    private fun updateCounterText(
        oldNum: String, updateNum: String,
        countText: TextView?, unit: String, animation: ValueAnimator,
    ) {
        if (!TextUtils.isEmpty(oldNum)) {
            var nowValue = DecimalUtils.addFormatted(
                oldNum, DecimalUtils.multiplyDecimal(updateNum, animation.animatedValue.toString()).toString()
            )

            // 动态调整位数，小数位数与原数字一致
            val digits = oldNum.length - nowValue.length
            // Only total length is compared, so when the integer part grows, as "9.50" becoming
            // "10.5", the lengths match and the else branch trims by oldNum's decimals.
            if (digits > 0) {
                // 如果需要增加位数，追加 0
                for (i in 0 until digits) {
                    nowValue += "0"
                }
            } else {
                // 如果需要减少位数，按原数字的小数位截取，整数位全部保留
                nowValue = CounterAnimatorListener.cutToDecimalsOf(oldNum, nowValue)
            }
            countText?.text = nowValue + unit
        }
    }

    /**
     * Each update listener writes the animator's current value straight to the view; alpha and
     * translation are not clamped.
     */
    private fun updateAlphaIn(countIcon: View, animation: ValueAnimator) {
        countIcon.alpha = animation.animatedValue as Float
    }

    private fun updateViewTranslationY(expAddTip: View, animation: ValueAnimator) {
        expAddTip.translationY = animation.animatedValue as Float
    }

    private fun updateAlphaOut(expAddTip: View, animation: ValueAnimator) {
        expAddTip.alpha = animation.animatedValue as Float
    }

    /**
     * Cancels every stored set; the map itself is kept, so the views in it stay referenced.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 取消动画
        for ((key, value) in animatorSets) {
            value.cancel()
        }
    }
}
