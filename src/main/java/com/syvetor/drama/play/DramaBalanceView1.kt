/*
 * Fills a two-row ticket and balance panel and animates it when playFlyAnimation reports a redpack
 * result. The rows' contents depend on the lottery-withdraw flag from DramaDataCenter. With the
 * flag set, the ticket row shows the red-pocket value and the balance row shows experience.
 * Without it, the ticket row shows movie tickets and the balance row shows the red-pocket value.
 * startTextAni fades each row in, pulses its icon, counts its number up and floats a tip, while
 * startIvMoveTickectBalanceAni flies temporary icons inside a caller-supplied container onto the
 * row icons. Row and tip AnimatorSets are kept per view in runningAnimators so a replay can cancel
 * the previous run and detaching cancels all of them.
 */
package com.syvetor.drama.play

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.util.DecimalUtils
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.ViewBoundsHelper
import com.syvetor.vipgift.StringDecoder

/**
 * Implements RedpackAnimCallback; only playFlyAnimation does work, the other callbacks are empty.
 */
class DramaBalanceView1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), RedpackAnimCallback {
    /**
     * These lookups resolve on first access, which comes after init has inflated the layout; the
     * !! throws if an id is missing from gz_drama_balance_1.
     */
    private val llTicketNum: ViewGroup by lazy { findViewById(R.id.ll_ticket_num)!! }
    private val ivTicketNum: ImageView by lazy { findViewById(R.id.iv_ticket_num)!! }
    private val tvTicketNum: TextView by lazy { findViewById(R.id.tv_ticket_num)!! }
    private val tvTicketNumUnit: TextView by lazy { findViewById(R.id.tv_ticket_num_unit)!! }
    private val llBalanceNum: ViewGroup by lazy { findViewById(R.id.ll_balance_num)!! }
    private val llBalanceAddTip: View by lazy { findViewById(R.id.ll_balance_add_tip)!! }
    private val llExpAddTip: View by lazy { findViewById(R.id.ll_exp_add_tip)!! }
    private val ivExpAdd: ImageView by lazy { findViewById(R.id.iv_exp_add)!! }
    private val tvExpAdd: TextView by lazy { findViewById(R.id.tv_exp_add)!! }
    private val tvExpAddUnit: TextView by lazy { findViewById(R.id.tv_exp_add_unit)!! }
    private val tvBalanceAddUnit: TextView by lazy { findViewById(R.id.tv_balance_add_unit)!! }
    private val ivBalanceAdd: ImageView by lazy { findViewById(R.id.iv_balance_add)!! }
    private val ivBalanceNum: ImageView by lazy { findViewById(R.id.iv_balance_num)!! }
    private val tvBalanceNum: TextView by lazy { findViewById(R.id.tv_balance_num)!! }
    private val tvBalanceNumUnit: TextView by lazy { findViewById(R.id.tv_balance_num_unit)!! }
    private val tvBalanceAdd: TextView by lazy { findViewById(R.id.tv_balance_add)!! }

    /**
     * Start offset for the tip: each tip begins this far below its resting place and rises to
     * translationY 0.
     */
    private val dp64Px: Float by lazy { DimenUtils.getDimension(R.dimen.gz_dp_64) }

    /**
     * Holds the last AnimatorSet started for a row or tip view; a new run first cancels the stored
     * set, then replaces it. The only keys used are llTicketNum, llBalanceNum, llExpAddTip and
     * llBalanceAddTip, so the map holds at most four entries.
     */
    private val runningAnimators = HashMap<View, AnimatorSet>()

    init {
        // Attaches the layout as children of this FrameLayout, which is what the lazy findViewById
        // calls search.
        inflate(context, R.layout.gz_drama_balance_1, this)
    }

    override fun playFlyAnimation(
        flyRootContainer: ViewGroup,
        ivMoveTicketPosition: IntArray?,
        ivRedPocketPosition: IntArray?,
        balanceEntity: UserProfile
    ) {
        // All text setup and every animation start inside this callback, so nothing changes until
        // checkIsLotteryWithdraw delivers the flag.
        DramaDataCenter.getInstance().checkIsLotteryWithdraw { isLotteryWithdraw ->
            var ticketNumPosition: IntArray?
            var balanceNumPosition: IntArray?
            if (isLotteryWithdraw) {
                // In withdraw mode the targets cross over: the red-pocket flight lands on
                // ivTicketNum, which now shows the red pocket, and the other flight lands on
                // ivBalanceNum, which now shows experience.
                balanceNumPosition = ViewBoundsHelper.getViewBounds(ivTicketNum)
                ticketNumPosition = ViewBoundsHelper.getViewBounds(ivBalanceNum)
                ivTicketNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                ivExpAdd.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                // The final value is written first; when awardBalance is positive, the counter
                // below restarts it from avatarUrl minus name and climbs back up by name.
                tvTicketNum.text = balanceEntity.avatarUrl.toString()
                tvTicketNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                tvExpAdd.text = "+" + balanceEntity.name
                tvExpAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_exp)
                ivBalanceAdd.setImageResource(R.drawable.hh_drama_detail_exp)
                tvBalanceAdd.text = "+${balanceEntity.awardExp}"
                tvBalanceAdd.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                // Shows experience before the award, e.g. userExp 120 and awardExp 20 show 100;
                // the counter then climbs to 120.
                tvBalanceNum.text = (balanceEntity.userExp - balanceEntity.awardExp).toString()
                tvBalanceNumUnit.text = ""
                tvBalanceAddUnit.text = ""
                // Only a positive award animates the row; otherwise its flight target is set to
                // null, so startIvMoveTickectBalanceAni skips that flight.
                if (balanceEntity.awardExp > 0) {
                    startTextAni(
                        llBalanceNum,
                        ivBalanceNum,
                        tvBalanceNum,
                        (balanceEntity.userExp - balanceEntity.awardExp).toString(),
                        balanceEntity.awardExp.toString(),
                        llBalanceAddTip,
                        ""
                    )
                } else {
                    ticketNumPosition = null
                }
                // The red-pocket counter starts at avatarUrl minus name (subtracted and formatted
                // by DecimalUtils) and adds name over the animation.
                if (balanceEntity.awardBalance > 0) {
                    startTextAni(
                        llTicketNum, ivTicketNum, tvTicketNum, DecimalUtils.formatDouble(
                            DecimalUtils.subtractDecimal(
                                balanceEntity.avatarUrl,
                                balanceEntity.name
                            ).toDouble()
                        ), balanceEntity.name
                        , llExpAddTip
                        , ""
                    )
                } else {
                    // With no balance award, the red-pocket flight is skipped by leaving its
                    // target null.
                    balanceNumPosition = null
                }
            } else {
                // In normal mode each flight lands on its own row: the ticket flight on
                // ivTicketNum, the red pocket on ivBalanceNum.
                ticketNumPosition = ViewBoundsHelper.getViewBounds(ivTicketNum)
                balanceNumPosition = ViewBoundsHelper.getViewBounds(ivBalanceNum)
                tvBalanceNum.text = balanceEntity.avatarUrl.toString()
                tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                tvBalanceAdd.text = "+" + balanceEntity.name
                tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                tvBalanceAdd.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                ivTicketNum.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                ivExpAdd.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                tvExpAdd.text = "+${balanceEntity.awardMovieTicket}"
                // Only this branch sets the unit's visibility; the withdraw branch sets
                // tvExpAddUnit's text and leaves its visibility as it was.
                tvExpAddUnit.visibility = View.VISIBLE
                // Shows the ticket count before the award, e.g. currMovieTicket 8 and
                // awardMovieTicket 3 show 5, then the counter climbs to 8.
                tvTicketNum.text = (balanceEntity.currMovieTicket - balanceEntity.awardMovieTicket).toString()
                tvTicketNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (balanceEntity.awardMovieTicket > 0) {
                    startTextAni(
                        llTicketNum,
                        ivTicketNum,
                        tvTicketNum,
                        (balanceEntity.currMovieTicket - balanceEntity.awardMovieTicket).toString(),
                        balanceEntity.awardMovieTicket.toString()
                        , llExpAddTip
                        , ""
                    )
                } else {
                    ticketNumPosition = null
                }
                if (balanceEntity.awardBalance > 0) {
                    startTextAni(
                        llBalanceNum, ivBalanceNum, tvBalanceNum, DecimalUtils.formatDouble(
                            DecimalUtils.subtractDecimal(
                                balanceEntity.avatarUrl,
                                balanceEntity.name
                            ).toDouble()
                        ), balanceEntity.name
                        , llBalanceAddTip
                        , ""
                    )
                } else {
                    balanceNumPosition = null
                }
            }
            // Removes every child of the container first; the flights here leave their icons in it
            // at scale zero, so repeated plays would otherwise pile them up.
            flyRootContainer.removeAllViews()
            // The three calls share start and end points and differ only in delay (0, 100 and 200
            // ms), so each icon flies as a staggered trail of three copies. A null source or
            // target skips that icon in all three waves.
            startIvMoveTickectBalanceAni(
                ivMoveTicketPosition,
                ivRedPocketPosition,
                ticketNumPosition,
                flyRootContainer,
                balanceNumPosition,
                0L
            )
            startIvMoveTickectBalanceAni(
                ivMoveTicketPosition,
                ivRedPocketPosition,
                ticketNumPosition,
                flyRootContainer,
                balanceNumPosition,
                100L
            )
            startIvMoveTickectBalanceAni(
                ivMoveTicketPosition,
                ivRedPocketPosition,
                ticketNumPosition,
                flyRootContainer,
                balanceNumPosition,
                200L
            )
        }
    }

    /**
     * Only delegates to View; the stored AnimatorSets keep running.
     */
    override fun clearAnimation() {
        super.clearAnimation()
    }

    override fun onFinish() {

    }

    override fun onRedpackResult(isOpenSuccess: Boolean) {
    }

    /**
     * Flies icons from their source positions onto the target positions.
     * Position arrays hold x, y, width and height.
     */
    private fun startIvMoveTickectBalanceAni(
        ivMoveTicketPosition: IntArray?,
        ivRedPocketPosition: IntArray?,
        childrenTicketNumPosition: IntArray?,
        flyRootContainer: ViewGroup,
        ivBalanceNumParams: IntArray?,
        startDelay: Long,
    ) {
        // The ticket or experience flight needs both a source and a target; if either is null, no
        // view is added.
        if (ivMoveTicketPosition != null && childrenTicketNumPosition != null) {
            // Reads the flag again to pick the icon, so this flight is built inside the callback,
            // while the red-pocket flight below is built directly.
            DramaDataCenter.getInstance().checkIsLotteryWithdraw { isLotteryWithdraw ->
                val iv = ImageView(context)
                // The flying icon takes the source's width and height (indices 2 and 3).
                val ivParams = FrameLayout.LayoutParams(
                    ivMoveTicketPosition[2],
                    ivMoveTicketPosition[3]
                )
                iv.scaleType = ImageView.ScaleType.FIT_XY
                if (isLotteryWithdraw) {
                    iv.setImageResource(R.drawable.hh_drama_detail_exp)
                } else {
                    iv.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                }
                flyRootContainer.addView(iv, ivParams)
                val tranX = ivMoveTicketPosition[0].toFloat()
                val tranY = ivMoveTicketPosition[1].toFloat()
                // Centres the source-sized icon on the target: x = targetX − (srcW − targetW)/2.
                // E.g. a target at x 300 with width 40 and a source width of 60 give 290, so both
                // centres sit at 320.
                val childrentranX: Float =
                    childrenTicketNumPosition[0] - ((ivMoveTicketPosition[2] - childrenTicketNumPosition[2]) / 2f)
                val childrentranY: Float =
                    childrenTicketNumPosition[1] - ((ivMoveTicketPosition[3] - childrenTicketNumPosition[3]) / 2f)
                iv.translationX = tranX
                iv.translationY = tranY
                val set = AnimatorSet()
                // Overshoot on X only makes the icon swing past the target sideways and settle
                // back while Y moves linearly, which curves the path.
                val moveAniX = ValueAnimator.ofFloat(tranX, childrentranX)
                moveAniX.interpolator = OvershootInterpolator()
                moveAniX.duration = 800
                moveAniX.addUpdateListener { animation: ValueAnimator ->
                    iv.translationX = animation.animatedValue as Float
                }
                val moveAniy = ValueAnimator.ofFloat(tranY, childrentranY)
                moveAniy.interpolator = LinearInterpolator()
                moveAniy.duration = 800
                moveAniy.addUpdateListener { animation: ValueAnimator ->
                    iv.translationY = animation.animatedValue as Float
                }
                // Scales from 1 to 0 over the same 800 ms, so the icon shrinks to nothing as it
                // arrives.
                val ani2 = ValueAnimator.ofFloat(1f, 0f)
                ani2.interpolator = LinearInterpolator()
                ani2.duration = 800
                ani2.addUpdateListener { animation: ValueAnimator -> iv.scaleX = animation.animatedValue as Float
                    iv.scaleY = animation.animatedValue as Float
                }
                set.playTogether(moveAniX, moveAniy, ani2)
                // The delay passed in staggers the three waves started by playFlyAnimation.
                set.startDelay = startDelay
                set.start()
            }
        }
        // The red-pocket flight works like the one above, but takes 500 ms and always uses the
        // red-pocket drawable, whatever the mode.
        if (ivRedPocketPosition != null && ivBalanceNumParams != null) {
            val iv2 = ImageView(context)
            val ivParams2 = FrameLayout.LayoutParams(
                ivRedPocketPosition[2],
                ivRedPocketPosition[3]
            )
            iv2.scaleType = ImageView.ScaleType.FIT_XY
            iv2.setImageResource(R.drawable.hh_drama_detail_red_pocket)
            flyRootContainer.addView(iv2, ivParams2)
            val tranX2 = ivRedPocketPosition[0].toFloat()
            val tranY2 = ivRedPocketPosition[1].toFloat()
            // Same centring formula as above, using the red-pocket source size and the balance
            // target bounds.
            val childranTranX: Float =
                ivBalanceNumParams[0] - ((ivRedPocketPosition[2] - ivBalanceNumParams[2]) / 2f
                        )
            val childranTranY: Float =
                ivBalanceNumParams[1] - ((ivRedPocketPosition[3] - ivBalanceNumParams[3]) / 2f
                        )
            iv2.translationX = tranX2
            iv2.translationY = tranY2
            val set = AnimatorSet()
            val redAniX: ValueAnimator = ValueAnimator.ofFloat(tranX2, childranTranX)
            redAniX.interpolator = OvershootInterpolator()
            redAniX.duration = 500
            redAniX.addUpdateListener { animation: ValueAnimator ->
                iv2.translationX = animation.animatedValue as Float
            }
            val redAniY = ValueAnimator.ofFloat(tranY2, childranTranY)
            redAniY.interpolator = LinearInterpolator()
            redAniY.duration = 500
            redAniY.addUpdateListener { animation: ValueAnimator ->
                iv2.translationY = animation.animatedValue as Float
            }
            val redAni2 = ValueAnimator.ofFloat(1f, 0f)
            redAni2.interpolator = LinearInterpolator()
            redAni2.duration = 500
            redAni2.addUpdateListener { animation: ValueAnimator ->
                iv2.scaleX = animation.animatedValue as Float
                iv2.scaleY = animation.animatedValue as Float
            }
            set.playTogether(redAniX, redAniY, redAni2)
            set.startDelay = startDelay
            set.start()
        }
    }

    /**
     * Shows the number panel and counts its value up from startNumStr by addNumStr,
     * optionally floating the tip view in as well.
     */
    private fun startTextAni(
        llNum: View,
        ivOpen: View,
        tvNum: TextView,
        startNumStr: String,
        addNumStr: String,
        llNumTip: View?,
        tip: String
    ) {
        // Cancelling the earlier set for this row stops two counters from writing tvNum at once; a
        // cancelled animator leaves alpha and text where it stopped.
        runningAnimators[llNum]?.cancel()
        val set = AnimatorSet()
        // Made visible before the fade; the first alpha frame comes from alphaAni.
        llNum.visibility = VISIBLE
        val alphaAni: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
        alphaAni.interpolator = LinearInterpolator()
        alphaAni.duration = 150
        alphaAni.addUpdateListener { animation: ValueAnimator ->
            llNum.alpha = animation.animatedValue as Float
        }
        // Goes 1.0→1.2→1.0 in 100 ms and repeats once, so the icon pulses twice between 500 and
        // 700 ms after the set starts.
        val openScaleAni: ValueAnimator = ValueAnimator.ofFloat(1.0f, 1.2f, 1.0f)
        openScaleAni.interpolator = LinearInterpolator()
        openScaleAni.repeatCount = 1
        openScaleAni.startDelay = 500
        openScaleAni.duration = 100
        openScaleAni.addUpdateListener { animation: ValueAnimator ->
            ivOpen.scaleX = animation.animatedValue as Float
            ivOpen.scaleY = animation.animatedValue as Float
        }
        // Over 200 ms each frame shows start + add × fraction, e.g. start "5" and add "3" at
        // fraction 0.5 give 6.5 before the length handling below.
        val textAni: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
        textAni.interpolator = LinearInterpolator()
        textAni.duration = 200
        textAni.addListener(CounterAnimatorListener(startNumStr, addNumStr, tvNum, tip))
        textAni.addUpdateListener { animation: ValueAnimator ->
            val s=DecimalUtils.addFormatted(startNumStr, (DecimalUtils.multiplyDecimal(
                addNumStr,
                animation.animatedValue.toString()
            )).toString())
            var numStr1 = s
            // Pad with zeros, or cut to the start value's decimals keeping every integer digit
            if ((startNumStr.length - numStr1.length) > 0) {
                // Example: start "5.00" has 4 characters and s "5.5" has 3, so one zero is
                // appended, giving "5.50".
                for (i in 0 until (startNumStr.length - numStr1.length)) {
                    numStr1 += "0"
                }
            }else{
                numStr1=  CounterAnimatorListener.cutToDecimalsOf(startNumStr, numStr1)
            }
            // The tip text follows the number; every call in this class passes an empty tip.
            tvNum.text = numStr1 + tip
        }
        val alphaAni2: ValueAnimator = ValueAnimator.ofFloat(1f, 0f)
        alphaAni2.interpolator = LinearInterpolator()
        // The four animators start together, so the delay counts from the set's start: the row
        // fades out from 1800 to 1950 ms and stays VISIBLE at alpha 0.
        alphaAni2.startDelay = 1800
        alphaAni2.duration = 150
        alphaAni2.addUpdateListener { animation: ValueAnimator ->
            llNum.alpha = animation.animatedValue as Float
        }
        set.playTogether(alphaAni, openScaleAni, textAni, alphaAni2)
        // Stored before start so the next call for this row, or onDetachedFromWindow, can cancel
        // it.
        runningAnimators[llNum] = set
        set.start()
        // The tip starts transparent, dp64Px below its resting place. After 400 ms it fades in for
        // 100 ms, rises for 1000 ms and fades out for 100 ms, so it ends about 1600 ms after the
        // call.
        if (llNumTip != null) {
            llNumTip.alpha = 0f
            llNumTip.visibility = VISIBLE
            llNumTip.translationY = dp64Px
            runningAnimators[llNumTip]?.cancel()
            val setTip = AnimatorSet()
            val tipAni: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
            tipAni.interpolator = LinearInterpolator()
            tipAni.duration = 100
            tipAni.addUpdateListener { animation: ValueAnimator -> llNumTip.alpha = animation.animatedValue as Float }

            val tipAni2: ValueAnimator = ValueAnimator.ofFloat(dp64Px, 0f)
            tipAni2.interpolator = LinearInterpolator()
            tipAni2.duration = 1000
            tipAni2.addUpdateListener { animation: ValueAnimator ->
                llNumTip.translationY = animation.animatedValue as Float
            }
            val tipAni3: ValueAnimator = ValueAnimator.ofFloat(1f, 0f)
            tipAni3.interpolator = LinearInterpolator()
            tipAni3.duration = 100
            tipAni3.addUpdateListener { animation: ValueAnimator -> llNumTip.alpha = animation.animatedValue as Float }
            setTip.playSequentially(tipAni, tipAni2, tipAni3)
            setTip.startDelay = 400
            runningAnimators[llNumTip] = setTip
            setTip.start()
        }
    }

    /**
     * Cancels every stored row and tip set when the view leaves the window; the flight animations
     * are not stored in runningAnimators and keep their own lifetimes.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val iterator: MutableIterator<MutableMap.MutableEntry<View, AnimatorSet>> =
            runningAnimators.entries.iterator()
        while (iterator.hasNext()) {
            val map: MutableMap.MutableEntry<View, AnimatorSet> = iterator.next()
            val view = map.key
            val animatorSet = map.value
            animatorSet.cancel()
        }
    }

}
