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
import com.syvetor.basis.utils.ActivityWindowUtils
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
import unnamed.MainThreadRunner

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

        fun startKsDramaPlay(context: Context, ksState: KsState) {
            DramaDataCenter.getPrimarySession().ksState = ksState
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
                .navigation(context)
        }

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

    override fun initBeforeContentView() {
        super.initBeforeContentView()
        ActivityWindowUtils.init(this)
        BarUtils.setStatusBarVisibility(this, false)
        BarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.color_000000))
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    var dramaItem: DramaRecord? = null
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

    @JvmField
    var dramaSourceType: Int = 1

    private var csjDramaPlayFragment: CSJDramaPlayFragment? = null
    var ksDramaPlayFragment: KSDramaPlayFragment? = null

    private var needDealWithdrawGuideEvent = false

    override fun initView() {
        EventBus.getDefault().register(this)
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
            initDramaPlayFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_play_container, csjDramaPlayFragment!!)
                .setMaxLifecycle(csjDramaPlayFragment!!, Lifecycle.State.RESUMED)
                .commitAllowingStateLoss()
        } else {
            if (DramaDataCenter.getPrimarySession().ksAd == null) {
                if (AppContextHolder.isDebuggable()) {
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
        presenter.syncCurrentUrl()
        presenter.syncFallbackUrl()
        presenter.checkRedpackStatus()
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)
        if (from == 1) {
            dramaBalanceView.showBalance()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        initDramaPlayFragment()
        if (from == 1) {
            dramaBalanceView.showBalance()
            EventBus.getDefault().post(PlayPosition(1))
            if (isWithdrawGuideTest3CurrentEpisode != null && isWithdrawGuideTest3CurrentMovieTicketBalanceBean != null) {
                presenter.fetchEpisodeDetail(isWithdrawGuideTest3CurrentEpisode!!, isWithdrawGuideTest3CurrentMovieTicketBalanceBean!!)
            }
        }
    }

    private var sessionId = ""

    private fun initDramaPlayFragment() {
        csjDramaPlayFragment?.setDramaPlayCallBack(dramaPlayCallBack)
        csjDramaPlayFragment?.setSessionId(sessionId)
        ksDramaPlayFragment?.setDramaPlayCallBack(dramaPlayCallBack)
        ksDramaPlayFragment?.setSessionId(sessionId)
    }

    fun successMovieTicketDramaDialog(callBack : (PlayDialog) -> Unit) {
        DramaDataCenter.getPrimarySession().checkLotteryWithdrawWithLevel { level, _ ->
            if (level != null) {
                if (successMovieTicketDramaDialog != null && successMovieTicketDramaDialog!!.isShowing) {
                    return@checkLotteryWithdrawWithLevel
                }
                if (level.type == 1) {
                    successMovieTicketDramaDialog1.configForLevel(level)
                    successMovieTicketDramaDialog = successMovieTicketDramaDialog1 as PlayDialog
                } else {
                    successMovieTicketDramaDialog2.setupIconUrl(level.logoIcon)
                    successMovieTicketDramaDialog2.setupTitle(level.eventTitle)
                    successMovieTicketDramaDialog2.setupMovieTicketEnableToWithdrawBalance(level.dynamicRewardDescribe)
                    successMovieTicketDramaDialog = successMovieTicketDramaDialog2 as PlayDialog
                }
                callBack.invoke(successMovieTicketDramaDialog!!)
            }
        }

    }
    private var loadingV2DialogTitleNew = ""
    private val loadingV2DialogHandler by lazy { Handler() }
    private val loadingV2Dialog by lazy {
        LoadingV2Dialog(this)
    }

    private val loadingV2DialogNoADHandler by lazy { Handler() }

    private val unlockDramaDialog by lazy {
        UnlockDramaDialog(this)
    }

    private val successMovieTicketDramaDialog1 by lazy {
        SuccessMovieTicketDialog(this)
    }

    private val successMovieTicketDramaDialog2 by lazy {
        MovieTicketSuccessDialog(this)
    }
    private var successMovieTicketDramaDialog: PlayDialog? = null
    private val upLevelDramaDialog by lazy {
        UpLevelDramaDialog(this)
    }

    private val upLevelDramaDialogRunnable by lazy {
        Runnable {
            upLevelDramaDialog.show()
        }
    }

    private val dramaOverDramaDialog by lazy {
        DramaOverDramaDialog(this)
    }

    internal fun dramaRewardArrived(episode: DramaRecord.Episode,dialogData : UserProfile?) {
        csjDramaPlayFragment?.dramaRewardArrived(episode,dialogData)
        ksDramaPlayFragment?.dramaRewardArrived(episode,dialogData)
    }

    private fun dramaRewardArrivedFail(episode: DramaRecord.Episode) {
        if (ksDramaPlayFragment != null) {
            ksDramaPlayFragment?.dramaRewardArrivedFail(episode)
            return
        }
        if (AppConfig.getInstance().matchesDeviceKey()) {
            ivDramaPlayLockEpisode.visibility = View.VISIBLE
            ivDramaPlayLockEpisode.setOnClickListener {
                checkUseMovieTicket(episode)
            }
            ksDramaPlayFragment?.dramaRewardArrivedFail(episode)
        } else {
            csjDramaPlayFragment?.setLastLockDramaIndex()
        }
    }

    private var whenCanUserMovieTicketGotoWithdrawPage = false

    override fun canUserMovieTicket(episode: DramaRecord.Episode, dialogData : UserProfile?) {
        hideLoading()
        dramaRewardArrived(episode,dialogData)
        if (whenCanUserMovieTicketGotoWithdrawPage) {
            DramaRoutes.navigateWithConfig(this)
        }
        whenCanUserMovieTicketGotoWithdrawPage = false
        DramaDataCenter.getPrimarySession().fetchTicketRule {
            isWithdrawGuideTest3CurrentEpisode = episode
            isWithdrawGuideTest3CurrentMovieTicketBalanceBean = dialogData
        }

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
                flUseMovieTicketHideRunnable = hideRunnable
                flUseMovieTicket.postDelayed(hideRunnable, 5000L)
            }
        }).start()
    }

    protected var flUseMovieTicketHideRunnable: Runnable? = null

    override fun canNotUserMovieTicket(episode: DramaRecord.Episode) {
        EventBus.getDefault().post(PlayPosition(0))
        hideLoading()
        unlockDramaDialog.setOpenRunnable {
            DramaDataCenter.getPrimarySession().observeStatistics {
                canUserMovieTicket(episode, it)
            }
        }
        unlockDramaDialog.setGotoMemberRunnable(Runnable { checkUseMovieTicket(episode) })
        unlockDramaDialog.setCloseRunnable {
            DramaDataCenter.getPrimarySession().observeStatistics {
                dramaRewardArrivedFail(episode)
            }
        }
        EventReporter.reportEventWithValue(dramaItem, moduleName, moduleOrder, searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        pauseScanRedPacked()
        DramaDataCenter.getPrimarySession().hasExtraInfo {
            unlockDramaDialog.show()
        }
    }

    internal fun pauseScanRedPacked() {
        DramaDataCenter.getPrimarySession().fetchTicketRule { rule ->
            rule?.pauseScan()
        }
    }

    internal fun resumeScanRedPacked() {
        DramaDataCenter.getPrimarySession().fetchTicketRule { rule ->
            rule?.resumeScan()
        }
    }

    override fun addMovieTicketSuccess(userProfile: UserProfile, movieTicket: Int, episode: DramaRecord.Episode) {
        hideLoading()
        DramaDataCenter.getPrimarySession().fetchTicketRule {
            dramaRewardArrived(episode, userProfile)
        }
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun newBasePresenter(): DramaPlayPresenter {
        return DramaPlayPresenter(this)
    }

    fun checkUseMovieTicket(episode: DramaRecord.Episode) {
        showLoading("")
        presenter.fetchEpisodeDetail(episode, null)
    }

    protected val flUseMovieTicket by lazy {
        findViewById<ViewGroup>(R.id.flUseMovieTicketLotteryWithdrawAndLevel)
    }

    protected val flUseMovieTicketCommonUser by lazy {
        findViewById<ViewGroup>(R.id.flUseMovieTicketCommonUserLotteryWithdrawAndLevel)
    }

    protected val flUseMovieTicketLotteryAndLevelWithdrawUser by lazy {
        findViewById<ViewGroup>(R.id.flUseMovieTicketLotteryAndLevelWithdrawUser)
    }

    protected val tvFlUseMovieTicketLotteryAndLevelWithdrawUser by lazy {
        findViewById<TextView>(R.id.tvFlUseMovieTicketLotteryAndLevelWithdrawUser)
    }

    private val flAni by lazy {
        findViewById<FrameLayout>(R.id.flAni)
    }

    private val dramaBalanceView by lazy {
        findViewById<InnerBuyView>(R.id.dramaBalanceView)
    }

    private val ivDramaPlayLockEpisode by lazy {
        findViewById<View>(R.id.ivDramaPlayLockEpisode)
    }

    private var dramaPlayCallBack : DramaPlayCallBack = object : DramaPlayCallBack{
        override fun onPlayerReady() {
        }

        override fun onEpisodeSelected(index: Int) {
        }

        override fun onEpisodeLocked(episode: DramaRecord.Episode) {
            if (AppConfig.getInstance().matchesDeviceKey()) {
                checkUseMovieTicket(episode)
                ksDramaPlayFragment?.dramaRewardArrivedFail(episode)
            } else {
                dramaRewardArrivedFail(episode)
                csjDramaPlayFragment?.setLastLockDramaIndex()
            }
        }

        override fun onDramaChanged(drama: DramaRecord) {
        }

        override fun onPlayCompleted() {
        }

        override fun onEpisodeUnlocked(episode: DramaRecord.Episode) {
            hideLoading()
        }

        override fun onDramaLoaded(drama: DramaRecord) {
        }

        override fun onProgressChanged(progress: Int) {
        }

        override fun onDramaEnded() {
        }

        override fun onPlayPaused() {
        }
    }

    private val doubleItRedEnvelopeViewLargePayoutsModel by lazy {
        findViewById<DoubleItRedEnvelopeView>(R.id.doubleItRedEnvelopeViewLargePayoutsModel)
    }

    private val doubleItRedEnvelopeViewLargeRebateModel by lazy {
        findViewById<RadarRedPacketsView>(R.id.doubleItRedEnvelopeViewLargeRebateModel)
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

    private val animations = linkedSetOf<View>()
    private val animationsHashMap = hashMapOf<View, AnimatorSet>()

    override fun applyProgressRedpackBean(progressRedpackBean: ProgressRedpack) {
        MainThreadRunner.post {
            doubleItRedEnvelopeViewLargePayoutsModel.setDialogDismissListener {
                resumeScanRedPacked()
            }

            doubleItRedEnvelopeViewLargePayoutsModel.setVideoRequester {
                try {
                    val eventId = progressRedpackBean.tCashRedPacketProgressVideoEvents.firstOrNull()
                        ?.eventId
                    DramaDataCenter.getPrimarySession().requestProgressRedpackVideo(eventId!!,it)
                } catch (e : Exception) {
                }
                return@setVideoRequester null
            }

            doubleItRedEnvelopeViewLargePayoutsModel.setGiveUpListener {
                resumeScanRedPacked()
            }

            doubleItRedEnvelopeViewLargePayoutsModel.setShowListener {
                pauseScanRedPacked()
                true
            }

            doubleItRedEnvelopeViewLargePayoutsModel.setCloseListener {
                true
            }

            doubleItRedEnvelopeViewLargePayoutsModel.setWatchVideoListener {
            }

            doubleItRedEnvelopeViewLargePayoutsModel.setDialogShowListener {
                resumeScanRedPacked()
            }

            doubleItRedEnvelopeViewLargePayoutsModel.setVideoCompleteListener {
            }

            doubleItRedEnvelopeViewLargePayoutsModel.setDismissCompleteListener {
                resumeScanRedPacked()
            }

            doubleItRedEnvelopeViewLargePayoutsModel.setBalanceUpdateListener {
            }

            doubleItRedEnvelopeViewLargePayoutsModel.bindRedEnvelope(progressRedpackBean)
        }
    }

    override fun applyRadarRedpackBean(radarRedpackBean: RadarRedpackBean) {
        MainThreadRunner.post {
            doubleItRedEnvelopeViewLargeRebateModel.setStartListener {
                pauseScanRedPacked()
            }

            doubleItRedEnvelopeViewLargeRebateModel.setDismissListener {
                resumeScanRedPacked()
            }

            doubleItRedEnvelopeViewLargeRebateModel.setFanliClickListener {

            }

            doubleItRedEnvelopeViewLargeRebateModel.setStatusListener { status, fanyongMoney ->
            }

            doubleItRedEnvelopeViewLargeRebateModel.setErrorListener {
            }

            doubleItRedEnvelopeViewLargeRebateModel.setValidCacheListener {
            }

            doubleItRedEnvelopeViewLargeRebateModel.setAwardListener {
            }

            doubleItRedEnvelopeViewLargeRebateModel.setGoListener {
            }

            doubleItRedEnvelopeViewLargeRebateModel.setCloseListener {
            }

            doubleItRedEnvelopeViewLargeRebateModel.setBalanceNumListener {
            }

            doubleItRedEnvelopeViewLargeRebateModel.setDoubleListener {
            }

            doubleItRedEnvelopeViewLargeRebateModel.setProgressListener { _, _, _ ->
            }

            doubleItRedEnvelopeViewLargeRebateModel.setFanliListener { _, _, _ ->
            }

            doubleItRedEnvelopeViewLargeRebateModel.setAddBalanceListener { _, _, _ ->
            }

            doubleItRedEnvelopeViewLargeRebateModel.setDoubleResultListener { _, _ ->
            }

            doubleItRedEnvelopeViewLargeRebateModel.setScanStatusListener { _, _ ->
            }

            doubleItRedEnvelopeViewLargeRebateModel.setProgressUpdateListener { _, _ ->
            }

            doubleItRedEnvelopeViewLargeRebateModel.setWithdrawListener {
            }

            doubleItRedEnvelopeViewLargeRebateModel.bindRedEnvelope(radarRedpackBean)
        }
    }

    override fun receiveAward1Success(type: Int, receiveAwardBean: ReceiveAwardBean) {
        val userProfile = UserProfile()
        userProfile.movieTicketNum = receiveAwardBean.movieTicketNum
        userProfile.balance = receiveAwardBean.balance
        userProfile.withdrawAmount = receiveAwardBean.withdrawAmount
        userProfile.rewardAmount = receiveAwardBean.rewardAmount
        userProfile.rewardType = receiveAwardBean.rewardType
        userProfile.title = receiveAwardBean.title
        userProfile.subtitle = receiveAwardBean.subtitle
        userProfile.iconUrl = receiveAwardBean.iconUrl
        userProfile.description = receiveAwardBean.description
        userProfile.status = receiveAwardBean.status
        successMovieTicketDramaDialog {
            it.show()
        }
    }

    override fun onDestroy() {
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        EventReporter.reportEventWithStatus(dramaItem, moduleName, moduleOrder, searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        for (viewAnimator in animations) {
            viewAnimator.animate()?.cancel()
        }
        flAni.removeAllViews()
        animations.clear()
        doubleItRedEnvelopeViewLargePayoutsModel.onHostDestroy()
        doubleItRedEnvelopeViewLargeRebateModel.onHostDestroy()
        EventBus.getDefault().unregister(this)
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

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

    internal fun showLoadingAutoHide(title: String) {
        showLoading(title)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.postDelayed({
            hideLoading()
        }, 1000L)
    }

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

    internal fun hideLoading() {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {
        }
    }

    override fun addMovieTicketError(errorMsg: String, movieTicket: Int, episode: DramaRecord.Episode) {
        dramaRewardArrivedFail(episode)
    }

    override fun addMovieTicketByOverSuccess(userProfile: UserProfile, movieTicket: Int) {
        dramaItem.let {
            if(it!=null) {
                it.receiveFinishAwardNo = 1
            }
        }
        EventBus.getDefault().post(PlayPosition(0))
        DramaDataCenter.getPrimarySession().refreshIfStale {
            dramaOverDramaDialog.show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showLoadingEvent(playItem: PlayItem) {
        if (playItem.index == -1) showLoadingAutoHide(playItem.title)
    }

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

    override fun onResume() {
        super.onResume()
        dramaBalanceView.refreshBalance()
        doubleItRedEnvelopeViewLargePayoutsModel.onHostResume()
        doubleItRedEnvelopeViewLargeRebateModel.onHostResume()
        if (needDealWithdrawGuideEvent) {
            needDealWithdrawGuideEvent = false
            dramaBalanceView.showBalance()
            EventBus.getDefault().post(PlayPosition(1))
            if (isWithdrawGuideTest3CurrentEpisode != null && isWithdrawGuideTest3CurrentMovieTicketBalanceBean != null) {
                presenter.fetchEpisodeDetail(isWithdrawGuideTest3CurrentEpisode!!, isWithdrawGuideTest3CurrentMovieTicketBalanceBean!!)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        doubleItRedEnvelopeViewLargePayoutsModel.onHostPause()
        doubleItRedEnvelopeViewLargeRebateModel.onHostPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun withdrawGuideEvent(event: FloatWindowCloseEvent) {
        needDealWithdrawGuideEvent = true
    }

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
