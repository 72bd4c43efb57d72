/*
 * Hosts one of two balance views, picked from the result of a lottery-withdraw level check, and
 * forwards every redpack animation callback to it. Calls made before the check's callback has
 * added a child find no delegate and do nothing. While attached, a balance refresh event finishes
 * the child's animation.
 */
package com.syvetor.drama.play

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.UserProfile
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BalanceRefreshEvent

/**
 * 短剧余额视图，按红包样式加载具体的实现视图
 */
class DramaBalanceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), RedpackAnimCallback {

    /**
     * Set to the added child inside the init callback.
     */
    private var balanceListener: RedpackAnimCallback? = null

    init {
        val primarySession = DramaDataCenter.getInstance()
        // Only success with style 2 picks DramaBalanceView2; a failure, or success with style 1,
        // gets DramaBalanceView1.
        primarySession.checkLotteryWithdrawWithLevel { success, redpackStyle ->
            if (success && redpackStyle == 2) {
                val dramaBalanceView2 = DramaBalanceView2(context)
                balanceListener = dramaBalanceView2
                addView(dramaBalanceView2)
            } else {
                val dramaBalanceView1 = DramaBalanceView1(context)
                balanceListener = dramaBalanceView1
                addView(dramaBalanceView1)
            }
        }
    }

    override fun playFlyAnimation(
        parent: ViewGroup,
        startPos: IntArray?,
        endPos: IntArray?,
        profile: UserProfile
    ) {
        // Made visible before delegating, so the child's fly animation is not hidden behind this
        // container.
        visibility = VISIBLE
        balanceListener?.playFlyAnimation(parent, startPos, endPos, profile)
    }

    override fun onFinish() {
        balanceListener?.onFinish()
    }

    override fun clearAnimation() {
        // Clears this frame's own animation first, then the child's.
        super.clearAnimation()
        balanceListener?.clearAnimation()
    }

    override fun onRedpackResult(hasAward: Boolean) {
        balanceListener?.onRedpackResult(hasAward)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with attach and detach, so refresh events reach only an attached
        // view.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalanceEvent(event: BalanceRefreshEvent) {
        // A refresh is handled as the end of the animation and goes to the child's onFinish.
        onFinish()
    }
}
