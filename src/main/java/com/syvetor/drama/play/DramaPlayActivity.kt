/*
 * Hosts playback of one drama in a single fragment, either a CSJDramaPlayFragment or a
 * KSDramaPlayFragment, chosen in initView by dramaSourceType. Both kinds get the same
 * DramaPlayCallBack and session id. The presenter reports episode-unlock outcomes through the
 * DramaPlayListener overrides. These hide the loading dialog, forward results to whichever
 * fragment exists, and open ticket, reward or unlock dialogs. Red-packet scanning is paused and
 * resumed through DramaDataCenter around dialogs, red-packet views and app background changes.
 * onDestroy cancels the loading handlers, banner animations, red-packet views and the EventBus
 * registration.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.syvetor.basis.base.activity.TitleBarOptions
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsState
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.constant.DramaRoutes
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.ProgressRedpack
import com.syvetor.drama.model.RadarRedpackBean
import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.play.csj.CSJDramaPlayFragment
import com.syvetor.drama.play.ks.KSDramaPlayFragment
import com.syvetor.drama.util.AppConfig
import com.syvetor.drama.util.SessionIds
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventReporter
import unnamed.FloatWindowCloseEvent
import unnamed.ThreadUtils2

/**
 * Implements DramaPlayListener so the presenter from newBasePresenter, which receives this
 * activity, can call back into it.
 */
class DramaPlayActivity : BasePresenterActivity2<DramaPlayPresenter>(),DramaPlayListener {

    companion object {
        //arouter专用
        @JvmField
        val DRAMA_ID: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MODULE_NAME: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MODULE_ORDER: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val FROM: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val SEARCH_KEYWORDS: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val CONTINUE_ENTRANCE: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val DRAMA_SOURCE_TYPE: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Stores ksState in the DramaDataCenter singleton before navigating, because initView's
         * non-CSJ branch reads ksAd from there and closes the screen if it is null. It passes the
         * int 2 where the other two starters pass 1.
         */
        fun startKsDramaPlay(context: Context, ksState: KsState) {
            DramaDataCenter.getInstance().ksAd = ksState
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
                .navigation(context)
        }

        /**
         * Logs the arguments, then navigates with id, entrance, from, module name and a fixed int
         * 1. Unlike startDramaPlayWithSourceType, it sends no separate source-type value.
         */
        fun startDramaPlay(dramaId: String, continueEntrance: String, from: Int, moduleName: String,context: Context) {
            LogUtils.log(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaId +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + continueEntrance +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + from +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moduleName
            )
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaId)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), continueEntrance)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), from)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleName)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
                .navigation(context)
        }

        /**
         * Same as startDramaPlay, plus dramaSourceType as an extra int. The log line does not
         * include dramaSourceType.
         */
        fun startDramaPlayWithSourceType(dramaId: String, continueEntrance: String, from: Int, moduleName: String, dramaSourceType: Int,context: Context) {
            LogUtils.log(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaId +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + continueEntrance +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + from +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moduleName
            )
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaId)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), continueEntrance)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), from)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaSourceType)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleName)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
                .navigation(context)
        }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_activity
    }

    /**
     * Runs before the content view is set: it hides the status bar, paints the navigation bar
     * black and keeps the screen on while this activity's window is shown.
     */
    override fun initBeforeContentView() {
        super.initBeforeContentView()
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarVisibility(this, false)
        BarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.color_000000))
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Null until assigned elsewhere. The event reports pass it as it is, and
     * addMovieTicketByOverSuccess only writes to it when it is non-null.
     */
    var dramaItem: DramaRecord? = null
    /**
     * Set together with the next field inside the fetchTicketRule callback in canUserMovieTicket.
     * onNewIntent and onResume refetch the episode detail only when both are non-null.
     */
    var isWithdrawGuideTest3CurrentEpisode: DramaRecord.Episode? = null
    var isWithdrawGuideTest3CurrentMovieTicketBalanceBean: UserProfile? = null
    @JvmField
    var dramaId = ""

    @JvmField
    var moduleName: String = ""

    @JvmField
    var moduleOrder: Int = 0

    @JvmField
    var from: Int = 0

    @JvmField
    var searchKeywords: String = ""

    @JvmField
    var continueEntrance: String = ""

    /**
     * With the default 1, initView builds the CSJ fragment. Any other value takes the KS branch.
     */
    @JvmField
    var dramaSourceType: Int = 1

    /**
     * initView creates at most one of these two fragments. Callers use ?. on both, so only the
     * fragment that exists reacts.
     */
    internal var csjDramaPlayFragment: CSJDramaPlayFragment? = null
    var ksDramaPlayFragment: KSDramaPlayFragment? = null

    /**
     * Set by withdrawGuideEvent and consumed once in the next onResume.
     */
    private var needDealWithdrawGuideEvent = false

    /**
     * Registers with EventBus first, so showLoadingEvent and withdrawGuideEvent can be received
     * while the fragment starts.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        // The session id must exist before initDramaPlayFragment runs, since that method copies it
        // into the fragment.
        sessionId = SessionIds.generate()
        if (dramaSourceType == 1) {
            csjDramaPlayFragment = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(DRAMA_ID, dramaId)
                .withString(MODULE_NAME, moduleName)
                .withInt(MODULE_ORDER, moduleOrder)
                .withString(SEARCH_KEYWORDS, searchKeywords)
                .withString(CONTINUE_ENTRANCE, continueEntrance)
                .navigation() as CSJDramaPlayFragment
            // Must follow the assignment above: initDramaPlayFragment only updates fragment
            // references that are non-null.
            initDramaPlayFragment()
            // setMaxLifecycle(RESUMED) lets the fragment reach the resumed state.
            // commitAllowingStateLoss does not throw if the activity state has already been saved.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_play_container, csjDramaPlayFragment!!)
                .setMaxLifecycle(csjDramaPlayFragment!!, Lifecycle.State.RESUMED)
                .commitAllowingStateLoss()
        } else {
            // A null ksAd means startKsDramaPlay did not run first. The screen shows a toast (two
            // in debug builds) and leaves through onBackPressed. The return skips the presenter
            // calls and the app-status listener, while the EventBus registration stays until
            // onDestroy.
            if (DramaDataCenter.getInstance().ksAd == null) {
                if (AppContextHolder.isDebug()) {
                    ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                onBackPressed()
                return
            }
            ksDramaPlayFragment = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(CONTINUE_ENTRANCE, continueEntrance)
                .navigation() as KSDramaPlayFragment
            initDramaPlayFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_play_container, ksDramaPlayFragment!!)
                .setMaxLifecycle(ksDramaPlayFragment!!, Lifecycle.State.RESUMED)
                .commitAllowingStateLoss()
        }
        // Presenter work starts only after a fragment is in place.
        presenter.syncCurrentUrl()
        presenter.syncFallbackUrl()
        presenter.checkRedpackStatus()
        // Paired with the unregister call at the start of onDestroy.
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)
        // With from == 1 the balance view is finished right away, and onNewIntent repeats this.
        if (from == 1) {
            dramaBalanceView.onFinish()
        }
    }

    /**
     * Does not rebuild the fragment. It reapplies the callback and session id, and when from is 1
     * it posts PlayPosition(1) and refetches the remembered episode, like the flag branch in
     * onResume.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        initDramaPlayFragment()
        if (from == 1) {
            dramaBalanceView.onFinish()
            EventBus.getDefault().post(PlayPosition(1))
            if (isWithdrawGuideTest3CurrentEpisode != null && isWithdrawGuideTest3CurrentMovieTicketBalanceBean != null) {
                presenter.fetchEpisodeDetail(isWithdrawGuideTest3CurrentEpisode!!, isWithdrawGuideTest3CurrentMovieTicketBalanceBean!!)
            }
        }
    }

    /**
     * Empty until initView assigns a new id from SessionIds.
     */
    private var sessionId = ""

    /**
     * Pushes the shared callback and session id into whichever fragment exists; the other
     * reference stays null and is skipped.
     */
    private fun initDramaPlayFragment() {
        csjDramaPlayFragment?.dramaPlayCallBack = dramaPlayCallBack
        csjDramaPlayFragment?.sessionId = sessionId
        ksDramaPlayFragment?.dramaPlayCallBack = dramaPlayCallBack
        ksDramaPlayFragment?.sessionId = sessionId
    }

    /**
     * Wraps callBack and this activity in a SuccessDialogCallback and passes it to
     * checkLotteryWithdrawWithLevel. callBack receives a PlayDialog.
     */
    fun successMovieTicketDramaDialog(callBack : (PlayDialog) -> Unit) {
        DramaDataCenter.getInstance().checkLotteryWithdrawWithLevel(SuccessDialogCallback(this, callBack))

    }
    /**
     * Hint text that loadingV2DialogTitle grows one dot per step.
     */
    private var loadingV2DialogTitleNew = ""
    /**
     * One handler carries both the delayed show and the dot loop. Calling
     * removeCallbacksAndMessages(null) on it in showLoading, hideLoading or onDestroy cancels
     * both, so a pending show cannot appear after hideLoading.
     */
    private val loadingV2DialogHandler by lazy { Handler() }
    private val loadingV2Dialog by lazy {
        LoadingV2Dialog(this)
    }

    /**
     * Kept apart from loadingV2DialogHandler so that showLoading clearing that handler does not
     * cancel the auto-hide timer in showLoadingAutoHide.
     */
    internal val loadingV2DialogNoADHandler by lazy { Handler() }

    /**
     * Dialogs are built lazily on first access, always with this activity. They are internal so
     * helper callbacks in the package can reach them.
     */
    internal val unlockDramaDialog by lazy {
        UnlockDramaDialog(this)
    }

    internal val successMovieTicketDramaDialog1 by lazy {
        SuccessMovieTicketDialog(this)
    }

    internal val successMovieTicketDramaDialog2 by lazy {
        MovieTicketSuccessDialog(this)
    }
    internal var successMovieTicketDramaDialog: PlayDialog? = null
    internal val upLevelDramaDialog by lazy {
        UpLevelDramaDialog(this)
    }

    /**
     * Lazy, so the same Runnable instance can be posted and later removed by identity.
     */
    internal val upLevelDramaDialogRunnable by lazy {
        Runnable {
            upLevelDramaDialog.show()
        }
    }

    internal val dramaOverDramaDialog by lazy {
        DramaOverDramaDialog(this)
    }

    /**
     * Only the fragment that was created receives the reward.
     */
    internal fun dramaRewardArrived(episode: DramaRecord.Episode,dialogData : UserProfile?) {
        csjDramaPlayFragment?.dramaRewardArrived(episode,dialogData)
        ksDramaPlayFragment?.dramaRewardArrived(episode,dialogData)
    }

    /**
     * A KS fragment handles the failure itself. Otherwise, when AppConfig.matchesDeviceId() is
     * true, the lock overlay appears and a click on it retries through
     * checkUseMovieTicket(episode). When it is false, the CSJ fragment is told to set its last
     * locked index.
     */
    internal fun dramaRewardArrivedFail(episode: DramaRecord.Episode) {
        if (ksDramaPlayFragment != null) {
            ksDramaPlayFragment?.dramaRewardArrivedFail(episode)
            return
        }
        if (AppConfig.instance.matchesDeviceId()) {
            ivDramaPlayLockEpisode.visibility = View.VISIBLE
            ivDramaPlayLockEpisode.setOnClickListener {
                checkUseMovieTicket(episode)
            }
            ksDramaPlayFragment?.dramaRewardArrivedFail(episode)
        } else {
            csjDramaPlayFragment?.setLastLockDramaIndex()
        }
    }

    /**
     * One-shot flag. If it is true when canUserMovieTicket runs, the configured route opens, and
     * the flag is then reset in every case.
     */
    internal var whenCanUserMovieTicketGotoWithdrawPage = false

    /**
     * Order: hide loading, forward the reward, optionally navigate, remember the episode and
     * profile once the ticket rule is fetched, then slide the ticket banner in.
     */
    override fun canUserMovieTicket(episode: DramaRecord.Episode, dialogData : UserProfile?) {
        hideLoading()
        dramaRewardArrived(episode,dialogData)
        if (whenCanUserMovieTicketGotoWithdrawPage) {
            DramaRoutes.navigateWithConfig(this)
        }
        whenCanUserMovieTicketGotoWithdrawPage = false
        DramaDataCenter.getInstance().fetchTicketRule {
            isWithdrawGuideTest3CurrentEpisode = episode
            isWithdrawGuideTest3CurrentMovieTicketBalanceBean = dialogData
        }

        // Tracked in animations so onDestroy can cancel it. A running animation is cancelled first
        // so repeated calls restart from the current position. The banner slides to translationY 0
        // in 300 ms, stays for 5000 ms, then slides up by its own height (a 120 px banner ends at
        // -120) and leaves the set.
        animations.add(flUseMovieTicket)
        flUseMovieTicket.animate().cancel()
        flUseMovieTicket.animate().translationY(0f).setDuration(300L).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                val hideRunnable = Runnable {
                    flUseMovieTicket.animate().cancel()
                    flUseMovieTicket.animate().translationY(-flUseMovieTicket.height.toFloat()).setDuration(300L).setListener(null).start()
                    animations.remove(flUseMovieTicket)
                }
                // Holds the most recently posted hide step.
                flUseMovieTicketHideRunnable = hideRunnable
                flUseMovieTicket.postDelayed(hideRunnable, 5000L)
            }
        }).start()
    }

    internal var flUseMovieTicketHideRunnable: Runnable? = null

    /**
     * Shows the unlock path: it posts PlayPosition(0), hides loading and sets the open,
     * member-purchase and close actions on unlockDramaDialog before hasExtraInfo runs the check
     * callback. It also reports an event and pauses red-packet scanning.
     */
    override fun canNotUserMovieTicket(episode: DramaRecord.Episode) {
        EventBus.getDefault().post(PlayPosition(0))
        hideLoading()
        unlockDramaDialog.openRunnable = Runnable {
            DramaDataCenter.getInstance().observeStatistics(CanNotUseTicketStatsCallback(this, episode))
        }
        unlockDramaDialog.gotoMemberRunnable = InnerBuyRunnable(this, episode)
        unlockDramaDialog.closeRunnable = Runnable {
            DramaDataCenter.getInstance().observeStatistics(CanNotUseTicketRewardStatsCallback(this, episode))
        }
        EventReporter.reportEventWithValue(dramaItem, moduleName, moduleOrder, searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        pauseScanRedPacked()
        DramaDataCenter.getInstance().hasExtraInfo(CanNotUseTicketCheckCallback(this, episode))
    }

    /**
     * Pause and resume both go through fetchTicketRule with fixed listener objects. They are
     * called in pairs around dialogs, red-packet views and app background/foreground changes.
     */
    internal fun pauseScanRedPacked() {
        DramaDataCenter.getInstance().fetchTicketRule(PauseScanKeywordListener)
    }

    internal fun resumeScanRedPacked() {
        DramaDataCenter.getInstance().fetchTicketRule(ResumeScanRedPacketCallback)
    }

    /**
     * Hides loading, then opens the success dialog only after the ticket rule has been fetched.
     */
    override fun addMovieTicketSuccess(userProfile: UserProfile, currentEpisode: Int, episode: DramaRecord.Episode) {
        hideLoading()
        DramaDataCenter.getInstance().fetchTicketRule {
            successMovieTicketDramaDialog(MovieTicketDialogCallback(userProfile, this, episode))
        }
    }

    /**
     * Exposes this activity through the listener interface.
     */
    override val activity: Activity
        get() = this

    /**
     * Re-exposes the base presenter as internal so helper classes in the package can call it.
     */
    internal val presenter: DramaPlayPresenter get() = super.presenter

    override fun newBasePresenter(): DramaPlayPresenter {
        return DramaPlayPresenter(this)
    }

    /**
     * showLoading delays the dialog by 300 ms, so a hideLoading call within that time keeps it
     * from ever appearing. The null profile distinguishes this request from the refetches in
     * onNewIntent and onResume.
     */
    fun checkUseMovieTicket(episode: DramaRecord.Episode) {
        showLoading("")
        presenter.fetchEpisodeDetail(episode, null)
    }

    /**
     * The views are looked up lazily, after setContentView. The !! throws if the layout lacks the
     * id.
     */
    internal val flUseMovieTicket by lazy {
        findViewById<ViewGroup>(R.id.flUseMovieTicketLotteryWithdrawAndLevel)!!
    }

    internal val flUseMovieTicketCommonUser by lazy {
        findViewById<ViewGroup>(R.id.flUseMovieTicketCommonUserLotteryWithdrawAndLevel)!!
    }

    internal val flUseMovieTicketLotteryAndLevelWithdrawUser by lazy {
        findViewById<ViewGroup>(R.id.flUseMovieTicketLotteryAndLevelWithdrawUser)!!
    }

    internal val tvFlUseMovieTicketLotteryAndLevelWithdrawUser by lazy {
        findViewById<TextView>(R.id.tvFlUseMovieTicketLotteryAndLevelWithdrawUser)!!
    }

    internal val flAni by lazy {
        findViewById<FrameLayout>(R.id.flAni)!!
    }

    internal val dramaBalanceView by lazy {
        findViewById<DramaBalanceView>(R.id.dramaBalanceView)!!
    }

    internal val ivDramaPlayLockEpisode by lazy {
        findViewById<View>(R.id.ivDramaPlayLockEpisode)!!
    }

    /**
     * A single PlayEventListener instance, handed to either fragment kind by
     * initDramaPlayFragment.
     */
    private var dramaPlayCallBack : DramaPlayCallBack = PlayEventListener(this)

    private val doubleItRedEnvelopeViewLargePayoutsModel by lazy {
        findViewById<DoubleItRedEnvelopeView>(R.id.doubleItRedEnvelopeViewLargePayoutsModel)!!
    }

    private val doubleItRedEnvelopeViewLargeRebateModel by lazy {
        findViewById<RadarRedPacketsView>(R.id.doubleItRedEnvelopeViewLargeRebateModel)!!
    }

    override fun statusBarMColor(): Int {
        return R.color.color_000000
    }

    override fun statusBarColor(): Int {
        return statusBarMColor()
    }

    override fun titleBarOptions(): TitleBarOptions? {
        return null
    }

    override fun isNeedTranslateBar(): Boolean {
        return false
    }

    /**
     * A linked set keeps each view once even if it is added twice. onDestroy cancels every view
     * still in it.
     */
    private val animations = linkedSetOf<View>()
    private val animationsHashMap = hashMapOf<View, AnimatorSet>()

    /**
     * Runs on the UI thread because it configures views. Showing the view pauses scanning, and the
     * dismiss, give-up, dialog-show and success-dismiss listeners resume it. All listeners are
     * attached before start(progressRedpackBean).
     */
    override fun applyProgressRedpackBean(progressRedpackBean: ProgressRedpack) {
        ThreadUtils2.runOnUiThread {
            doubleItRedEnvelopeViewLargePayoutsModel.setDialogDismissListener {
                resumeScanRedPacked()
            }

            doubleItRedEnvelopeViewLargePayoutsModel.videoRequester = ProgressRedpackRequestCallback(this, progressRedpackBean)

            doubleItRedEnvelopeViewLargePayoutsModel.giveUpListener = {
                resumeScanRedPacked()
            }

            doubleItRedEnvelopeViewLargePayoutsModel.showListener = {
                pauseScanRedPacked()
                true
            }

            doubleItRedEnvelopeViewLargePayoutsModel.closeListener = {
                true
            }

            doubleItRedEnvelopeViewLargePayoutsModel.watchVideoListener = {
            }

            doubleItRedEnvelopeViewLargePayoutsModel.setDialogShowListener {
                resumeScanRedPacked()
            }

            doubleItRedEnvelopeViewLargePayoutsModel.setVideoCompleteListener {
            }

            doubleItRedEnvelopeViewLargePayoutsModel.setSuccessDismissListener {
                resumeScanRedPacked()
            }

            doubleItRedEnvelopeViewLargePayoutsModel.setBalanceUpdateListener {
            }

            doubleItRedEnvelopeViewLargePayoutsModel.start(progressRedpackBean)
        }
    }

    /**
     * Runs on the UI thread. Starting pauses scanning and dismissing resumes it. The ad loader and
     * watch handler get this activity, and setRedPacket is called last, after every listener is
     * set.
     */
    override fun applyRadarRedpackBean(radarRedpackBean: RadarRedpackBean) {
        ThreadUtils2.runOnUiThread {
            doubleItRedEnvelopeViewLargeRebateModel.startListener = {
                pauseScanRedPacked()
            }

            doubleItRedEnvelopeViewLargeRebateModel.dismissListener = {
                resumeScanRedPacked()
            }

            doubleItRedEnvelopeViewLargeRebateModel.fanliClickListener = RadarRedpackAdLoader(this)

            doubleItRedEnvelopeViewLargeRebateModel.statusListener = { status, fanyongMoney ->
            }

            doubleItRedEnvelopeViewLargeRebateModel.errorListener = {
            }

            doubleItRedEnvelopeViewLargeRebateModel.validCacheListener = {
            }

            doubleItRedEnvelopeViewLargeRebateModel.awardListener = {
            }

            doubleItRedEnvelopeViewLargeRebateModel.goListener = {
            }

            doubleItRedEnvelopeViewLargeRebateModel.closeListener = {
            }

            doubleItRedEnvelopeViewLargeRebateModel.balanceNumListener = {
            }

            doubleItRedEnvelopeViewLargeRebateModel.doubleListener = { _, _, _ ->
            }

            doubleItRedEnvelopeViewLargeRebateModel.progressListener = { _, _ ->
            }

            doubleItRedEnvelopeViewLargeRebateModel.fanliListener = { _, _, _ ->
            }

            doubleItRedEnvelopeViewLargeRebateModel.addBalanceListener = { _, _, _ ->
            }

            doubleItRedEnvelopeViewLargeRebateModel.watchVideoHandler = RadarRedpackPlayAction(this, radarRedpackBean)

            doubleItRedEnvelopeViewLargeRebateModel.balanceChangeListener = { _, _ ->
            }

            doubleItRedEnvelopeViewLargeRebateModel.finishCallback = {
            }

            doubleItRedEnvelopeViewLargeRebateModel.videoReadyListener = {
            }

            doubleItRedEnvelopeViewLargeRebateModel.setRedPacket(radarRedpackBean)
        }
    }

    /**
     * Copies the award fields into a fresh UserProfile so the success dialog can take the same
     * type it uses elsewhere, then asks for the dialog through DialogReadyCallback.
     */
    override fun receiveAward1Success(position: Int, receiveAwardBean: ReceiveAwardBean) {
        val userProfile = UserProfile()
        userProfile.name = receiveAwardBean.name
        userProfile.avatarUrl = receiveAwardBean.avatarUrl
        userProfile.awardExp = receiveAwardBean.awardExp
        userProfile.userExp = receiveAwardBean.userExp
        userProfile.userType = receiveAwardBean.userType
        userProfile.userLevel = receiveAwardBean.userLevel
        userProfile.awardBalance = receiveAwardBean.awardBalance
        userProfile.balance = receiveAwardBean.balance
        userProfile.totalBalance = receiveAwardBean.totalBalance
        userProfile.dataCenterInfo = receiveAwardBean.dataCenterInfo
        successMovieTicketDramaDialog(DialogReadyCallback(userProfile, this))
    }

    /**
     * Unregisters the app-status listener and reports an event, then cancels every tracked banner
     * animation, clears flAni, and resets or destroys the red-packet views. It clears both
     * handlers so no delayed show, hide or dot step runs after destruction. super.onDestroy runs
     * last.
     */
    override fun onDestroy() {
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        EventReporter.reportEventWithStatus(dramaItem, moduleName, moduleOrder, searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        for (viewAnimator in animations) {
            viewAnimator.animate()?.cancel()
        }
        flAni.removeAllViews()
        animations.clear()
        doubleItRedEnvelopeViewLargePayoutsModel.reset()
        doubleItRedEnvelopeViewLargeRebateModel.destroy()
        EventBus.getDefault().unregister(this)
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Sets the first hint and starts the dot loop. Any exception is swallowed, so a failure leaves
     * no dialog.
     */
    internal fun showLoadingWithAni() {
        try {
            loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (e: Exception) {
        }
    }

    // Appends a dot to the hint every 300 ms, starting over once the marker text is reached.
    private fun loadingV2DialogTitle() {
        // Each step posts the next one, so the loop runs every 300 ms until showLoading,
        // hideLoading or onDestroy clears the handler. The hint grows "X", "X.", "X.." until it
        // contains the marker text, then restarts. show() is called on every step.
        loadingV2DialogHandler.postDelayed({
            loadingV2DialogTitleNew = if (loadingV2DialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                "$loadingV2DialogTitleNew."
            }
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2Dialog.show()
            loadingV2DialogTitle()
        } , 300L)
    }

    /**
     * The dialog appears after 300 ms and is hidden 1000 ms after the latest call, because each
     * call clears the earlier timer. Calls at t=0 and t=600 hide the dialog at t=1600.
     */
    internal fun showLoadingAutoHide(title: String) {
        showLoading(title)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.postDelayed({
            hideLoading()
        }, 1000L)
    }

    /**
     * Clears any pending show or dot loop, then shows the dialog with this title after 300 ms.
     */
    internal fun showLoading(title: String) {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(title)
                loadingV2Dialog.show()
            }, 300L)
        } catch (e: Exception) {
        }
    }

    /**
     * Pending shows are removed before dismissing, so a show queued less than 300 ms ago cannot
     * reopen the dialog.
     */
    internal fun hideLoading() {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * Errors take the same path as a failed reward.
     */
    override fun addMovieTicketError(errorMsg: String, currentEpisode: Int, episode: DramaRecord.Episode) {
        dramaRewardArrivedFail(episode)
    }

    /**
     * Marks the current drama's finish award as received when a drama is loaded, posts
     * PlayPosition(0), then lets refreshIfStale call AddMovieTicketByOverSuccessCallback.
     */
    override fun addMovieTicketByOverSuccess(userProfile: UserProfile, movieTicket: Int) {
        dramaItem.let {
            if(it!=null) {
                it.receiveFinishAwardNo = 1
            }
        }
        EventBus.getDefault().post(PlayPosition(0))
        DramaDataCenter.getInstance().refreshIfStale(AddMovieTicketByOverSuccessCallback(this, userProfile))
    }

    /**
     * Delivered on the main thread. Only index -1 shows the auto-hiding loader; every other index
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showLoadingEvent(playItem: PlayItem) {
        if (playItem.index == -1) showLoadingAutoHide(playItem.title)
    }

    /**
     * The listener is app-wide, so hash codes are compared to react only when this activity
     * changes foreground state.
     */
    private val onAppStatusChangedListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity) {
            if (this@DramaPlayActivity.hashCode() == activity.hashCode()) {
                resumeScanRedPacked()
            }
        }

        override fun onBackground(activity: Activity) {
            if (this@DramaPlayActivity.hashCode() == activity.hashCode()) {
                pauseScanRedPacked()
            }
        }
    }

    /**
     * Resumes the balance view and both red-packet views. A pending withdraw-guide flag is
     * consumed once and runs the same steps as the from == 1 branch of onNewIntent.
     */
    override fun onResume() {
        super.onResume()
        dramaBalanceView.onFinish()
        doubleItRedEnvelopeViewLargePayoutsModel.resumeCirque()
        doubleItRedEnvelopeViewLargeRebateModel.resumeWatch()
        if (needDealWithdrawGuideEvent) {
            needDealWithdrawGuideEvent = false
            dramaBalanceView.onFinish()
            EventBus.getDefault().post(PlayPosition(1))
            if (isWithdrawGuideTest3CurrentEpisode != null && isWithdrawGuideTest3CurrentMovieTicketBalanceBean != null) {
                presenter.fetchEpisodeDetail(isWithdrawGuideTest3CurrentEpisode!!, isWithdrawGuideTest3CurrentMovieTicketBalanceBean!!)
            }
        }
    }

    /**
     * Counterpart of onResume for the two red-packet views.
     */
    override fun onPause() {
        super.onPause()
        doubleItRedEnvelopeViewLargePayoutsModel.pauseCirque()
        doubleItRedEnvelopeViewLargeRebateModel.pauseWatch()
    }

    /**
     * Only records the event. The work is deferred to onResume, when this activity is back in
     * front.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun withdrawGuideEvent(event: FloatWindowCloseEvent) {
        needDealWithdrawGuideEvent = true
    }

    /**
     * Events the fragments report through dramaPlayCallBack, which is implemented by
     * PlayEventListener.
     */
    interface DramaPlayCallBack{
        fun onPlayerReady()
        fun onEpisodeSelected(index: Int)
        fun onEpisodeLocked(episode: DramaRecord.Episode)
        fun onDramaChanged(drama: DramaRecord)
        fun onPlayCompleted()
        fun onEpisodeUnlocked(episode: DramaRecord.Episode)
        fun onDramaLoaded(drama: DramaRecord)
        fun onProgressChanged(progress: Int)
        fun onDramaEnded()
        fun onPlayPaused()
    }
}
