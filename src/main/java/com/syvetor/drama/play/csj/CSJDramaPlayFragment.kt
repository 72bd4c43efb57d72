/*
 * Runs a short-drama player screen: it asks its presenter for the drama record by dramaId, fills
 * the title, status and episode labels, and adds the player fragment supplied by a DpWidget into
 * fl_container. A PlayerEventListener built per drama measures watched time in
 * cumulativeViewsMiss, with startPlayTimeByRecord marking the start of the current running
 * stretch. That progress is saved when the app goes to background and when the view is destroyed,
 * and the first play jumps back to it. Locked episodes are gated by isNeedBlock and
 * showAdIfNeeded, and dramaRewardArrived completes the stored ad callback. Pause and resume arrive
 * as PlayPosition events over EventBus.
 */
package com.syvetor.drama.play.csj

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.syvetor.basis.componentprovider.thridggsdk.DpWidget
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.datacenter.DramaRecord.Episode
import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.PlayPosition
import com.syvetor.drama.play.SelectEpisodeDialog
import com.syvetor.drama.util.AppConfig
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.DramaStateCache
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DramaInfo
import unnamed.EventReporter
import unnamed.FileLogWriter
import unnamed.PlayerEventListener
import unnamed.SettingsStore
import unnamed.ThreadUtils2

/**
穿山甲
 */
class CSJDramaPlayFragment : BasePresenterFragment2<CsjDramaPresenter>(), DramaPlayView {
    /**
     * Set only when requestDramaDetailResult gets a non-null record; before that it stays null,
     * and onDestroyView and onBackground still pass it to savePlayProgress.
     */
    private var dramaItem: DramaRecord? = null
    /**
     * Each lazy lookup runs once against the view present at first use; if first touched while
     * view is null, that null is kept for the life of this fragment instance.
     */
    private val dramaTitle by lazy { view?.findViewById<TextView>(R.id.drama_title) }
    private val dramaEpisode by lazy { view?.findViewById<TextView>(R.id.drama_episode) }
    private val dramaEpisodeDesc by lazy { view?.findViewById<TextView>(R.id.drama_episode_desc) }
    private val dramaStatus by lazy { view?.findViewById<TextView>(R.id.drama_status) }
    private val flBottom by lazy { view?.findViewById<ViewGroup>(R.id.fl_bottom) }
    private val selectEpisode by lazy { view?.findViewById<TextView>(R.id.select_episode) }
    private val flBottom2 by lazy { view?.findViewById<ViewGroup>(R.id.fl_bottom2) }
    private val dramaEpisodeTitle by lazy { view?.findViewById<TextView>(R.id.drama_episode_title) }
    private val dramaEpisodeTotal by lazy { view?.findViewById<TextView>(R.id.drama_episode_total) }
    private val selectEpisode2 by lazy { view?.findViewById<TextView>(R.id.select_episode2) }
    private val dramaEpisodeMoreMoney by lazy {
        view?.findViewById<TextView>(
            R.id.drama_episode_more_money
        )
    }
    /**
     * Assigned in requestDramaDetailResultDpWidget; until then every player call made through it
     * here does nothing.
     */
    internal var gzDPWidget: DpWidget? = null
    private val ivArrow by lazy { view?.findViewById<ImageView>(R.id.iv_arrow) }
    private val topDramaEpisode by lazy { view?.findViewById<TextView>(R.id.top_drama_episode) }
    /**
     * Resolved at construction and used as the top margin of ivArrow and topDramaEpisode.
     */
    private val dp16 = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_16)
    private val dp62 = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_62)
    /**
     * Passed to the presenter in lazyFetchData; an empty string is sent as is.
     */
    @JvmField
    var dramaId = ""
    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_csj_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Picks which bottom bar to show, e.g. mode 2 shows flBottom2 and mode 0 shows flBottom;
        // the bar not chosen is left as it is.
        DramaStateCache.requestFirstFlagAndMode { flag, open, mode ->
            // mode 为 1、2、3 时使用第二套底部栏
            val viewShow: ViewGroup?
            if (mode == 1 || mode == 2 || mode == 3) {
                viewShow = flBottom2
            } else {
                viewShow = flBottom
            }
            viewShow?.let {
                it.visibility = View.VISIBLE
                // Posting waits for layout so height is the measured value; with a visible
                // navigation bar a 200px bar and a 48px dimension end up 152px.
                it.post {
                    val activity = activity
                    if (activity != null && BarUtils.isNavBarVisible(activity.window)) {
                        it.layoutParams.height =
                            it.height - DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_16)
                        it.requestLayout()
                    }
                }
            }
        }
        // Paired with unregister in onDestroyView, so videoStatusChange only receives PlayPosition
        // events while the view exists.
        EventBus.getDefault().register(this)
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)
        // Example: open with level 2 gives dp62; open with level 1, or closed at any level, keeps
        // dp16.
        DramaDataCenter.getInstance().checkLotteryWithdrawWithLevel { isOpen, lotteryAccLevel ->
            // 开启且档位为 2 时加大顶部边距
            var dp = dp16;
            if (isOpen && lotteryAccLevel == 2) {
                dp = dp62;
            }

            ivArrow?.post {
                with(ivArrow!!) {
                    (layoutParams as FrameLayout.LayoutParams).topMargin = dp
                    requestLayout();
                }
            }
            topDramaEpisode?.post {
                with(topDramaEpisode!!) {
                    (layoutParams as FrameLayout.LayoutParams).topMargin = dp
                    requestLayout();
                }
            }
        }

        ivArrow?.setOnClickListener {
            closeOnClick()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        gzDPWidget?.destroy()
        EventBus.getDefault().unregister(this)
        // startPlayTimeByRecord of 0 means the count is stopped; otherwise the running stretch is
        // added before the total is saved.
        if (startPlayTimeByRecord > 0) cumulativeViewsMiss += SystemClock.elapsedRealtime() - startPlayTimeByRecord
        SettingsStore.savePlayProgress(dramaItem, cumulativeViewsMiss);
        // Removes a pending finish runnable so it cannot run after the view is gone.
        viewDramaFinishRunnable?.let {
            ThreadUtils2.removeFromUiThread(it)
        }
    }

    /**
     * Only starts the request; the record comes back through requestDramaDetailResult and the
     * player through requestDramaDetailResultDpWidget.
     */
    override fun lazyFetchData() {
        FileLogWriter.writeLog(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ), StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        FileLogWriter.writeLog(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ), StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        presenter.requestDramaDetail(dramaId)
    }

    override fun newBasePresenter(): CsjDramaPresenter {
        return CsjDramaPresenter(this)
    }

    /**
     * On a null record it shows toasts and backs out; otherwise it notifies the callback, stores
     * the record, wires the episode button, fills the labels, loads the video and sets shareUrl,
     * in that order.
     */
    override fun requestDramaDetailResult(dramaItem: DramaRecord?) {
        FileLogWriter.writeLog(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ), StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + (dramaItem == null)
        )
        if (dramaItem == null) {
            // Debug builds show one extra toast before the common one.
            if (AppContextHolder.isDebug()) {
                ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
            activity?.onBackPressed();
            return;
        }
        this.dramaPlayCallBack?.onDramaLoaded(dramaItem)
        this.dramaItem = dramaItem
        dramaItem.dramaId = dramaItem.dramaId
        FileLogWriter.writeLog(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ), StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + (selectEpisode == null)
        )
        // The chosen button posts PlayPosition(0), which pauses playback through
        // videoStatusChange, before opening the dialog; the dialog's last lambda posts
        // PlayPosition(1) to resume, and the other lambda reports onDramaChanged.
        DramaStateCache.requestFirstFlagAndMode { flag, open, mode ->
            // mode 为 1、2、3 时使用第二个选集按钮
            val viewShow: TextView?
            if (mode == 1 || mode == 2 || mode == 3) {
                viewShow = selectEpisode2
            } else {
                viewShow = selectEpisode
            }
            viewShow?.let {
                it.setOnClickListener {
                    EventReporter.reportEventType56(
                        dramaItem,
                        moduleName,
                        moduleOrder,
                        searchKeywords
                    )
                    EventBus.getDefault().post(PlayPosition(0));
                    val activity = activity
                    if (activity != null) {
                        SelectEpisodeDialog.create(
                            activity,
                            dramaItem,
                            DetailResultCallback(this@CSJDramaPlayFragment, dramaItem),
                            {
                                dramaPlayCallBack?.onDramaChanged(dramaItem)
                            },
                            {
                                EventBus.getDefault().post(PlayPosition(1))
                            }
                        );
                    }
                }
            }


        }
        val title = dramaItem.dpDrama.title
        dramaTitle?.text = title
        // Status 0 selects the first label; every other status selects the second.
        dramaStatus?.text = if (dramaItem.dpDrama.status == 0) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        dramaEpisode?.text = "" + dramaItem.dpDrama.current
        topDramaEpisode?.text = "" + dramaItem.dpDrama.current
        // Both branches build from title and totalEpisodes; only status 0 puts a "·" between them,
        // with the decoded text after the count.
        dramaEpisodeDesc?.text = "" + if (dramaItem.dpDrama.status == 0) {
            dramaItem.dpDrama.title + "·" + dramaItem.dpDrama.totalEpisodes + "" + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        } else {
            dramaItem.dpDrama.title + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + dramaItem.dpDrama.totalEpisodes + "集"
        }

        dramaEpisodeTitle?.text = dramaItem.dpDrama.title
        dramaEpisodeTotal?.text = if (dramaItem.dpDrama.status == 0) {
            "${dramaItem.dpDrama.totalEpisodes}" + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + dramaItem.dpDrama.totalEpisodes + ""
        }
        // The amount is totalEpisodes times gold, truncated toward zero: 60 episodes at 0.5 shows
        // 30.
        DramaDataCenter.getInstance().fetchBalance { gold: Double ->
            dramaEpisodeMoreMoney?.also { rateView ->
                rateView.text =
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) + (dramaItem.dpDrama.totalEpisodes * gold).toInt() + ""
            }
        }
        // With no context (fragment detached) the video is not loaded.
        this.context?.let { it1 -> presenter.loadDramaVideo(it1, dramaItem) }
        // shareUrl starts as sessionId; a pending episode in DramaDataCenter overrides it and is
        // then cleared, so only this load consumes it.
        dramaItem.shareUrl = sessionId;
        if (DramaDataCenter.getInstance().episode != null) {
            this.dramaItem?.shareUrl = DramaDataCenter.getInstance().episode?.shareUrl;
            DramaDataCenter.getInstance().episode = null;
        } else {
            this.dramaItem?.shareUrl = dramaItem.shareUrl;
        }
        // Shares the loaded record with DramaDataCenter.
        DramaDataCenter.getInstance().cachedTickets = this.dramaItem
        DramaNotificationManagement.getInstance().observeActiveVibrate()
    }

    override fun closeOnClick() {
        this.dramaPlayCallBack?.onPlayPaused()
    }

    /**
     * elapsedRealtime when the finish countdown last (re)started; onVideoPause uses it to shrink
     * currentViewFinishEpisode.
     */
    private var startPlayTime: Long = 0
    /**
     * elapsedRealtime at which the current watched stretch began; 0 means counting is stopped.
     */
    private var startPlayTimeByRecord: Long = 0
    /**
     * Milliseconds watched in the current episode; reset in onVideoPlay and saved through
     * SettingsStore.
     */
    var cumulativeViewsMiss: Long = 0;
    /**
     * Keeps the continueEntrance report in onVideoContinue to at most once, and onVideoPlay sets
     * it so that report is skipped after a normal play.
     */
    private var callContinueEntrance = false;
    private var endPlayTime: Long = 0;
    /**
     * Remaining milliseconds before viewDramaFinishRunnable should run; null means no countdown, a
     * negative value means it is overdue.
     */
    var currentViewFinishEpisode: Long? = null;
    var dramaPlayCallBack: DramaPlayActivity.DramaPlayCallBack? = null;
    var viewDramaFinishRunnable: Runnable? = null;
    @JvmField
    var moduleName = ""
    @JvmField
    var searchKeywords = ""
    @JvmField
    var continueEntrance = ""
    @JvmField
    var moduleOrder = 0;
    /**
     * The listener captures drama, so its callbacks update that record rather than dramaItem.
     */
    override fun createPlayerEventListener(drama: DramaRecord): PlayerEventListener {
        return object : PlayerEventListener() {
            /**
             * Example: seeking to 45000 while playing sets the count to 45000 and restarts the
             * stretch now; while paused the stretch stays stopped.
             */
            override fun onSeek(index: Int, startSeek: Long) {
                super.onSeek(index, startSeek)
                cumulativeViewsMiss = startSeek;
                if (startPlayTimeByRecord > 0) startPlayTimeByRecord = SystemClock.elapsedRealtime();
            }

            /**
             * A cast failure is swallowed and leaves current unchanged, yet both labels are still
             * set from the map value, which reads "null" when the key is absent.
             */
            override fun onDramaStart(index: Int, pic: Map<String, Any>?) {
                super.onDramaStart(index, pic)
                viewDramaFinishRunnable?.let {
                    ThreadUtils2.removeFromUiThread(it)
                }
                drama.serialNo?.let {
                    EventReporter.reportEventWithCount(
                        drama,
                        moduleName,
                        moduleOrder,
                        searchKeywords
                    )
                }
                pic?.let {
                    try {
                        drama.dpDrama.current =
                            pic[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                        if (drama.serialNo != null) {
                            DramaNotificationManagement.getInstance().observeVibrate()
                        }
                    } catch (e: Exception) {
                    }

                    dramaEpisode?.text =
                        "" + pic[StringDecoder.decode(byteArrayOf(), byteArrayOf())] + ""
                    topDramaEpisode?.text =
                        "" + pic[StringDecoder.decode(byteArrayOf(), byteArrayOf())] + ""
                }
            }


            /**
             * Runs when an episode starts playing; it resets the count, applies the one-time jump,
             * starts ticket checks and honours a pending pause.
             */
            override fun onVideoPlay(pic: Map<String, Any>?) {
                super.onVideoPlay(pic)
                pic?.let {
                    try {
                        drama.dpDrama.current =
                            pic[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                    } catch (e: Exception) {
                    }
                }
                this@CSJDramaPlayFragment.dramaPlayCallBack?.onEpisodeSelected(drama.dpDrama.current)

                callContinueEntrance = true;
                cumulativeViewsMiss = 0;
                startPlayTimeByRecord = SystemClock.elapsedRealtime();
                // 首次回调时跳到上次保存的播放进度（回退 3 秒）
                if (needAutoJumpCumulativeViewsMiss) {
                    val lastPlayDuration =
                        SettingsStore.loadPlayProgress(drama);
                    if (lastPlayDuration > 0 && !AppConfig.instance.matchesSessionKey()) {
                        gzDPWidget?.let {
                            val totalDuration = lastPlayDuration - 3000L;
                            it.playEpisode(
                                it.getCurrentEpisode() - 1,
                                (totalDuration)
                            )
                            cumulativeViewsMiss = totalDuration
                            startPlayTimeByRecord = SystemClock.elapsedRealtime();
                        }
                    }
                    needAutoJumpCumulativeViewsMiss = false
                }

                currentViewFinishEpisode = null;
                viewDramaFinishRunnable?.let {
                    ThreadUtils2.removeFromUiThread(it)
                }
                startPlayTime = SystemClock.elapsedRealtime();
                val current = drama.dpDrama.current
                // serialNo now follows the playing episode, which onVideoCompletion compares with
                // totalEpisodes; dramaId is overwritten with continueEntrance.
                drama.serialNo = current;
                drama.dramaId = continueEntrance;
                // The trailing lambda removes every hasUnLockList entry for this episode, so
                // isNeedBlock falls back to drama.isEpisodeLocked for it.
                drama.dpDrama?.also { dramaInfo ->
                    DramaDataCenter.getInstance().fetchTickets(
                        drama,
                        dramaInfo.dramaId,
                        current,
                        1,
                        dramaInfo.title,
                        dramaInfo.type,
                        1,
                        UnlockEpisodeCallback(this@CSJDramaPlayFragment, drama, current),
                        {
                            hasUnLockList.removeAll { episode -> episode?.episodeIndex == current }
                        }
                    )
                }
                // Both indexes are fixed at play time, so the price callback only sets serialNo
                // when the map index equalled current.
                pic?.let {
                    try {
                        val episodeIndex =
                            pic[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                        DramaDataCenter.getInstance().fetchPrice {
                            if (episodeIndex == current) {
                                drama.serialNo = episodeIndex
                            }
                        }
                    } catch (e: Exception) {
                    }

                }
                // needPauseVideo is set by a delayed pauseVideo runnable; a play that starts
                // afterwards is paused once more and the flag cleared.
                if (needPauseVideo) {
                    pauseVideo();
                    needPauseVideo = false;
                }
            }

            override fun onVideoContinue(pic: Map<String, Any>?) {
                super.onVideoContinue(pic)

                // After a pause startPlayTimeByRecord is 0, so nothing is added; the stretch then
                // restarts now.
                if (startPlayTimeByRecord > 0) cumulativeViewsMiss += SystemClock.elapsedRealtime() - startPlayTimeByRecord

                startPlayTimeByRecord = SystemClock.elapsedRealtime();

                startPlayTime = SystemClock.elapsedRealtime();
                // A negative remaining time runs the finish runnable at once and returns, skipping
                // both reports below; otherwise it is posted after the remaining delay.
                viewDramaFinishRunnable?.let {
                    val finishEpisode = currentViewFinishEpisode
                    if (finishEpisode != null) {
                        if (finishEpisode < 0) {
                            viewDramaFinishRunnable?.run()
                            return
                        }
                        ThreadUtils2.postOnUiThreadDelayed(
                            viewDramaFinishRunnable,
                            finishEpisode
                        )
                    }
                }
                // passiveResume is set by resumeVideo, so a resume requested through PlayPosition
                // is reported once.
                if (passiveResume) {
                    EventReporter.reportEventType54(
                        drama,
                        moduleName,
                        moduleOrder,
                        searchKeywords
                    )
                    passiveResume = false;
                }
                // Reports only when a continueEntrance is set and no onVideoPlay has happened yet,
                // then blocks repeats.
                if (!TextUtils.isEmpty(continueEntrance) && !callContinueEntrance) {
                    EventReporter.reportEventType54(
                        drama,
                        moduleName,
                        moduleOrder,
                        searchKeywords
                    )
                    callContinueEntrance = true;
                }
            }

            override fun onVideoPause(pic: Map<String, Any>?) {
                super.onVideoPause(pic)
                // the paused time is not watched: count up to now, and stop the count until the video continues
                if (startPlayTimeByRecord > 0) cumulativeViewsMiss += SystemClock.elapsedRealtime() - startPlayTimeByRecord
                startPlayTimeByRecord = 0
                viewDramaFinishRunnable?.let {
                    ThreadUtils2.removeFromUiThread(it)
                }
                // Example: 10000 ms remaining with the countdown started 4000 ms ago leaves 6000.
                currentViewFinishEpisode?.let { finishEpisode ->
                    currentViewFinishEpisode =
                        finishEpisode - (SystemClock.elapsedRealtime() - startPlayTime);
                }
                // passivePause is set by pauseVideo, so only pauses it requested are reported.
                if (passivePause) {
                    EventReporter.reportEventType53(
                        drama,
                        moduleName,
                        moduleOrder,
                        searchKeywords
                    )
                    passivePause = false;
                }
            }

            override fun onVideoCompletion(pic: Map<String, Any>?) {
                super.onVideoCompletion(pic)
                // Completing the last episode (serialNo equal to totalEpisodes) hands over to
                // onDramaChanged.
                if (drama.serialNo == drama.dpDrama.totalEpisodes) {
                    dramaPlayCallBack?.onDramaChanged(drama)
                }
            }

            override fun isNeedBlock(
                dramaInfo: DramaInfo,
                index: Int,
                map: Map<String, Any>?
            ): Boolean {
                // Any hasUnLockList entry with a matching episodeIndex unblocks the episode;
                // otherwise the record decides.
                hasUnLockList.forEach {
                    if (it != null && it.episodeIndex != null && it.episodeIndex == index) {
                        return false;
                    }
                }
                return drama.isEpisodeLocked(index)
            }

            override fun showAdIfNeeded(
                dramaInfo: DramaInfo,
                callback: PlayerEventListener.ShowAdCallback,
                map: Map<String, Any>?
            ) {
                // The callback is stored and the activity notified only when the map holds an Int
                // index with a matching episode; on a null map, failed cast or unknown episode the
                // callback is neither kept nor called.
                map?.also { params ->
                    try {
                        val episodeIndex =
                            map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                        drama.getEpisode(episodeIndex)?.also { episode ->
                            showAdIfNeededCallback = callback
                            (this@CSJDramaPlayFragment).dramaPlayCallBack?.onEpisodeUnlocked(episode)
                        }
                    } catch (e: Exception) {
                    }

                }
            }

        }
    }
    /**
     * Holds one pending ad callback; a later showAdIfNeeded replaces it, and dramaRewardArrived
     * completes and clears it.
     */
    private var showAdIfNeededCallback: PlayerEventListener.ShowAdCallback? = null;
    override fun requestDramaDetailResultDpWidget(widget: DpWidget) {
        this.gzDPWidget = widget;
        val fragment = widget.getFragment() ?: return
        // commitAllowingStateLoss lets the add go through after state is saved, accepting that it
        // may be lost on restore.
        childFragmentManager.beginTransaction()
            .add(R.id.fl_container, fragment, "").commitAllowingStateLoss()
    }

    /**
     * Index 0 pauses; any other index resumes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(event: PlayPosition) {
        ThreadUtils2.runOnUiThread {
            if (event.index == 0) {
                pauseVideo();
            } else {
                resumeVideo();
            }

        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that first touches this lazy
     * value.
     */
    private val videoStatusChangeHandler: Handler by lazy {
        object : Handler() {

        }
    }
    private var passiveResume = false;
    /**
     * True until the first onVideoPlay, which uses it for the saved-progress jump.
     */
    private var needAutoJumpCumulativeViewsMiss = true
    private var passivePause = false;
    private fun pauseVideo() {
        // Clearing pending work first means a quick resumeVideo cancels this pause, and repeated
        // calls keep only the latest.
        videoStatusChangeHandler.removeCallbacksAndMessages(null)
        // After 100 ms the player fragment is paused and hidden, then again 100 ms later;
        // needPauseVideo is set to true whether or not the widget exists.
        videoStatusChangeHandler.postDelayed({
            gzDPWidget?.let {
                passivePause = true;
                needPauseVideo = false;
                (gzDPWidget?.getFragment())?.onPause();
                gzDPWidget?.getFragment()?.setUserVisibleHint(false);
                videoStatusChangeHandler.postDelayed({
                    passivePause = true;
                    needPauseVideo = false;
                    (gzDPWidget?.getFragment())?.onPause();
                    gzDPWidget?.getFragment()?.setUserVisibleHint(false);
                }, 100)

            }
            needPauseVideo = true
        }, 100)

    }

    private fun resumeVideo() {
        // Cancels any delayed pause still waiting, so a resume within 100 ms of a pause wins.
        videoStatusChangeHandler.removeCallbacksAndMessages(null)
        gzDPWidget?.let {
            passiveResume = true;
            (gzDPWidget?.getFragment())?.onResume();
            gzDPWidget?.getFragment()?.setUserVisibleHint(true);
        }
        needPauseVideo = false;
    }

    private var needPauseVideo = false;


    /**
     * Episodes treated as unlocked by isNeedBlock; fetchTickets' lambda drops entries for the
     * playing episode.
     */
    val hasUnLockList = mutableListOf<Episode?>();
    fun dramaRewardArrived(episode: Episode, userProfile: UserProfile?) {
        // Returns early when detached, so no callback or unlock is applied.
        if (isDetached) return;
        gzDPWidget?.setUnlockIndex(episode.episodeIndex)
        // Reports with the profile's data when a profile is given, else with dramaItem, then
        // verifies the reward and clears the callback; with no pending callback only the unlock
        // index and resume apply.
        showAdIfNeededCallback?.also {
            if (userProfile != null) {
                EventReporter.reportEventWithEpisode(
                    userProfile.dataCenterInfo,
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    userProfile
                )
            } else {
                EventReporter.reportEventWithEpisode(
                    dramaItem,
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    null
                )
            }
            it.onRewardVerified();
            showAdIfNeededCallback = null;
        }

        // Resumes and shows the player fragment after the reward.
        gzDPWidget?.let {
            (gzDPWidget?.getFragment())?.onResume();
            gzDPWidget?.getFragment()?.setUserVisibleHint(true);
        }

    }

    fun setLastLockDramaIndex() {
        // Sets the unlock index only when dramaItem, its dpDrama and its serialNo are all
        // non-null.
        dramaItem?.dpDrama?.also {
            dramaItem?.serialNo?.also {

                gzDPWidget?.setUnlockIndex(it.toInt());
            }
        }
    }

    /**
     * 当前应用切换状态监听
     */
    private val onAppStatusChangedListener: Utils.OnAppStatusChangedListener =
        object : Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity?) {
            }

            // Folds the running stretch into the total and restarts it now, so counting continues
            // in the background, then saves progress; onForeground does nothing.
            override fun onBackground(activity: Activity?) {
                if (startPlayTimeByRecord > 0) {
                    cumulativeViewsMiss += SystemClock.elapsedRealtime() - startPlayTimeByRecord;
                    startPlayTimeByRecord = SystemClock.elapsedRealtime();
                }
                SettingsStore.savePlayProgress(dramaItem, cumulativeViewsMiss)
            }

        }

    /**
     * Becomes the initial shareUrl of the loaded record.
     */
    var sessionId: String = ""
}
