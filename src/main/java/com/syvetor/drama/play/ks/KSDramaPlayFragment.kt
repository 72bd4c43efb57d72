/*
 * Hosts a short-drama player page created by the drama Ks service and routes its page, video and
 * interaction callbacks into the drama record, ticket fetches, event reports and the host
 * activity's callback. lazyFetchData builds the page only when DramaDataCenter holds a ksAd, then
 * mounts the page's fragment into the container. Each callback first goes through
 * refreshDramaItem, so dramaItem is set before it is used. Play start schedules a delayed runnable
 * that reports the episode as watched; pause shortens the remaining delay by the elapsed time and
 * resume posts it again. Unlock requests are held in rewardCallback until dramaRewardArrived or
 * dramaRewardArrivedFail answers them, and onDestroyView undoes the EventBus registration, cancels
 * the pending runnable and releases the service.
 */
package com.syvetor.drama.play.ks

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.PlayPosition
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventReporter
import unnamed.ThreadUtils2

class KSDramaPlayFragment : BasePresenterFragment2<KsDramaPresenter>(), DramaPlayListener {

    @JvmField
    var moduleName: String = ""

    @JvmField
    var moduleOrder: Int = 0

    @JvmField
    var searchKeywords: String = ""

    @JvmField
    var continueEntrance: String = ""

    var sessionId: String = ""

    /**
     * Holds the page created in lazyFetchData; here it is only used to mount the page's fragment.
     */
    private var loadTubeContentPage: GZKsContentPage.Page? = null
    /**
     * Time from elapsedRealtime when the watched report was last posted; pause subtracts the time
     * since then from the remaining delay.
     */
    private var startPlayTime = 0L
    private var endPlayTime = 0L

    var dramaPlayCallBack: DramaPlayActivity.DramaPlayCallBack? = null
    var dramaItem: DramaRecord? = null

    /**
     * Set by play start or by the first resume report, so the continue-entrance report in
     * onVideoPlayResume goes out at most once per fragment instance.
     */
    private var callContinueEntrance = false

    /**
     * Remaining delay before the watched report runs, treated as milliseconds because it is posted
     * as a delay and reduced by elapsedRealtime differences; null once the report has run.
     * Example: a fraction of 0.8 times a totalDuration of 120000 gives 96000.
     */
    var currentViewFinishEpisode: Long? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // PlayPosition events reach videoStatusChange only while registered; onDestroyView
        // unregisters.
        EventBus.getDefault().register(this)
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_ks_fragment;
    }

    override fun lazyFetchData() {
        // Without a ksAd no page is created and the container stays empty.
        val ksAd = DramaDataCenter.getInstance().ksAd
        ksAd?.let {
            val contentPage = ComponentProvider.getInstance().getDramaKsService().createContentPage(
                it,
                object : GZKsContentPage.PageListener {
                    // Caches the refreshed record in DramaDataCenter.cachedTickets and starts
                    // active vibrate observation.
                    override fun onPageEnter(ksDramaItem: KsDramaItem?) {
                        refreshDramaItem(ksDramaItem) {
                            DramaDataCenter.getInstance().cachedTickets = dramaItem
                            DramaNotificationManagement.getInstance().observeActiveVibrate()
                        }
                    }

                    override fun onPageResume(ksDramaItem: KsDramaItem?) {

                    }

                    override fun onPagePause(ksDramaItem: KsDramaItem?) {

                    }

                    override fun onPageLeave(ksDramaItem: KsDramaItem?) {

                    }

                },
                object : GZKsContentPage.VideoListener {
                    // Runs for each episode start: reports, cancels the previous episode's pending
                    // watched report, fetches tickets if the episode changed, and then schedules a
                    // new watched report.
                    override fun onVideoPlayStart(ksDramaItem: KsDramaItem?) {
                        refreshDramaItem(ksDramaItem) {
                            dramaItem?.let { item ->
                                item.serialNo?.let {
                                    it.toInt()
                                    // This report is sent only when the record already has a
                                    // serialNo.
                                    EventReporter.reportEventWithCount(dramaItem, moduleName, moduleOrder, searchKeywords)
                                }
                            }
                            DramaNotificationManagement.getInstance().observeVibrate()
                            // A report still pending from the previous episode must not fire for
                            // this one.
                            viewDramaFinishRunnable?.let {
                                ThreadUtils2.removeFromUiThread(it)
                            }
                            callContinueEntrance = true
                            dramaItem?.dramaId = continueEntrance
                            dramaItem?.let { item ->
                                item.ksDrama?.let { ksDrama ->
                                    ksDrama.info?.let { info ->
                                        dramaPlayCallBack?.onEpisodeSelected(info.episodeIndex)
                                        // This comparison must run before serialNo is updated
                                        // below, or it would always be equal; both fetchTickets
                                        // callbacks report the new episode's progress to the host.
                                        if (item.serialNo != info.episodeIndex) {
                                            DramaDataCenter.getInstance()
                                                .fetchTickets(dramaItem!!,
                                                    info.duration,
                                                    info.episodeIndex, 1,
                                                    info.episodeId, "", 2, { _ ->
                                                        dramaPlayCallBack?.onProgressChanged(info.episodeIndex)
                                                    }) {
                                                    dramaPlayCallBack?.onProgressChanged(info.episodeIndex)
                                                }
                                        }
                                        item.serialNo = info.episodeIndex
                                        EventReporter.reportEventWithExtra(dramaItem, moduleName, moduleOrder, searchKeywords)
                                        // The watched delay is the value from fetchPrice
                                        // multiplied by the episode's totalDuration, and viewTime
                                        // is that delay in whole seconds (96000 gives 96).
                                        DramaDataCenter.getInstance().fetchPrice{
                                            currentViewFinishEpisode = (it * ksDrama.totalDuration).toLong()
                                            val viewTime = currentViewFinishEpisode!! / 1000
                                            viewDramaFinishRunnable?.let {
                                                ThreadUtils2.removeFromUiThread(it)
                                            }
                                            this@KSDramaPlayFragment.currentViewFinishEpisode?.let {
                                                // Reports the episode as watched once the delay has run out
                                                viewDramaFinishRunnable = Runnable{
                                                    // Clearing the delay stops a later resume from
                                                    // posting the report again.
                                                    currentViewFinishEpisode = null
                                                    DramaDataCenter.getInstance()
                                                        .fetchTickets(dramaItem!!,
                                                            info.duration,
                                                            info.episodeIndex, 2,
                                                            info.episodeId, "", 2, { _ ->
                                                                EventReporter.reportEventWithLong(dramaItem, moduleName, moduleOrder, searchKeywords, viewTime)
                                                            }) { _ ->

                                                        }
                                                }

                                                // Recorded just before posting, so that a pause can
                                                // measure how much of the delay has passed.
                                                startPlayTime = SystemClock.elapsedRealtime()
                                                ThreadUtils2.postOnUiThreadDelayed(viewDramaFinishRunnable, it)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }


                    // Cancels the pending report and keeps only the time still left. Example: with
                    // 96000 left and a pause 30000 ms after posting, 66000 remains.
                    override fun onVideoPlayPaused(ksDramaItem: KsDramaItem?) {
                        viewDramaFinishRunnable?.let {
                            ThreadUtils2.removeFromUiThread(it)
                        }
                        currentViewFinishEpisode?.let {
                            val currentTime = SystemClock.elapsedRealtime()

                            // The result can fall below zero if the delay ran out but the runnable
                            // had not yet run on the UI thread.
                            currentViewFinishEpisode = it - (currentTime - startPlayTime)

                        }
                    }

                    override fun onVideoPlayResume(ksDramaItem: KsDramaItem?) {
                        viewDramaFinishRunnable?.let {
                            currentViewFinishEpisode?.let { finishTime ->
                                if (finishTime < 0){
                                    viewDramaFinishRunnable?.run()
                                    return@onVideoPlayResume
                                }
                                startPlayTime = SystemClock.elapsedRealtime()
                                ThreadUtils2.postOnUiThreadDelayed(it, finishTime)
                            }
                        }

                        // Because play start sets the flag, this report only goes out when a
                        // resume comes before any play start and continueEntrance is not empty.
                        if (continueEntrance.isNotEmpty() && !callContinueEntrance){
                            EventReporter.reportEventType54(
                                dramaItem,
                                moduleName,
                                moduleOrder,
                                searchKeywords
                            )
                            callContinueEntrance = true
                        }
                    }

                    override fun onVideoPlayError(ksDramaItem: KsDramaItem?, i: Int, endType: Int) {
                    }

                    override fun onVideoPlayCompleted(ksDramaItem: KsDramaItem?) {
                        dramaItem?.let { item ->
                            if (item.serialNo == ksDramaItem?.info?.episodeIndex) {
                                // The host is told of a drama change only when the finished
                                // episode is the one recorded in serialNo.
                                dramaPlayCallBack?.onDramaChanged(item)
                            }

                        }

                    }
                },
                object : GZKsContentPage.InteractListener {
                    override fun canPlay(pKsDramaItem: KsDramaItem?): Boolean {
                        // An item without info is allowed to play.
                        return pKsDramaItem?.info?.allowPlay ?: true
                    }

                    override fun requestUnlock(
                        activity: Activity?,
                        ksDramaItem: KsDramaItem?,
                        rewardCallback: GZKsContentPage.InteractListener.RewardCallback?
                    ) {
                        // A null item returns without calling the reward callback, so the page
                        // gets no answer.
                        if (ksDramaItem == null) {
                            return
                        }
                        refreshDramaItem(ksDramaItem) {
                            // Succeeds at once only when the record has the episode and it is
                            // unlocked; a missing episode (null) goes on to the unlock request.
                            if (dramaItem?.getEpisode(ksDramaItem.info.episodeIndex)?.locked == false) {
                                rewardCallback?.onRewardSuccess()
                                return@refreshDramaItem
                            }
                            // A newer request overwrites any callback still waiting; the host's
                            // answer arrives later in dramaRewardArrived or
                            // dramaRewardArrivedFail.
                            this@KSDramaPlayFragment.rewardCallback = rewardCallback
                            dramaPlayCallBack?.onEpisodeUnlocked(
                                DramaRecord.Episode.create(
                                    ksDramaItem.info.episodeIndex, !ksDramaItem.info.allowPlay
                                )
                            )
                        }

                    }
                })

            loadTubeContentPage = contentPage

            loadTubeContentPage?.let {
                // commitAllowingStateLoss lets the page be mounted even after the fragment's state
                // has been saved.
                childFragmentManager.beginTransaction().replace(R.id.fl_container, it.getFragment())
                    .commitAllowingStateLoss()
            }
        }

    }

    /**
     * Brings dramaItem up to date, then runs function. With an existing record it attaches
     * ksDramaItem, even when that is null, and runs function at once. Otherwise it runs function
     * after buildDramaItem calls back with a new record. If both are null, function never runs.
     */
    private fun refreshDramaItem(
        ksDramaItem: KsDramaItem?, function: () -> Unit
    ) {
        dramaItem?.let {
            it.ksDrama = ksDramaItem
            dramaPlayCallBack?.onDramaLoaded(dramaItem!!)
            function()
        } ?: let {
            ksDramaItem?.let {
                DramaDataCenter.getInstance().buildDramaItem(it) {
                    dramaItem = it
                    dramaPlayCallBack?.onDramaLoaded(dramaItem!!)
                    function()
                }
            }
        }
    }

    private var rewardCallback: GZKsContentPage.InteractListener.RewardCallback? = null
    private var viewDramaFinishRunnable: Runnable? = null
    /**
     * Fails with code 2 but keeps the callback, so a later dramaRewardArrived can still answer it.
     */
    fun dramaRewardArrivedFail(episode: DramaRecord.Episode) {
        rewardCallback?.onRewardFail(2)
    }

    /**
     * Ignored if the fragment is detached or no unlock is waiting. The event is reported from
     * userProfile.dataCenterInfo when a profile is given, otherwise from dramaItem.
     */
    fun dramaRewardArrived(episode: DramaRecord.Episode, userProfile: UserProfile?) {
        if (this@KSDramaPlayFragment.isDetached) {
            return
        }
        rewardCallback?.let { callback ->

            if (userProfile != null) {
                EventReporter.reportEventWithEpisode(
                    userProfile.dataCenterInfo, moduleName, moduleOrder, searchKeywords, userProfile
                )
            } else {
                EventReporter.reportEventWithEpisode(
                    dramaItem, moduleName, moduleOrder, searchKeywords, null
                )
            }

            dramaItem?.ksDrama?.info?.let {
                // serialNo moves to the unlocked episode before tickets are fetched, so a later
                // play start for that episode does not fetch again.
                dramaItem!!.serialNo = it.episodeIndex
                DramaDataCenter.getInstance()
                    .fetchTickets(dramaItem!!,
                        it.duration,
                        it.episodeIndex, 1,
                        it.episodeId, "", 2, { _ ->
                            callback.onRewardSuccess()
                            // onRewardSuccess is called only from the first fetchTickets callback;
                            // the other one only reports progress.
                            dramaPlayCallBack?.onProgressChanged(it.episodeIndex)
                        }) { _ ->
                        dramaPlayCallBack?.onProgressChanged(it.episodeIndex)
                    }
            }

            // Cleared right away, before fetchTickets answers; the captured callback is still used
            // when it does.
            rewardCallback = null
        }
    }

    override fun newBasePresenter(): KsDramaPresenter {
        return KsDramaPresenter()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(event: PlayPosition) {
        ThreadUtils2.runOnUiThread {
            // Index 0 pauses and any other index resumes; each path also sends its own event
            // report.
            if (event.index == 0) pauseVideo()
            else resumeVideo()
        }

    }

    private fun pauseVideo() {
        ComponentProvider.getInstance().getDramaKsService()
            .pause()
        EventReporter.reportEventType53(
            dramaItem, moduleName, moduleOrder, searchKeywords
        )
    }

    private fun resumeVideo() {
        ComponentProvider.getInstance().getDramaKsService()
            .resume()
        EventReporter.reportEventType54(
            dramaItem, moduleName, moduleOrder, searchKeywords
        )
    }

    /**
     * The pending runnable is removed here, so it cannot run after the view is gone; the Ks
     * service is then released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        viewDramaFinishRunnable?.let {
            ThreadUtils2.removeFromUiThread(it)
        }
        ComponentProvider.getInstance().getDramaKsService().release()
    }

}
