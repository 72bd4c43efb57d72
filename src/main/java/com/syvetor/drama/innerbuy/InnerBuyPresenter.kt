/*
 * Presenter that loads carousel dramas and goods for an InnerBuyView and runs a purchase. After a
 * successful order it polls membership state until the membership is active or a fixed number of
 * answers has come in. Results reach the view through the nullable callback, and onDestroy clears
 * it so that later results are dropped. pollDisposable and pollCount are shared between
 * startPolling and queryOrderStatus, and only one polling loop is kept.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.UserData.MemberInfo.MemberGoods
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import unnamed.BasePresenter
import unnamed.ThreadUtils2
import unnamed.ResultCallback

class InnerBuyPresenter(var callback: InnerBuyView?) : BasePresenter {

    val stringKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    override fun onStart() {
    }

    override fun onStop() {
    }

    /**
     * A null or empty episode list is reported at once as an empty list with 0. Otherwise episodes
     * with empty ids are left out of episodeIds, but the full episodeItems list is still handed on
     * with the cached-position lookup.
     */
    fun loadCarouselDramas() {
        DramaDataCenter.getInstance().getEpisodeList { episodeItems ->
            if (episodeItems.isNullOrEmpty()) {
                callback?.carouselDramasCallback(emptyList(), 0)
                return@getEpisodeList
            }
            val episodeIds = arrayListOf<String>()
            episodeItems.forEach {
                if (TextUtils.isEmpty(it.id)) return@forEach
                episodeIds.add(it.id)
            }
            val cacheCallback = CarouselResultCallback(episodeIds, episodeItems, this)
            DramaDataCenter.getInstance().getCachedPosition(cacheCallback)
        }
    }

    fun loadGoodsList() {
        InnerBuyManager.getInstance().fetchGoodsList(object : ResultCallback<List<MemberGoods>>() {
            override fun onResult(goods: List<MemberGoods>?) {
                // A null goods list is turned into an empty list, so the view never receives null.
                if (goods == null) {
                    callback?.goodsListCallback(emptyList())
                    return
                }
                callback?.goodsListCallback(goods)
            }
        })
    }

    fun pay(
        activity: Activity,
        commodityId: String,
        @ISyhInnerBuyService.PayMode mode: Int
    ) {
        // The first callback starts polling with the order id from a successful order. The second
        // reports failure to the view on the UI thread with whatever string the failure path
        // supplies.
        InnerBuyManager.getInstance().requestPay(
            activity, commodityId, mode,
            object : ResultCallback<String?>() {
                override fun onResult(t: String?) {
                    startPolling(t)
                }
            },
            object : ResultCallback<String?>() {
                override fun onResult(t: String?) {
                    ThreadUtils2.runOnUiThread { callback?.orderWithCommodityCallback(false, t) }
                }
            }
        )
    }

    private var pollDisposable: Disposable? = null
    /**
     * Counts membership answers received, not timer ticks.
     */
    private var pollCount = 0
    private val maxPollCount = 3

    // Checks the membership state every 500 ms until it is active or the attempt limit is reached.
    fun startPolling(orderId: String?) {
        // Disposing any earlier loop and resetting the counter keeps a second purchase from
        // sharing state with a stale poll.
        pollDisposable?.dispose()
        pollCount = 0
        // interval emits its first tick after 500 ms, so the first query runs half a second after
        // the order succeeds.
        pollDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe { queryOrderStatus(orderId) }
    }

    private fun queryOrderStatus(orderId: String?) {
        // The limit is checked per answer. For example, with three non-member answers pollCount
        // reaches 3, polling stops and the view gets false, roughly 1.5 s in if each answer comes
        // before the next tick.
        DramaDataCenter.getInstance().refreshIfStale { isMember ->
            pollCount++
            if (isMember || pollCount >= maxPollCount) {
                pollDisposable?.dispose()
                ThreadUtils2.runOnUiThread { callback?.orderWithCommodityCallback(isMember, orderId) }
            }
        }
    }

    override fun onDestroy() {
        callback = null
    }
}
