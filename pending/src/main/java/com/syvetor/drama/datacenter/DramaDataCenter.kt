package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsState
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.model.UserData
import com.syvetor.vipgift.StringDecoder.decode
import org.json.JSONObject
import unnamed.DramaInfo
import unnamed.LocalCache
import unnamed.MainThreadRunner
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class DramaDataCenter {

    companion object {
        const val ACTION_REFRESH: Int = 1
        const val ACTION_LOAD_MORE: Int = 2

        private const val NEVER_MS = Long.MIN_VALUE
        private const val CACHE_TTL_MILLIS = 10 * 60 * 1000L
        private const val FOREVER_MILLIS = Long.MAX_VALUE

        private const val DEFAULT_TIMEOUT_MS = 30 * 1000L

        private val TAG: String = decode(byteArrayOf(), byteArrayOf())

        fun getInstance(): DramaDataCenter {
            return instanceHolder.value
        }

        private val instanceHolder: Lazy<DramaDataCenter> = lazy { DramaDataCenter() }

    }

    private var limit: Int? = null

    var episode: DramaRecord? = null

    var cachedTickets: DramaRecord? = null

    // Ks SDK state
    var ksAd: KsState? = null

    private var coinCount: Int = 0

    private var balance: Int? = null

    private var config: UserData.ConfigInfo? = null

    private var config2: UserData.BalanceInfo? = null

    private var balanceInfo: UserData.UserStatisticalData? = null

    private var episodeList: List<UserData.DramaViewDetail>? = null

    private var tagList: List<UserData.WithdrawInfo>? = null

    private var pageCount: Int = 0

    private var currentIndex: Int = 0

    private var totalCount: Int = 0

    private var isVip: Boolean? = null

    private var drama: UserData.MemberInfo? = null

    private var lastRequestTime: Long = -1L

    private val loading = AtomicBoolean(false)

    private val listeners = CopyOnWriteArrayList<((Boolean) -> Unit)>()

    private var lastSyncTime: Long = -1L

    private val loading2 = AtomicBoolean(false)

    private val callbacks = CopyOnWriteArrayList<((List<DramaInfo>) -> Unit)>()

    private var cachedDramas: List<DramaInfo>? = null

    private var cachedTitle: String? = null

    private var retryCount: Int = 1

    private var loaded: Boolean = false

    private var dailyCount: Int = 0

    private var expireTime: Long = 0

    init {
        val json0 = JSONObject()
        json0.put(
            decode(byteArrayOf(), byteArrayOf()),
            decode(byteArrayOf(), byteArrayOf())
        )
        LocalCache.removeValue(json0)
    }

    private fun isFresh(maxAgeMillis: Long): Boolean {
        LogUtils.log(TAG, decode(byteArrayOf(), byteArrayOf()))
        if (lastRequestTime > 0 && SystemClock.elapsedRealtime() - lastRequestTime <= maxAgeMillis) {
            LogUtils.log(TAG, decode(byteArrayOf(), byteArrayOf()))
            return true
        } else {
            LogUtils.log(TAG, decode(byteArrayOf(), byteArrayOf()))
            return false
        }
    }

    private fun checkAvailability(maxAgeMillis: Long = DEFAULT_TIMEOUT_MS, callback: (Boolean) -> Unit) {
        LogUtils.log(TAG, decode(byteArrayOf(), byteArrayOf()))
        LogUtils.log(TAG, decode(byteArrayOf(), byteArrayOf()))

        // 命中直接回调
        if (isFresh(maxAgeMillis)) {
            MainThreadRunner.runOnUiThread {
                LogUtils.log(decode(byteArrayOf(), byteArrayOf()), decode(byteArrayOf(), byteArrayOf()))
                callback(true)
            }
            return
        }

        if (loading.compareAndSet(false, true)) {
            LogUtils.log(
                TAG,
                decode(
                    byteArrayOf(), byteArrayOf()
                )
            )
            LogUtils.log(TAG, decode(byteArrayOf(), byteArrayOf()))
            listeners.add(callback)
            requestConfig(true) { success ->
                if (success) {
                    lastRequestTime = SystemClock.elapsedRealtime()
                }
                MainThreadRunner.runOnUiThreadMaybeNow({
                    LogUtils.log(
                        decode(byteArrayOf(), byteArrayOf()),
                        decode(byteArrayOf(), byteArrayOf())
                    )
                    for (fn in listeners) {
                        if (fn != null) {
                            MainThreadRunner.runOnUiThread {
                                fn(success)
                            }
                        }
                    }
                    listeners.clear()
                    loading.set(false)
                }, true)
            }
        } else {
            LogUtils.log(TAG, decode(byteArrayOf(), byteArrayOf()))
            MainThreadRunner.runOnUiThreadMaybeNow({
                // 请求进行中则排队等待结果
                if (!loading.get() && isFresh(FOREVER_MILLIS)) {
                    MainThreadRunner.runOnUiThread {
                        LogUtils.log(TAG, decode(byteArrayOf(), byteArrayOf()))
                        callback(true)
                    }
                } else {
                    LogUtils.log(TAG, decode(byteArrayOf(), byteArrayOf()))
                    listeners.add(callback)
                }
            }, true)
        }
    }

    private fun isCacheExpired(maxAgeMillis: Long): Boolean {
        return lastSyncTime > 0 && SystemClock.elapsedRealtime() - lastSyncTime <= maxAgeMillis
    }

    /**
     * 拉取剧集列表
     */
    private fun fetchList(maxAgeMillis: Long, function: (drama: List<DramaInfo>) -> Unit) {
        cachedDramas?.let {
            // 未过期直接命中缓存
            if (isCacheExpired(maxAgeMillis)) {
                MainThreadRunner.runOnUiThread { function(it) }
                return
            }
        }
        if (loading2.compareAndSet(false, true)) {
            callbacks.add(function)
            ComponentProvider.instance.drama.loadDramaList(AppContext.context) { dramas ->
                MainThreadRunner.runOnUiThread {
                    cachedDramas = dramas
                    callbacks.forEach {
                        it?.invoke(dramas)
                    }
                    callbacks.clear()
                    loading2.set(false)
                }
            }
        } else {
            MainThreadRunner.runOnUiThread {
                cachedDramas?.let {
                    if (loading2.get() || !isCacheExpired(FOREVER_MILLIS)) {
                        callbacks.add(function)
                        return@runOnUiThread
                    }
                    MainThreadRunner.runOnUiThread { function(it) }
                } ?: run {
                    callbacks.add(function)
                }
            }
        }
    }

    private fun fetchWithCallback(maxAgeMillis: Long = DEFAULT_TIMEOUT_MS, callback: (Boolean) -> Unit) {
        checkAvailability(maxAgeMillis, callback)
    }
}
