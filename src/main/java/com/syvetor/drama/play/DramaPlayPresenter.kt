/*
 * Drives the play screen's rewarded-ad flows and its ticket and redpack requests, handing results
 * to the DramaPlayListener held in view. Two pairs of AdLoader3 instances are built at
 * construction, and injectAdLoader and pangolinAdLoader2 each pick one member of a pair from a
 * SettingsStore count. The ad methods install an AdLoadCallback on the picked loader and then call
 * load(). onStimulateSuccess starts a DramaDataCenter request, and onAdClosed calls syncCurrentUrl
 * or syncFallbackUrl to preload the slot now picked. onDestroy sets view to null, so callbacks
 * that arrive later reach no view.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.AdLoadCallback
import com.syvetor.basis.componentprovider.syh.bean.AdRequestBuilder
import com.syvetor.drama.ads.AdLoader3
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.MovieTicketDialog
import com.syvetor.drama.model.ProgressRedpack
import com.syvetor.drama.model.RadarRedpackBean
import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.util.DramaStateCache
import com.syvetor.vipgift.StringDecoder
import unnamed.BasePresenter
import unnamed.DramaStatReporter
import unnamed.SettingsStore

class DramaPlayPresenter(var view: DramaPlayListener?) :
    BasePresenter {

    /**
     * The four loaders read view?.activity once, while the presenter is being constructed, so
     * their context is whatever the view held at that moment.
     */
    private val aD1OnLineAdLoader = AdLoader3(AdRequestBuilder().apply {
        setContext(view?.activity)
        slotId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    })

    private val aD1OnLineAdLoader1 = AdLoader3(AdRequestBuilder().apply {
        setContext(view?.activity)
        slotId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    })

    private val aD1OnLineAdLoader2 = AdLoader3(AdRequestBuilder().apply {
        setContext(view?.activity)
        slotId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    })

    private val aD1OnLineAdLoader3 = AdLoader3(AdRequestBuilder().apply {
        setContext(view?.activity)
        slotId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    })

    // Switches to the alternate loader once the stored count reaches the threshold
    private fun injectAdLoader(): AdLoader3 {
        // With a stored count of 2 this returns aD1OnLineAdLoader, and with 3 or more it returns
        // aD1OnLineAdLoader1.
        return if (SettingsStore
                .getCount(StringDecoder.decode(byteArrayOf(), byteArrayOf())) >= 3L
        ) aD1OnLineAdLoader1 else aD1OnLineAdLoader
    }

    private fun pangolinAdLoader2(): AdLoader3 {
        // The threshold here is 1, so a count of 0 picks aD1OnLineAdLoader2 and any count of 1 or
        // more picks aD1OnLineAdLoader3.
        return if (SettingsStore
                .getCount(StringDecoder.decode(byteArrayOf(), byteArrayOf())) >= 1L
        ) aD1OnLineAdLoader3 else aD1OnLineAdLoader2
    }

    /**
     * Holds the slot id that syncCurrentUrl last preloaded, starting empty; lastHideVideoUrl does
     * the same for syncFallbackUrl.
     */
    private var lastThirdAdParseVideoUrl = ""

    private var lastHideVideoUrl = ""

    fun syncCurrentUrl() {
        val injectAdLoader = injectAdLoader()
        val codeId: String? = injectAdLoader.requestBuilder.slotId
        if (codeId != null) {
            // Skipping a slot id that matches the last one means repeated ad closes on the same
            // slot preload it only once; when the count moves the choice to the other loader, the
            // new id differs and is loaded.
            if (lastThirdAdParseVideoUrl == codeId) {
                return
            }
            // A fresh AdLoader3 is built with the current view?.activity instead of reusing the
            // shared loader, so this load runs without the shared loader's callback.
            AdLoader3(AdRequestBuilder().apply {
                val activity = view?.activity
                setContext(activity)
                this.slotId = codeId
            }).load()
            lastThirdAdParseVideoUrl = codeId
        }
    }

    fun syncFallbackUrl() {
        val pangolinAdLoader2 = pangolinAdLoader2()
        val codeId: String? = pangolinAdLoader2.requestBuilder.slotId
        if (codeId != null) {
            if (lastHideVideoUrl == codeId) {
                return
            }
            AdLoader3(AdRequestBuilder().apply {
                val activity = view?.activity
                setContext(activity)
                this.slotId = codeId
            }).load()
            lastHideVideoUrl = codeId
        }
    }

    fun getCurrentVideoId(): String? {
        val pangolinAdLoader2 = pangolinAdLoader2()
        // The id is returned only when the picked loader's adInfo has a source; otherwise the
        // result is null.
        return if (pangolinAdLoader2.adInfo.source != null) {
            pangolinAdLoader2.adInfo.sourceId.toString()
        } else null
    }

    fun loadPlayer(callback: Function1<AdLoader3?, Unit>) {
        val pangolinAdLoader2 = pangolinAdLoader2()
        // Exactly one of the two outcomes reaches the caller: the loader on success, or null on
        // failure.
        pangolinAdLoader2.setCallback(object : AdLoadCallback() {
            override fun onAdFailed(str: String) {
                super.onAdFailed(str)
                callback(null)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                callback(pangolinAdLoader2)
            }
        })
        pangolinAdLoader2.load()
    }

    fun playWithCallbacks(
        type: Int,
        index: Int,
        beforePlayEvent: Function0<Unit>,
        afterPlayEvent: Function1<String?, Unit>,
    ) {
        val pangolinAdLoader2 = pangolinAdLoader2()
        pangolinAdLoader2.setCallback(object : AdLoadCallback() {
            override fun onAdFailed(str: String) {
                super.onAdFailed(str)
                // After onDestroy the view is null, so a failed load no longer calls
                // afterPlayEvent.
                if (view != null) {
                    afterPlayEvent(null)
                }
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                // beforePlayEvent runs before show, so the caller can prepare before the ad
                // appears.
                beforePlayEvent.invoke()
                pangolinAdLoader2.show(view?.activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }

            override fun onStimulateSuccess() {
                super.onStimulateSuccess()
                // The stream URL is fetched only after onStimulateSuccess, with the caller's type
                // and index and a fixed third argument of 1, and the result goes to
                // afterPlayEvent.
                DramaDataCenter.getInstance()
                    .fetchStreamUrl(type, index, 1) { afterPlayEvent(it) }
            }

            override fun onAdClosed() {
                super.onAdClosed()
                // Closing the ad preloads the slot that pangolinAdLoader2 now picks, which may
                // differ if the stored count has changed.
                syncFallbackUrl()
            }
        })
        pangolinAdLoader2.load()
    }

    fun unlockEpisode(
        dramaItem: DramaRecord,
        currentEpisode: Int,
        episode: DramaRecord.Episode,
        openRegionEvent: Function1<Boolean, Unit>,
    ) {
        val injectAdLoader = injectAdLoader()
        injectAdLoader.setCallback(object : AdLoadCallback() {
            override fun onAdFailed(str: String) {
                super.onAdFailed(str)
                // openRegionEvent gets false together with the error message; on load it gets true
                // just before the ad is shown.
                openRegionEvent.invoke(false)
                view?.addMovieTicketError(StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentEpisode, episode)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                openRegionEvent.invoke(true)
                injectAdLoader.show(view?.activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }

            override fun onStimulateSuccess() {
                super.onStimulateSuccess()
                // episode.episodeIndex is passed as the episode to unlock, while currentEpisode is
                // passed through unchanged to the view callbacks.
                checkUnlockState(dramaItem, currentEpisode, episode.episodeIndex)
            }

            override fun onAdClosed() {
                super.onAdClosed()
                syncCurrentUrl()
            }
        })
        injectAdLoader.load()
    }

    fun refreshTicketState(episode: DramaRecord.Episode, ticketResult: UserProfile?) {
        DramaDataCenter.getInstance()
            .refreshIfStale { }
    }

    fun fetchEpisodeDetail(episode: DramaRecord.Episode, movieTicketBalanceBean: UserProfile?) {
        DramaDataCenter.getInstance().refreshSettings { movieTicketCount, _ ->
            if (movieTicketCount > 0) {
                view?.canUserMovieTicket(episode, movieTicketBalanceBean)
            } else {
                view?.canNotUserMovieTicket(episode)
            }
        }
    }

    fun checkUnlockState(dramaItem: DramaRecord, currentEpisode: Int, unLockCurrent: Int) {
        // A record with null episodes counts as 0 episodes; for example, 12 episodes sends 12.
        val totalEpisodes = dramaItem.episodes?.size ?: 0
        DramaDataCenter.getInstance()
            .fetchMovieTicketBalance(dramaItem, unLockCurrent, totalEpisodes, {
                // dataCenterInfo is set before the view is notified, so the listener receives a
                // bean that carries its DramaRecord.
                it.dataCenterInfo = dramaItem
                val episode = dramaItem.getEpisode(unLockCurrent)
                view?.addMovieTicketSuccess(it, currentEpisode, episode)
            }, {
                val episode = dramaItem.getEpisode(unLockCurrent)
                view?.addMovieTicketError(it, currentEpisode, episode)
            })
    }

    fun buyMovieTicket(
        dramaItem: DramaRecord,
        productQuantity: Long,
        currentEpisode: Int,
        callbackSign: String,
        arg: String,
        dialogTime: Int,
    ) {
        // Arguments are forwarded in order, with the constant 3 placed between currentEpisode and
        // callbackSign.
        DramaDataCenter.getInstance()
            .fetchTickets(dramaItem,
                productQuantity,
                currentEpisode,
                3,
                callbackSign,
                arg,
                dialogTime,
                { }, {})
    }

    fun receiveAward(dramaItem: DramaRecord, position: Int) {
        DramaDataCenter.getInstance()
            .fetchTicketDetails(dramaItem, { receiveAwardBean: ReceiveAwardBean ->
                receiveAwardBean.dataCenterInfo = dramaItem
                view?.receiveAward1Success(position, receiveAwardBean)
                // reportShow runs only when requestStatus reports true, and it uses the record
                // just attached to the bean.
                DramaStateCache.requestStatus {
                    if (it) {
                        DramaStatReporter.reportShow(receiveAwardBean.dataCenterInfo)
                    }
                }
            }, {})
    }

    fun checkRedpackStatus() {
        DramaDataCenter.getInstance()
            .checkIsLotteryWithdraw(fun(isLottery) {
                // When checkIsLotteryWithdraw reports true, no drama info is fetched and the view
                // is not called.
                if (isLottery) {
                    return
                }
                DramaDataCenter.getInstance()
                    .fetchDramaInfo(fun(movieTicketDialog: MovieTicketDialog?) {
                        if (movieTicketDialog == null) {
                            return
                        }
                        val progressRedpack: ProgressRedpack? = movieTicketDialog.progressRedpack
                        // A progress redpack takes precedence: if both are present, only
                        // applyProgressRedpackBean is called, and a null dialog calls neither.
                        if (progressRedpack != null) {
                            view?.applyProgressRedpackBean(progressRedpack)
                            return
                        }
                        val radarRedpackBean: RadarRedpackBean? = movieTicketDialog.radarRedpack
                        if (radarRedpackBean != null) {
                            view?.applyRadarRedpackBean(radarRedpackBean)
                        }
                    })
            })
    }

    override fun onDestroy() {
        // Every view call in this class uses a null-safe call, so clearing view turns pending
        // callbacks into no-ops instead of touching a destroyed screen.
        this.view = null
    }

    override fun onResume() {}

    override fun onPause() {}
}
