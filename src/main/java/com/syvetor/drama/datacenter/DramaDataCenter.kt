/*
 * Holds one process-wide copy of the user's server profile and the drama catalogue, and hands
 * parts of it to callers through callbacks. checkAvailability gates most reads: it answers from
 * memory while the last successful profile request is within the caller's window. Otherwise one
 * requestConfig call runs, and every concurrent caller is queued until applyConfig has copied the
 * parsed UserData into the fields and stored the raw JSON in LocalCache. Drama lists are zipped
 * with that check, built into DramaRecord by createZipFunction and overlaid with viewing progress.
 * The save helpers update a field, then patch the same value into the cached JSON.
 */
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
import unnamed.ThreadUtils2
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.utils.TimeUtils
import com.syvetor.drama.model.DramaApiClient
import com.syvetor.drama.model.DramaIdLists
import com.syvetor.drama.util.DramaStateCache
import com.syvetor.drama.util.ServerTimeManager
import com.syvetor.vipgift.StringDecoder
import unnamed.SettingsStore
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlin.collections.sortedSetOf
import unnamed.AsyncExecutor
import android.content.Context
import com.syvetor.vipgift.StringCipher
import io.reactivex.functions.BiFunction
import org.json.JSONArray
import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.drama.web.FloatWindowManager
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import java.util.ArrayList
import com.syvetor.drama.util.DecimalUtils
import java.math.BigDecimal
import java.math.RoundingMode
import com.syvetor.drama.model.MovieTicketDialog

/**
 * 数据中心单例
 *
 */
/**
 * Global singleton that coordinates drama-related network calls.
 */
class DramaDataCenter {

    companion object {
        /**
         * Action codes passed to fetchTickets; with ACTION_LOAD_MORE the success callback also
         * depends on the returned statistics carrying a new dataTime.
         */
        const val ACTION_REFRESH: Int = 1
        const val ACTION_LOAD_MORE: Int = 2

        private const val NEVER_MS = Long.MIN_VALUE
        private const val CACHE_TTL_MILLIS = 10 * 60 * 1000L
        /**
         * Used as a max age so that any earlier success counts as fresh; the queued paths of
         * checkAvailability and fetchList use it to ask only whether a load has ever completed.
         */
        private const val FOREVER_MILLIS = Long.MAX_VALUE

        /**
         * Default freshness window in milliseconds (30 s) for checkAvailability, fetchWithCallback
         * and fetchDramaInfosByDramaIds.
         */
        private const val DEFAULT_TIMEOUT_MS = 30 * 1000L

        private val TAG: String = decode(byteArrayOf(), byteArrayOf())

        /**
         * Returns the one shared instance. The Lazy holder builds it on first use, and Kotlin's
         * default lazy mode is synchronized, so concurrent first calls still get the same object.
         */
        @JvmStatic
        fun getInstance(): DramaDataCenter {
            return instanceHolder.value
        }

        /**
         * DramaDataCenterFactory is the initializer that lazy runs once, so the init block of the
         * instance also runs once per process.
         */
        private val instanceHolder: Lazy<DramaDataCenter> = lazy(DramaDataCenterFactory)


        /**
         * Completion handler for requestConfig. It parses the response field into UserData, copies
         * it into the instance and then persists the raw JSON. The callback gets true only when
         * parsing yields a bean; a null response or missing field reports false. Fields are
         * overwritten on each success except where noted below, so readers see the latest server
         * state.
         */
        private fun applyConfig(
            center: DramaDataCenter,
            function: (Boolean) -> Unit,
            z: Boolean,
            response: JSONObject?,
        ) {
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val json = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val bean = json?.let { JSON.parseObject(it, UserData::class.java) }
            if (bean != null) {
                // The config is replaced only when z is true; with z false the previous config is
                // kept.
                if (z) center.config = bean.configInfo
                // balance is set from the first successful response only. Later responses never
                // change it in memory, so getCachedPosition keeps returning the first value seen.
                if (center.balance == null) center.balance = bean.dramaSourceType
                center.cachedTitle = bean.userMode
                center.retryCount = bean.lotteryAndLevelWithdrawVersion
                center.isVip = bean.newUser
                center.config2 = bean.balanceInfo
                center.currentIndex = bean.currMovieTicket
                center.totalCount = bean.totalMovieTicket
                center.balanceInfo = bean.userStatisticalData
                center.episodeList = bean.viewDramaDetails
                center.tagList = bean.withdrawInfos
                center.pageCount = bean.viewOrder
                center.drama = bean.memberInfo
                center.dailyCount = bean.userLevel
                // userExp is converted with toLong() and stored with userLevel as expireTime and
                // dailyCount, the same pair that loadTimeAndCount reads back from the cache.
                center.expireTime = bean.userExp.toLong()
                center.limit = bean.firstUnlockAwardStatus
                // The shared vipFlag is filled only once; unlike isVip, it keeps the first newUser
                // value for the rest of the process.
                if (DramaStateCache.vipFlag == null) {
                    DramaStateCache.vipFlag = bean.newUser
                }
                center.coinCount = bean.withdrawGuide
                // Server time from this response becomes the reference clock that checkTaskStatus
                // compares against member expiry.
                ServerTimeManager.getInstance().setServerTime(bean.currTime.toLong())
                // The cache entry is written as a key/value pair wrapping the whole data object.
                // Every save helper below rewrites this same entry by reading it, patching one
                // field and saving it again in this shape.
                val store = JSONObject().apply {
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(json))
                }
                LocalCache.saveValue(store)
                function(true)
            } else {
                function(false)
            }
        }

        /**
         * Any network error is reported as a plain false; the VolleyError itself is neither
         * inspected nor logged.
         */
        private fun onRequestError(function: (Boolean) -> Unit, it: VolleyError) {
            function(false)
        }

        /**
         * Handles the response of fetchLists. The response field is parsed into DramaIdLists, and
         * each of its two id lists is resolved separately: first goes to function and second to
         * function1. A null list means its callback is never called, and if parsing gives null,
         * neither callback runs.
         */
        private fun applyLists(
            center: DramaDataCenter,
            function: (List<DramaRecord>) -> Unit,
            function1: (List<DramaRecord>) -> Unit,
            response: JSONObject?,
        ) {
            val json = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val lists = json?.let { JSON.parseObject(it, DramaIdLists::class.java) }
            if (lists != null) {
                // Each list gets its own details request plus an availability check with the
                // default 30 s window, so the two callbacks can arrive in either order.
                lists.first?.let { first ->
                    center.fetchDramaInfosByDramaIds(first, callback = function)
                }
                lists.second?.let { second ->
                    center.fetchDramaInfosByDramaIds(second, callback = function1)
                }
            }
        }

        /**
         * Status values returned by getCachedPosition; loadDramaList returns an empty list when
         * the status equals TASK_POSITION_FINISH_TASK.
         */
        const val TASK_POSITION_DO_TASK = 1
        const val TASK_POSITION_FINISH_TASK = 2
        const val VALUE_TWO = 2
        const val DEFAULT_COUNT = 2
    }

    /**
     * From firstUnlockAwardStatus and null until a response or the cache supplies it. queryStatus
     * reports true only when it is exactly 1.
     */
    private var limit: Int? = null

    var episode: DramaRecord? = null

    var cachedTickets: DramaRecord? = null

    // Ks SDK state
    var ksAd: KsState? = null

    /**
     * From withdrawGuide; queryStatus and getCoinCount refresh it from the cache before reporting
     * it.
     */
    internal var coinCount: Int = 0

    /**
     * From dramaSourceType, written only while still null. getCachedPosition reads it and falls
     * back to 1 when it stays null.
     */
    private var balance: Int? = null

    /**
     * From configInfo. Many getters treat a non-null config as proof that a profile has loaded,
     * and then answer synchronously instead of calling checkAvailability.
     */
    private var config: UserData.ConfigInfo? = null

    /**
     * From balanceInfo. fetchBalanceInfo replaces it from the cache on every call, and
     * applySelection and saveCoordinates change it in place before persisting it.
     */
    private var config2: UserData.BalanceInfo? = null

    /**
     * From userStatisticalData. saveSource replaces it, and fetchTickets compares its dataTime
     * with the returned statistics before that replacement happens.
     */
    private var balanceInfo: UserData.UserStatisticalData? = null

    /**
     * Per-drama viewing progress keyed by id. applyConfig(record), buildDramaItem,
     * getEpisodeNumber and fetchTicketNotice read it; saveEntry and saveEntries change it.
     */
    internal var episodeList: MutableList<UserData.DramaViewDetail>? = null

    /**
     * From withdrawInfos.
     */
    internal var tagList: List<UserData.WithdrawInfo>? = null

    /**
     * From viewOrder. getEpisodeNumber returns pageCount + 1 for a drama with no recorded order,
     * and checkLotteryWithdrawWithLevel reports it as the level.
     */
    private var pageCount: Int = 0

    /**
     * currentIndex and totalCount mirror currMovieTicket and totalMovieTicket. savePaging keeps
     * them in step with the cache, and fetchTickets steps currentIndex back by one on failure.
     */
    internal var currentIndex: Int = 0

    internal var totalCount: Int = 0

    /**
     * From newUser; queryEnabled reloads it from the cache before answering.
     */
    private var isVip: Boolean? = null

    /**
     * From memberInfo; checkTaskStatus reads its userMemberInfo to decide whether membership is
     * active.
     */
    internal var drama: UserData.MemberInfo? = null

    /**
     * elapsedRealtime of the last successful profile request, or -1 until the first one. Failures
     * leave it unchanged, so the next caller sends a new request.
     */
    private var lastRequestTime: Long = -1L

    /**
     * True while a profile request is in flight; compareAndSet on it lets exactly one caller start
     * the request.
     */
    private val loading = AtomicBoolean(false)

    /**
     * Callbacks waiting for the in-flight profile request; all of them receive its result, and
     * then the list is cleared.
     */
    private val listeners = CopyOnWriteArrayList<((Boolean) -> Unit)>()

    /**
     * elapsedRealtime when the drama list was last stored, or -1 before the first load. loading2,
     * callbacks and cachedDramas play the same roles for the list as loading and listeners do for
     * the profile.
     */
    private var lastSyncTime: Long = -1L

    private val loading2 = AtomicBoolean(false)

    private val callbacks = CopyOnWriteArrayList<((List<DramaInfo>) -> Unit)>()

    /**
     * Last drama list returned by the drama service, kept as received and reused while it is
     * younger than the caller's window.
     */
    private var cachedDramas: List<DramaInfo>? = null

    /**
     * From userMode. applyDiscount, resolveTitle and the keyword checks look for a fixed substring
     * in it, and fetchTicketRule returns it.
     */
    private var cachedTitle: String? = null

    /**
     * From lotteryAndLevelWithdrawVersion; it starts at 1 before any response.
     */
    internal var retryCount: Int = 1

    /**
     * Set when checkTaskStatus sees an active membership. When membership later reads as type 0,
     * it triggers one extra refresh and is cleared.
     */
    private var loaded: Boolean = false

    /**
     * dailyCount and expireTime come from userLevel and userExp; saveTimeAndCount and
     * loadTimeAndCount keep them in step with the cache.
     */
    internal var dailyCount: Int = 0

    internal var expireTime: Long = 0

    /**
     * Runs once when the singleton is built and removes one cached entry, so a value stored under
     * it in an earlier process is gone before any method runs.
     */
    init {
        val json0 = JSONObject()
        json0.put(
            decode(byteArrayOf(), byteArrayOf()),
            decode(byteArrayOf(), byteArrayOf())
        )
        LocalCache.removeValue(json0)
    }

    /**
     * Reports whether the last successful profile request lies within maxAgeMillis. Example:
     * success at 100 000 ms, now 125 000 ms, window 30 000 ms gives 25 000 ≤ 30 000, so the data
     * is fresh. A negative window such as -1 or Long.MIN_VALUE can never be met, which forces a
     * request. Long.MAX_VALUE is met by any earlier success. Before the first success, the
     * lastRequestTime > 0 check makes every window fail.
     */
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

    /**
     * Tells the callback whether profile data is available, loading it when it is older than
     * maxAgeMillis. Fresh data is reported as true without a request. Otherwise the first caller
     * starts requestConfig(true) and later callers join the listener queue, so overlapping calls
     * share one request and all receive its success flag.
     */
    internal fun checkAvailability(maxAgeMillis: Long = DEFAULT_TIMEOUT_MS, callback: (Boolean) -> Unit) {
        LogUtils.log(TAG, decode(byteArrayOf(), byteArrayOf()))
        LogUtils.log(TAG, decode(byteArrayOf(), byteArrayOf()))

        // 命中直接回调
        if (isFresh(maxAgeMillis)) {
            ThreadUtils2.runOnUiThread {
                LogUtils.log(decode(byteArrayOf(), byteArrayOf()), decode(byteArrayOf(), byteArrayOf()))
                callback(true)
            }
            return
        }

        // Only the caller that flips loading from false to true sends the request; callers that
        // lose the race go to the else branch.
        if (loading.compareAndSet(false, true)) {
            LogUtils.log(
                TAG,
                decode(
                    byteArrayOf(), byteArrayOf()
                )
            )
            LogUtils.log(TAG, decode(byteArrayOf(), byteArrayOf()))
            // The starter's own callback is queued before the request, so it is delivered together
            // with every callback that joins in the meantime.
            listeners.add(callback)
            requestConfig(true) { success ->
                if (success) {
                    // Only success moves the timestamp. After a failure every window still misses,
                    // and the next call sends a new request.
                    lastRequestTime = SystemClock.elapsedRealtime()
                }
                ThreadUtils2.runOnUiThreadMaybeNow({
                    LogUtils.log(
                        decode(byteArrayOf(), byteArrayOf()),
                        decode(byteArrayOf(), byteArrayOf())
                    )
                    // Each listener is posted as its own UI task, so one listener throwing does
                    // not stop this loop.
                    for (fn in listeners) {
                        if (fn != null) {
                            ThreadUtils2.runOnUiThread {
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
            // The decision is made inside the posted block, so it reads loading after the request
            // may have finished. If it has, and any profile was ever loaded, the caller is
            // answered at once regardless of its own window.
            ThreadUtils2.runOnUiThreadMaybeNow({
                // 请求进行中则排队等待结果
                if (!loading.get() && isFresh(FOREVER_MILLIS)) {
                    ThreadUtils2.runOnUiThread {
                        LogUtils.log(TAG, decode(byteArrayOf(), byteArrayOf()))
                        callback(true)
                    }
                } else {
                    LogUtils.log(TAG, decode(byteArrayOf(), byteArrayOf()))
                    // Otherwise the callback waits in listeners for the current request to
                    // complete, or, if the last request failed, for the next one that runs.
                    listeners.add(callback)
                }
            }, true)
        }
    }

    /**
     * Returns true when a drama list has been stored and is no older than maxAgeMillis, meaning
     * cachedDramas may be reused. Before the first load lastSyncTime is -1, so it returns false.
     */
    private fun isCacheExpired(maxAgeMillis: Long): Boolean {
        return lastSyncTime > 0 && SystemClock.elapsedRealtime() - lastSyncTime <= maxAgeMillis
    }

    /**
     * 拉取剧集列表
     */
    private fun fetchList(maxAgeMillis: Long, function: (drama: List<DramaInfo>) -> Unit) {
        // A cached list younger than maxAgeMillis is posted to the UI thread without contacting
        // the drama service.
        cachedDramas?.let {
            // 未过期直接命中缓存
            if (isCacheExpired(maxAgeMillis)) {
                ThreadUtils2.runOnUiThread { function(it) }
                return
            }
        }
        // As with the profile request, one caller starts loadDramaList, and every caller queued
        // before completion receives the same list.
        if (loading2.compareAndSet(false, true)) {
            callbacks.add(function)
            ComponentProvider.getInstance().getDramaService().loadDramaList(AppContext.getContext()) { dramas ->
                ThreadUtils2.runOnUiThread {
                    // List, timestamp and queue are updated in one UI task, so a queued caller
                    // checking from another UI task sees either the old state or the complete new
                    // one.
                    cachedDramas = dramas
                    lastSyncTime = SystemClock.elapsedRealtime()
                    callbacks.forEach {
                        it?.invoke(dramas)
                    }
                    callbacks.clear()
                    loading2.set(false)
                }
            }
        } else {
            ThreadUtils2.runOnUiThread {
                cachedDramas?.let {
                    // A caller that lost the race but finds a list already cached is queued while
                    // a load is still running; otherwise it is answered with the cached list.
                    if (loading2.get() || !isCacheExpired(FOREVER_MILLIS)) {
                        callbacks.add(function)
                        return@runOnUiThread
                    }
                    ThreadUtils2.runOnUiThread { function(it) }
                } ?: run {
                    callbacks.add(function)
                }
            }
        }
    }

    /**
     * Same as checkAvailability with a 30 s default window; used by the getters below that need
     * config or config2.
     */
    private fun fetchWithCallback(maxAgeMillis: Long = DEFAULT_TIMEOUT_MS, callback: (Boolean) -> Unit) {
        checkAvailability(maxAgeMillis, callback)
    }

    /**
     * Sends the profile request. z is forwarded to requestWithScore and also decides in
     * applyConfig whether config is replaced. Network errors arrive as false.
     */
    private fun requestConfig(
        z: Boolean,
        function: (Boolean) -> Unit,
    ) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        DramaApiClient.instance.requestWithScore(z, { response ->
            applyConfig(this, function, z, response)
        }, { error ->
            onRequestError(function, error)
        })
    }

    /**
     * Returns the profile last stored in LocalCache without touching the in-memory fields, or null
     * if nothing is stored or it cannot be parsed. When the stored statistics belong to an earlier
     * day, three daily counters are zeroed in the returned object only, and a reload is started.
     */
    fun loadCache(): UserData? {
        val key = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        val data = LocalCache.readValue(key)
        return try {
            data?.let { json ->
                val ud = JSON.parseObject(json, UserData::class.java)
                ud?.let {
                    val ticketInfo = ud.userStatisticalData
                    val now = System.currentTimeMillis()
                    // Cached statistics from an earlier day: reset today's counters
                    if (!TimeUtils.isSameDay(ticketInfo.dataTime, now)) {
                        ticketInfo.apply {
                            todayAddTicketTimes = 0
                            todayViewEpisode = 0
                            todayFinishViewEpisode = 0
                        }
                        // Long.MIN_VALUE can never be fresh, so this starts a profile request or
                        // joins the one in flight, and its result goes to DiscardBooleanCallback.
                        // The zeroed counters are not written back; the next applyConfig
                        // overwrites the cache with the server's values.
                        checkAvailability(Long.MIN_VALUE, DiscardBooleanCallback)
                        ud
                    } else {
                        it
                    }
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    fun fetchLists(
        function: (List<DramaRecord>) -> Unit,
        function1: (List<DramaRecord>) -> Unit,
    ) {
        // The id list from SettingsStore is sent as it is; an empty list is not checked here.
        val checked = SettingsStore.loadStringList()
        // On error the failure is only logged, and neither function nor function1 is called.
        DramaApiClient.instance.requestByVideoIds(checked, { response ->
            applyLists(this, function, function1, response)
        }, { error ->
            handleError(error)
        })
    }

    /**
     * Refreshes currentIndex and totalCount from the cache synchronously. It then ensures the
     * profile is no older than 30 minutes (1 800 000 ms) and hands the outcome to
     * ItemCountNotifier along with this instance. Unparseable cache content is ignored, and the
     * fields keep their previous values.
     */
    fun refreshSettings(function: (Int, Int) -> Unit) {
        val key = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        val data = LocalCache.readValue(key)
        try {
            data?.let { json ->
                val ud = JSON.parseObject(json, UserData::class.java)
                ud?.let {
                    currentIndex = it.currMovieTicket
                    totalCount = it.totalMovieTicket
                }
            }
        } catch (e: Exception) {
        }
        fetchWithCallback(1800000L, ItemCountNotifier(function, this))
    }

    /**
     * Waits for profile availability with the 30 s default, then posts the statistics to the UI
     * thread. When balanceInfo is still null, the function is never called.
     */
    fun observeStatistics(function: (UserData.UserStatisticalData) -> Unit) {
        checkAvailability { _ ->
            ThreadUtils2.runOnUiThread {
                balanceInfo?.let {
                    function(it)
                }
            }
        }
    }


    /**
     * 获取全部分类的数据
     */
    fun loadCategories(callback: (List<DramaCategory>) -> Unit) {
        // The elapsed-time log at the end measures list loading plus category building.
        val startElapsedRealtime = SystemClock.elapsedRealtime()
        LogUtils.log(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startElapsedRealtime
        )
        // loadEpisodeList itself runs checkAvailability, so config holds its loaded value by the
        // time the categories are built.
        loadEpisodeList { dramas ->
            AsyncExecutor.getInstance().execute {
                val result = ArrayList<DramaCategory>()
                val config = this.config
                // Builds one DramaCategory per non-null type config, in config order. With no
                // config or no type configs, the callback receives an empty list.
                config?.dramaTypeConfigs?.forEach { typeConfig ->
                    if (typeConfig != null) {
                        val category = DramaCategory()
                        category.type = typeConfig.type
                        category.typeName = typeConfig.typeName
                        // 将剧按照特殊位置配置放置原位
                        val filterDramaList = filterEpisodes(
                            typeConfig.excludeIds,
                            typeConfig.type,
                            typeConfig.typeName,
                            typeConfig.specialIdxConfigs,
                            dramas
                        )
                        category.dramaList = filterDramaList
                        result.add(category)
                    }
                }
                ThreadUtils2.runOnUiThread {
                    val end = SystemClock.elapsedRealtime()
                    LogUtils.log(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (end - startElapsedRealtime)
                    )
                    callback.invoke(result)
                }
            }
        }
    }

    /**
     * 获取最新的ID
     */
    fun fetchTicketNotice(newestIDCallBack: (String?) -> Unit) {
        // Answers synchronously on the caller's thread when the first progress entry has an id;
        // only index 0 is ever considered.
        val autoVipDetailList = this.episodeList
        if (!autoVipDetailList.isNullOrEmpty()) {
            val id = autoVipDetailList[0].id
            if (id != null) {
                newestIDCallBack.invoke(id)
                return
            }
        }
        // Otherwise it loads the profile with the default window and tries again. The callback
        // gets null when the list is still empty or its first id is null, including after a failed
        // request.
        checkAvailability {
            val autoVipDetailList = this.episodeList
            if (!autoVipDetailList.isNullOrEmpty()) {
                val id = autoVipDetailList[0].id
                if (id != null) {
                    newestIDCallBack.invoke(id)
                    return@checkAvailability
                }
            }
            newestIDCallBack.invoke(null)
        }
    }

    /**
     * Produces the drama list for the feed, or an empty list in two cases: the cached status is
     * TASK_POSITION_FINISH_TASK, or VerifyCallback reports the check with target Long.MAX_VALUE as
     * invalid. In the invalid case the list is still loaded and then discarded.
     */
    fun loadDramaList(callback: (List<DramaRecord>) -> Unit) {
        getCachedPosition { status ->
            if (status == TASK_POSITION_FINISH_TASK) {
                ThreadUtils2.runOnUiThread {
                    callback.invoke(ArrayList())
                }
            } else {
                verifyTask(Long.MAX_VALUE) { valid ->
                    loadEpisodeList { dramas ->
                        ThreadUtils2.runOnUiThread {
                            if (!valid) {
                                callback.invoke(ArrayList())
                            } else {
                                callback.invoke(dramas)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a DramaRecord.copy of the first record whose dpDrama.dramaId, as a string, equals
     * dramaId, or null if none matches. Changes to the result do not reach the list.
     */
    private fun findCopyById(dramaId: String, all: List<DramaRecord>): DramaRecord? {
        for (gzDrama in all) {
            if (gzDrama.dpDrama.dramaId.toString() == dramaId) {
                return DramaRecord.copy(gzDrama)
            }
        }
        return null
    }

    /**
     * Same search as findCopyById, but returns the list element itself, so mutating it changes the
     * shared record.
     */
    internal fun findDramaById(dramaId: String, all: List<DramaRecord>): DramaRecord? {
        for (gzDrama in all) {
            if (gzDrama.dpDrama.dramaId.toString() == dramaId) {
                return gzDrama
            }
        }
        return null
    }

    /**
     * Builds the list for one category. Type 0 takes every record; other types take only records
     * whose dpDrama.type equals the type name. Excluded ids are dropped, and the remaining records
     * are copied. Records named in specialIdxConfigs are then pulled out and reinserted at their
     * configured one-based positions.
     */
    private fun filterEpisodes(
        excludeIds: List<String>,
        dramaType: Int,
        dramaTypeName: String,
        specialIdxConfigs: List<UserData.ConfigInfo.DramaTypeConfig.SpecialIdxConfig?>?,
        all: List<DramaRecord>
    ): List<DramaRecord> {
        val typeDramaList = ArrayList<DramaRecord>()
        // gzType is written on the shared input record before copying. After several categories
        // are built, each input holds the type of the last one processed, while each copy keeps
        // the value of its own category.
        if (dramaType == 0) {
            // 主分类
            all.forEach { gzDrama ->
                gzDrama.gzType = dramaType
                if (!excludeIds.contains(gzDrama.dpDrama.dramaId.toString())) {
                    val copy = DramaRecord.copy(gzDrama)
                    typeDramaList.add(copy)
                }
            }
        } else {
            // 子分类
            all.forEach { gzDrama ->
                gzDrama.gzType = dramaType
                if (gzDrama.dpDrama.type == dramaTypeName && !excludeIds.contains(gzDrama.dpDrama.dramaId.toString())) {
                    val copy = DramaRecord.copy(gzDrama)
                    typeDramaList.add(copy)
                }
            }
        }
        // specialBean collects the records to lift out, and staticSpecialBeanTree maps position to
        // record. If two configs share an idx, only the later record stays in the map, though the
        // earlier one is still removed.
        val specialBean = ArrayList<DramaRecord>()
        val staticSpecialBeanTree = HashMap<Int, DramaRecord>()
        typeDramaList.forEach { gzDrama ->
            specialIdxConfigs?.forEach { specialIdxConfig ->
                if (specialIdxConfig != null && specialIdxConfig.id == gzDrama.dpDrama.dramaId.toString()) {
                    specialBean.add(gzDrama)
                    staticSpecialBeanTree[specialIdxConfig.idx] = gzDrama
                }
            }
        }
        // Lifting the special records out first means positions are counted over the remaining
        // records only.
        typeDramaList.removeAll(specialBean)
        // 将特殊位置配置的剧放置到指定位置
        val idxs = sortedSetOf<Int>()
        idxs.addAll(staticSpecialBeanTree.keys)
        // Positions are applied in ascending order, so each insertion shifts only records behind
        // positions already placed. Example: [A,B,C,D] with X at idx 2 gives [A,X,B,C,D], and Y at
        // idx 9 is beyond the size and is appended. A record whose idx is zero or less is not
        // reinserted while the list is longer than idx.
        idxs.forEach { idx ->
            val bean = staticSpecialBeanTree[idx]
            if (bean != null) {
                if (typeDramaList.size > idx) {
                    if (idx > 0) {
                        typeDramaList.add(idx - 1, bean)
                    }
                } else {
                    typeDramaList.add(bean)
                }
            }
        }
        return typeDramaList
    }

    /**
     * Produces DramaRecords from the drama list combined with profile availability, using the same
     * freshness window timeOut for both. zip waits for one value from each source and builds the
     * records with createZipFunction. An unavailable profile, a null result or an error all yield
     * an empty list on the UI thread.
     */
    private fun loadEpisodeList(timeOut: Long = 30000L, callback: (List<DramaRecord>) -> Unit) {
        // The emitters never complete; zip takes the first pair, so the result is delivered once.
        val dramaListObservable = Observable.create<List<DramaInfo>> {
            fetchList(timeOut) { dramas ->
                it.onNext(dramas)
            }
        }
        val limitObservable = Observable.create<Boolean> {
            checkAvailability(timeOut) { isLimited ->
                it.onNext(isLimited)
            }
        }

        // subscribeOn only moves subscription onto the io scheduler. fetchList and
        // checkAvailability answer on the UI thread, so createZipFunction runs on whichever thread
        // emits the second value.
        Observable.zip(dramaListObservable, limitObservable, createZipFunction())
            .subscribeOn(Schedulers.io())
            .subscribe({ result ->
                ThreadUtils2.runOnUiThread {
                    if (result == null) {
                        callback.invoke(ArrayList())
                    } else {
                        callback.invoke(result)
                    }
                }
            }, {
                ThreadUtils2.runOnUiThread {
                    callback.invoke(ArrayList())
                }
            })
    }

    /**
     * 按 drama_id 拉取短剧详情，同时查询可用状态；两者合并为 [DramaRecord] 列表后回调。
     */
    private fun fetchDramaInfosByDramaIds(
        dramaIdStrings: List<String>,
        dramaId: Long = DEFAULT_TIMEOUT_MS,
        callback: (List<DramaRecord>) -> Unit
    ) {
        // The parameter dramaId is not an id: it is the freshness window passed to
        // checkAvailability below. It is 30 s by default and -1 from queryDramaList, which forces
        // a profile request.
        LogUtils.log(TAG, StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

        val dramas = Observable.create<List<DramaInfo>> { emitter ->
            run {
                // Ids that do not parse as Long are skipped; for example ["12","x","7"] requests
                // 12 and 7 only. An all-invalid list still sends a request with no ids.
                val idList: MutableList<Long> = ArrayList()
                for (id in dramaIdStrings) {
                    try {
                        idList.add(id.toLong())
                    } catch (ignored: Exception) {
                    }
                }
                ComponentProvider.getInstance()
                    .getDramaService().requestDramasByIds(AppContext.getApplication() as Context?,
                        idList,
                        { l ->
                            if (l == null) {
                                LogUtils.log(
                                    StringCipher.decrypt(
                                        byteArrayOf(),
                                        byteArrayOf()
                                    ), StringCipher.decrypt(byteArrayOf(), byteArrayOf())
                                )
                                // A null answer from the drama service becomes an empty list, so
                                // zip still emits and the caller gets an empty result instead of
                                // waiting.
                                emitter.onNext(ArrayList<DramaInfo>())
                            } else {
                                LogUtils.log(
                                    StringCipher.decrypt(
                                        byteArrayOf(),
                                        byteArrayOf()
                                    ), StringCipher.decrypt(byteArrayOf(), byteArrayOf())
                                )
                                emitter.onNext(l)
                            }
                        }
                    )

            }
        }
        val rights = Observable.create<Boolean> { emitter ->
            run {
                LogUtils.log(TAG, StringCipher.decrypt(byteArrayOf(), byteArrayOf()))
                checkAvailability(
                    dramaId
                ) { valid ->
                    LogUtils.log(
                        StringCipher.decrypt(
                            byteArrayOf(),
                            byteArrayOf()
                        ),
                        StringCipher.decrypt(byteArrayOf(), byteArrayOf())
                    )
                    emitter.onNext(valid)
                }
            }
        }
        // Combined the same way as in loadEpisodeList: records only when the profile is available,
        // and an empty list otherwise or on error, with both outcomes posted to the UI thread.
        Observable.zip(dramas,
            rights,
            createZipFunction()).subscribeOn(Schedulers.io()).subscribe({ result ->
            ThreadUtils2.runOnUiThread(Runnable {
                run {
                    if (result == null) {
                        LogUtils.log(
                            TAG, StringCipher.decrypt(byteArrayOf(), byteArrayOf())
                        )
                        callback.invoke(ArrayList<DramaRecord>())

                        return@Runnable
                    }
                    LogUtils.log(
                        TAG, StringCipher.decrypt(byteArrayOf(), byteArrayOf())
                    )
                    callback.invoke(result)
                }
            })
        }, { e ->
            LogUtils.log(
                TAG, StringCipher.decrypt(byteArrayOf(), byteArrayOf())
            )
            ThreadUtils2.runOnUiThread(Runnable {
                LogUtils.log(
                    TAG, StringCipher.decrypt(byteArrayOf(), byteArrayOf())
                )
                callback.invoke(ArrayList<DramaRecord>())
            })
        })
    }

    /**
     * 可用时把详情包装为 [DramaRecord]，并按配置补充解锁集数与热度；不可用时返回空列表。
     */
    private fun createZipFunction() = object : BiFunction<List<DramaInfo>, Boolean, List<DramaRecord>> {
        // Joins drama details with the availability flag from checkAvailability. When t2 is false
        // the details are dropped and the result is empty. Otherwise each info becomes a
        // DramaRecord, gets its unlock count and heat from config, and then gets the user's
        // progress from episodeList.
        override fun apply(
            t1: List<DramaInfo>,
            t2: Boolean
        ): List<DramaRecord> {
            if (!t2) {
                return ArrayList<DramaRecord>()
            } else {
                val result: MutableList<DramaRecord> = ArrayList()
                for (info in t1) {
                    val record = DramaRecord()
                    record.dpDrama = info
                    result.add(record)

                    val configInfo = config
                    if (configInfo != null) {
                        // indexUnlock comes from the first non-null special unlock config whose id
                        // equals the drama id, falling back to globalUnlockEpisode. Without an
                        // unlock config, it keeps the DramaRecord default.
                        val unlockConfig = configInfo.unlockEpisodeConfigInfo
                        if (unlockConfig != null) {
                            var matched = false
                            val specialConfigs = unlockConfig.specialUnlockConfigs
                            if (specialConfigs != null) {
                                for (special in specialConfigs) {
                                    if (special == null) {
                                        continue
                                    }
                                    if (info.dramaId == special.id) {
                                        record.indexUnlock = special.idx
                                        matched = true
                                        break
                                    }
                                }
                            }
                            if (!matched) {
                                record.indexUnlock = unlockConfig.globalUnlockEpisode
                            }
                        }

                        // Heat is taken from the first matching position config within each type.
                        // The break leaves only the inner loop, so a later type that also lists
                        // the drama overwrites the values.
                        val typeConfigs = configInfo.dramaTypeConfigs
                        if (typeConfigs != null) {
                            for (type in typeConfigs) {
                                val specialIdxConfigs = type.specialIdxConfigs
                                if (specialIdxConfigs != null) {
                                    for (special in specialIdxConfigs) {
                                        if (special.id == info.dramaId.toString()) {
                                            record.heatType = special.heatType
                                            record.heatNum = special.heatNum
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Progress is applied after indexUnlock is set, because applyConfig marks
                    // episodes 1..indexUnlock as unlocked.
                    applyConfig(record)
                }
                return result
            }
        }
    }


    /**
     * Copies the user's progress for this drama from episodeList and rebuilds its episode list;
     * nothing changes when the drama has no progress entry. With appendCheckFiled false,
     * dpDrama.current is left as it is; fetchMovieTicketBalance passes false.
     */
    fun applyConfig(dramaRecord: DramaRecord, appendCheckFiled: Boolean = true) {
        episodeList?.forEach {
            if (dramaRecord.dpDrama.dramaId.toString() == it.id) {
                if (appendCheckFiled) {
                    dramaRecord.dpDrama.current = it.lastViewNo
                }
                dramaRecord.lastViewNo = it.lastViewNo
                dramaRecord.lastViewTime = it.lastViewTime
                dramaRecord.unLockEpisodes = it.unLockEpisodes
                dramaRecord.finishEpisodes = it.finishEpisodes
                dramaRecord.viewOrder = it.viewOrder
                dramaRecord.receiveFinishAwardNo = it.receiveFinishAwardNo
                // Starts with one entry per episode, 1..totalEpisodes, each created with true; the
                // unlocked ones are then swapped in.
                val sortedSet = sortedSetOf<DramaRecord.Episode>()
                for (i in 1..dramaRecord.dpDrama.totalEpisodes) {
                    sortedSet.add(DramaRecord.Episode.create(i, true))
                }
                val sortedSet1 = sortedSetOf<DramaRecord.Episode>()
                // Each unLockEpisodes entry is either a single episode number or a two-part
                // inclusive range; for example, a range from 3 to 5 adds episodes 3, 4 and 5.
                // Entries that fail to parse are skipped.
                dramaRecord.unLockEpisodes?.forEach {
                    val split = it.split(*arrayOf<String>())
                    if (split.isEmpty()) {
                        return@forEach
                    }
                    try {
                        if (split.size > 1) {
                            for (i in split[0].toInt() .. split[1].toInt()) {
                                sortedSet1.add(DramaRecord.Episode.create(i, false))
                            }
                        } else {
                            sortedSet1.add(DramaRecord.Episode.create(split[0].toInt(), false))
                        }
                    } catch (e: Exception) {

                    }
                }
                // The first indexUnlock episodes are unlocked too; with indexUnlock 0 the range is
                // empty.
                for (i in 1..dramaRecord.indexUnlock) {
                    sortedSet1.add(DramaRecord.Episode.create(i, false))
                }
                // Unlocked entries replace the locked defaults for the same episode
                sortedSet.removeAll(sortedSet1)
                // A sorted set keeps the existing element when an equal one is added, so the
                // defaults must be removed first for the unlocked entries to take their places.
                sortedSet.addAll(sortedSet1)
                val episodes: MutableList<DramaRecord.Episode> = mutableListOf()
                episodes.addAll(sortedSet)
                dramaRecord.episodes = episodes
                // Finished marks index the list by episode number minus one, which lines up only
                // because the set is sorted starting from episode 1. An out-of-range number
                // throws, and the rest of that entry is skipped.
                dramaRecord.finishEpisodes?.forEach {
                    val split = it.split(*arrayOf<String>())
                    if (split.isEmpty()) {
                        return@forEach
                    }
                    try {
                        if (split.size > 1) {
                            for (i in split[0].toInt() .. split[1].toInt()) {
                                dramaRecord.episodes[i - 1].finished = true
                            }
                        } else {
                            dramaRecord.episodes[split[0].toInt() - 1].finished = true
                        }
                    } catch (e: Exception) {

                    }
                }
                // Only the first matching progress entry is used.
                return
            }
        }
    }

    /**
     * Replaces balanceInfo in memory with the given statistics. When both jsonObject and a cached
     * profile exist, it also writes jsonObject into the cached profile. Null statistics change
     * nothing. A parse or write failure leaves the cache as it was, but the memory update stands.
     */
    private fun saveSource(userStatisticalData: UserData.UserStatisticalData?, jsonObject: JSONObject?) {
        userStatisticalData?.let {
            balanceInfo = it
            var fileDataStr = LocalCache.readValue(JSONObject().apply {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            })
            fileDataStr?.takeIf { jsonObject != null }?.run {
                try {
                    val originObject = JSONObject(this)
                    originObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonObject)
                    LocalCache.saveValue(JSONObject().apply {
                        put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), originObject)
                    })
                } catch (e: Exception) {
                    return
                }
            }
        }
    }

    /**
     * Writes jsonArray into one field of the cached profile. No in-memory field is updated, and
     * nothing happens when there is no cached profile.
     */
    private fun saveItems(jsonArray: JSONArray?) {
        jsonArray?.let {
            var fileDataStr = LocalCache.readValue(JSONObject().apply {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            })
            fileDataStr?.run {
                try {
                    val originObject = JSONObject(this)
                    originObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonArray)
                    LocalCache.saveValue(JSONObject().apply {
                        put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), originObject)
                    })
                } catch (e: Exception) {
                    return
                }
            }
        }
    }

    /**
     * Replaces the progress entry with the same id, both in memory and in the cached array. An
     * entry whose id is not already present is added to neither, and the cache is rewritten only
     * when a matching element is found.
     */
    private fun saveEntry(viewDetail: UserData.DramaViewDetail?, jsonObject: JSONObject?) {
        viewDetail?.let {
            val index = episodeList?.indexOfFirst { bookShelfItem -> it.id == bookShelfItem.id } ?: -1
            if (index != -1) {
                episodeList?.set(index, it)
            }
            jsonObject?.let {
                val fileDataStr = LocalCache.readValue(JSONObject().apply {
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                })
                fileDataStr?.run {
                    try {
                        val originObject = JSONObject(this)
                        val bookShelfArray = originObject.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        var findIndex: Int = -1
                        bookShelfArray?.run {
                            for (cur in 0 until length()) {
                                val originEntry = bookShelfArray.getJSONObject(cur)
                                // Elements are matched by comparing the same field of the new and
                                // stored objects as strings.
                                if (jsonObject.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == originEntry.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                                    findIndex = cur
                                    break
                                }
                            }
                        }
                        if (findIndex != -1) {
                            bookShelfArray?.put(findIndex, jsonObject)
                            originObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), bookShelfArray)
                            LocalCache.saveValue(JSONObject().apply {
                                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), originObject)
                            })
                        }
                    } catch (e: Exception) {
                        return
                    }
                }
            }

        }
    }

    /**
     * Replaces the whole progress list in memory, then the cached array when jsonArray is given. A
     * null list leaves both untouched, even when jsonArray is present.
     */
    private fun saveEntries(bookShelf: MutableList<UserData.DramaViewDetail>?, jsonArray: JSONArray?) {
        bookShelf?.let {
            episodeList = bookShelf
            jsonArray?.let {
                var fileDataStr = LocalCache.readValue(JSONObject().apply {
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                })
                fileDataStr?.run {
                    try {
                        val originObject = JSONObject(this)
                        originObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonArray)
                        LocalCache.saveValue(JSONObject().apply {
                            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), originObject)
                        })
                    } catch (e: Exception) {
                        return
                    }
                }
            }
        }
    }

    /**
     * Stores the paging pair in memory first, then in the cached profile; without a cached
     * profile, only memory changes.
     */
    private fun savePaging(index: Int, totalCount: Int) {
        currentIndex = index
        this.totalCount = totalCount
        val fileDataStr = LocalCache.readValue(JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        })
        fileDataStr?.run {
            try {
                val originObject = JSONObject(this)
                originObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentIndex)
                originObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this@DramaDataCenter.totalCount)
                LocalCache.saveValue(JSONObject().apply {
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), originObject)
                })
            } catch (e: Exception) {
                return
            }
        }
    }

    /**
     * Selects a withdraw ratio config by id and persists the whole balance info. -1 means no
     * selection, and fetchTickets passes it when the response carries none. When several configs
     * share the id, the last one's ratios win, because the loop does not stop at a match.
     */
    private fun applySelection(id: Int) {
        if (id == -1) {
            return
        }
        config2?.run {
            userWithdrawInfo?.run {
                this.configId = id
                withdrawBalanceRatioConfigs?.forEach {
                    if (it != null && id == it.configId) {
                        this.cashbackRatio = it.cashbackRatio
                        this.withdrawRatio = it.withdrawRatio
                    }
                }
                var fileDataStr = LocalCache.readValue(JSONObject().apply {
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                })
                fileDataStr?.run {
                    try {
                        val originObject = JSONObject(this)
                        // config2 is serialized with fastjson and reparsed, so the cached copy
                        // matches the in-memory object field for field.
                        originObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(config2!!)))
                        LocalCache.saveValue(JSONObject().apply {
                            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), originObject)
                        })
                    } catch (e: Exception) {
                        return
                    }
                }
            }
        }
    }

    /**
     * Applies a new balance to config2, recomputes showBalance with applyDiscount, and writes both
     * into the nested cached object before saving the profile again. Only newBalance is used; when
     * newBalance or config2 is null, the cache is rewritten unchanged.
     */
    private fun saveCoordinates(
        newBalance: Double?, extraValue: Double?
    ) {
        val request = JSONObject().apply {
            put(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
        }
        val readValue = LocalCache.readValue(
            request
        )
        val jsonObject = JSONObject(
            readValue
        )
        val jo = jsonObject.optJSONObject(
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
        )


        config2?.apply {
            newBalance?.let {
                this.balance = it

                jo?.put(
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ), this.balance
                )


                // showBalance is derived from the raw balance on every update, so it follows the
                // current ratio config and cachedTitle.
                this.showBalance = applyDiscount(this, newBalance.toString())
                jo?.put(
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ), this.showBalance
                )
            }
        }

        jsonObject.put(
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ), jo
        )
        val jobj = JSONObject().apply {
            put(
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ),
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ),
            )
            put(
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ),
                jsonObject
            )
        }

        LocalCache.saveValue(
            jobj
        )
    }

    /**
     * Posts a detail update and folds the response into local state: paging, ratio selection,
     * statistics, the progress list and the record's episodes. Success is reported with the
     * response code. On a missing data object or a network error, onError runs and the page index
     * steps back by one.
     */
    fun fetchTickets(
        record: DramaRecord,
        recordId: Long,
        index: Int,
        action: Int,
        label: String,
        extra: String,
        mode: Int,
        onSuccess: ((Int) -> Unit)? = null,
        onError: ((String) -> Unit)? = null
    ) {
        LogUtils.log(
            TAG,
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + recordId + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + index + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + action
        )
        DramaApiClient.instance.postEncryptedDetail(
            recordId,
            index,
            action,
            label,
            extra,
            mode,
            { response ->
                val data = response?.optJSONObject(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
                if (data != null) {
                    val code = data.optInt(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ), 0
                    )
                    val pageIndex = data.optInt(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ), 0
                    )
                    val pageTotal = data.optInt(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ), 0
                    )
                    val selection = data.optInt(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ), -1
                    )
                    // Paging and selection are stored before the statistics are parsed, so they
                    // persist even when the later parsing throws.
                    savePaging(pageIndex, pageTotal)
                    applySelection(selection)
                    try {
                        val statistics = JSON.parseObject(
                            data.optString(
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                )
                            ), UserData.UserStatisticalData::class.java
                        )
                        // With ACTION_LOAD_MORE the call counts as a success only if the
                        // statistics' dataTime differs from the stored one; equal times go to
                        // onError. If balanceInfo is null, neither callback runs. This comparison
                        // has to come before saveSource, which replaces balanceInfo.
                        if (action == ACTION_LOAD_MORE) {
                            val current = balanceInfo
                            current?.let {
                                if (current.dataTime == statistics.dataTime) {
                                    ThreadUtils2.runOnUiThread(
                                        Runnable {
                                            onError?.invoke(
                                                StringDecoder.decode(
                                                    byteArrayOf(),
                                                    byteArrayOf()
                                                )
                                            )
                                        }
                                    )
                                } else {
                                    ThreadUtils2.runOnUiThread(
                                        Runnable {
                                            onSuccess?.invoke(
                                                code
                                            )
                                        }
                                    )
                                }
                            }
                        } else {
                            ThreadUtils2.runOnUiThread(
                                Runnable {
                                    onSuccess?.invoke(
                                        code
                                    )
                                }
                            )
                        }
                        // A parsing failure above skips both callbacks and this save, but the
                        // progress list below is still stored.
                        saveSource(
                            statistics,
                            data.optJSONObject(
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                )
                            )
                        )
                    } catch (e: Exception) {
                    }
                    saveEntries(
                        JSON.parseArray(
                            data.optString(
                                StringDecoder.decode(
                                    byteArrayOf(), byteArrayOf()
                                )
                            ), UserData.DramaViewDetail::class.java
                        ), data.optJSONArray(
                            StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            )
                        )
                    )
                    // Re-applies progress to the record from the just-saved episodeList, updating
                    // its episodes in place.
                    applyConfig(record)
                } else {
                    ThreadUtils2.runOnUiThread(
                        Runnable {
                            onError?.invoke(
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                )
                            )
                        }
                    )
                    // step the page index back, never below zero
                    val previousIndex = currentIndex - 1
                    // Example: currentIndex 3 becomes 2 and 0 stays 0; totalCount is written back
                    // unchanged.
                    savePaging(if (previousIndex >= 0) previousIndex else 0, totalCount)
                }
            },
            { error ->
                ThreadUtils2.runOnUiThread(
                    Runnable {
                        onError?.invoke(
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                        )
                    }
                )
                // step the page index back, never below zero
                val previousIndex = currentIndex - 1
                savePaging(if (previousIndex < 0) 0 else previousIndex, totalCount)
            })
    }

    /**
     * Fetches balance and progress for one drama and stores every part of the response: balance,
     * paging, statistics, items, the progress list and the level. The record is refreshed with
     * applyConfig(record, false), so dpDrama.current stays as it was. The parsed UserProfile is
     * then posted to onSuccess.
     */
    fun fetchMovieTicketBalance(
        record: DramaRecord,
        offset: Int,
        limit: Int,
        onSuccess: ((UserProfile) -> Unit)? = null,
        onError: ((String) -> Unit)? = null
    ) {
        DramaApiClient.instance.postEncryptedRecord(
            record.getDramaId(), offset, limit,
            { jsonObject ->
                val data = jsonObject?.optString(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
                if (data != null) {
                    // The data string is parsed twice: once as a JSONObject for the raw parts
                    // written into the cache, and once by fastjson into UserProfile for the typed
                    // values.
                    val jsonObject = JSONObject(
                        data
                    )
                    val movieTicketBalanceBean = JSON.parseObject(
                        data, UserProfile::class.java
                    )
                    saveCoordinates(
                        movieTicketBalanceBean.balance, movieTicketBalanceBean.totalBalance
                    )
                    savePaging(movieTicketBalanceBean.currMovieTicket, movieTicketBalanceBean.totalMovieTicket)
                    saveSource(
                        movieTicketBalanceBean.userStatisticalData, jsonObject.optJSONObject(
                            StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            )
                        )
                    )
                    saveItems(
                        jsonObject.optJSONArray(
                            StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            )
                        )
                    )
                    saveEntries(
                        movieTicketBalanceBean.viewDramaDetails, jsonObject.optJSONArray(
                            StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            )
                        )
                    )
                    // userType receives dailyCount before saveTimeAndCount stores the new level,
                    // so it carries the level known before this response.
                    movieTicketBalanceBean.userType = dailyCount
                    saveTimeAndCount(
                        movieTicketBalanceBean.userExp, movieTicketBalanceBean.userLevel
                    )
                    // resolveText delivers through fetchBalanceInfo, which posts its result to the
                    // UI thread, so name and avatarUrl are filled by posted tasks rather than
                    // before this line returns.
                    resolveText(movieTicketBalanceBean.awardBalance.toString(), { text ->
                        movieTicketBalanceBean.name = text
                    })
                    resolveText(movieTicketBalanceBean.balance.toString(), { text ->
                        movieTicketBalanceBean.avatarUrl = text
                    })

                    applyConfig(record, false)

                    // The floating window is updated only when the cached title contains the
                    // lottery-withdraw keyword.
                    fetchTicketRule { rule ->
                        if (isLotteryWithdraw(rule)) {
                            FloatWindowManager.getInstance().update()
                        }
                    }
                    ThreadUtils2.runOnUiThread(
                        Runnable {
                            onSuccess?.invoke(
                                movieTicketBalanceBean
                            )
                        }
                    )
                } else {
                    ThreadUtils2.runOnUiThread(
                        Runnable {
                            onError?.invoke(
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                )
                            )
                        }
                    )
                }
            },
            { error ->
                    ThreadUtils2.runOnUiThread(
                        Runnable {
                            onError?.invoke(
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                )
                            )
                        }
                    )
                }
        )
    }

    /**
     * Posts a request and hands the parsed ReceiveAwardBean to onSuccess on the UI thread; nothing
     * is stored locally. Network errors go to onError with a fixed message.
     */
    fun fetchTicketDetails(
        record: DramaRecord,
        onSuccess: ((ReceiveAwardBean) -> Unit)? = null,
        onError: ((String) -> Unit)? = null
    ) {
        DramaApiClient.instance.postEncryptedTypeOne(
            { jsonObject ->
                val data = jsonObject!!.optString(
                    StringDecoder.decode(
                        byteArrayOf(
                            -76,
                            -37,
                            65,
                            19,
                            -75,
                            -49,
                            -127
                        ), byteArrayOf(
                            35,
                            60,
                            14,
                            -107,
                            61,
                            23,
                            -95,
                            -46
                        )
                    )
                )
                if (data != null){
                    val jsonObject1 = JSONObject(data)
                     ThreadUtils2.runOnUiThread( Runnable {
                         onSuccess?.invoke(
                             JSON.parseObject(
                                 jsonObject1.toString(), ReceiveAwardBean::class.java
                             )
                         ) } )
                }

            },
            { error ->
                 ThreadUtils2.runOnUiThread(Runnable {  onError?.invoke(
                     StringDecoder.decode(
                         byteArrayOf(
                             49,
                             -116,
                             66,
                             -13,
                             -121,
                             70,
                             74
                         ), byteArrayOf(
                             84,
                             -43,
                             53,
                             -102,
                             100,
                             118,
                             -52,
                             -115
                         )
                     )
                 ) } )

            }
        )
    }



    // ---------------------------------------------------------------------
    // listeners / callbacks
    // ---------------------------------------------------------------------

    /** Requests the award data; the parsed bean or an error message is delivered on the UI thread. */
    fun fetchAward(
        onSuccess: ((ReceiveAwardBean) -> Unit)? = null,
        onError: ((String) -> Unit)? = null
    ) {
        // Same request as receiveAward. Besides the balance, it also stores the user's exp and
        // level through saveTimeAndCount, and it calls refresh on the floating window when the
        // keyword matches.
        DramaApiClient.instance.postEncryptedTypeTwo(
            { response: JSONObject? ->
                val data: String? = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // A null response, a missing field or a null parse result all end in onError.
                val bean: ReceiveAwardBean? = if (data != null) JSON.parseObject(data, ReceiveAwardBean::class.java) else null
                if (bean != null) {
                    saveCoordinates(bean.balance, bean.totalBalance)
                    // userType gets the level held before saveTimeAndCount stores the new one.
                    bean.userType = dailyCount
                    saveTimeAndCount(bean.userExp, bean.userLevel)
                    resolveText(bean.awardBalance.toString()) { value: String -> bean.name = value }
                    resolveText(bean.balance.toString()) { value: String -> bean.avatarUrl = value }

                    fetchTicketRule { r: String? ->
                        if (isLotteryWithdraw(r)) {
                            FloatWindowManager.getInstance().refresh()
                        }
                    }

                    ThreadUtils2.runOnUiThread(Runnable {
                        if (onSuccess != null) onSuccess.invoke(bean)
                    })
                } else {
                    ThreadUtils2.runOnUiThread(Runnable {
                        if (onError != null) onError.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    })
                }
            },
            { e1: VolleyError? ->
                ThreadUtils2.runOnUiThread(Runnable {
                    if (onError != null) onError.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                })
            }
        )
    }

    /** Requests the award; the parsed bean or an error message is delivered on the UI thread. */
    fun receiveAward(
        onSuccess: ((ReceiveAwardBean) -> Unit)? = null,
        onError: ((String) -> Unit)? = null
    ) {
        // Stores the new balance and fills the display texts like fetchAward, but leaves exp and
        // level untouched.
        DramaApiClient.instance.postEncryptedTypeTwo(
            { response: JSONObject? ->
                val data: String? = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val bean: ReceiveAwardBean? = if (data != null) JSON.parseObject(data, ReceiveAwardBean::class.java) else null
                if (bean != null) {
                    saveCoordinates(bean.balance, bean.totalBalance)
                    bean.userType = dailyCount
                    resolveText(bean.awardBalance.toString()) { value: String -> bean.name = value }
                    resolveText(bean.balance.toString()) { value: String -> bean.avatarUrl = value }

                    fetchTicketRule { r: String? ->
                        if (isLotteryWithdraw(r)) {
                            FloatWindowManager.getInstance().refresh()
                        }
                    }

                    ThreadUtils2.runOnUiThread(Runnable {
                        if (onSuccess != null) onSuccess.invoke(bean)
                    })
                } else {
                    ThreadUtils2.runOnUiThread(Runnable {
                        if (onError != null) onError.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    })
                }
            },
            { e1: VolleyError? ->
                ThreadUtils2.runOnUiThread(Runnable {
                    if (onError != null) onError.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                })
            }
        )
    }

    // ---------------------------------------------------------------------
    // queryDrama / queryDramaList
    // ---------------------------------------------------------------------

    /**
     * Single drama query -> delegates to queryDramaList
     */
    fun queryDrama(dramaId: String, onResult: (DramaRecord) -> Unit) {
        val ids: MutableList<String> = ArrayList()
        ids.add(dramaId)
        queryDramaList(ids) { result ->
            if (result.isNotEmpty()) {
                onResult(result[0])
            }
        }
    }

    /**
     * Build a DramaRecord from KS data plus local cache.
     */
    fun buildDramaItem(ksDrama: KsDramaItem, callback: (DramaRecord) -> Unit) {
        val record = DramaRecord()
        record.dramaSourceType = 2
        record.ksDrama = ksDrama
        ksDrama.info?.let { tubeData ->
            checkAvailability { _ ->
                episodeList?.forEachIndexed { _, info ->
                    if (tubeData.dramaId.toString() == info.id) {
                        record.lastViewNo = info.lastViewNo
                        record.lastViewTime = info.lastViewTime
                        record.unLockEpisodes = info.unLockEpisodes
                        record.finishEpisodes = info.finishEpisodes
                        record.viewOrder = info.viewOrder
                        record.receiveFinishAwardNo = info.receiveFinishAwardNo
                        val allEpisodes = sortedSetOf<DramaRecord.Episode>()
                        for (episode in 1..tubeData.totalEpisodes) {
                            allEpisodes.add(DramaRecord.Episode.create(episode, true))
                        }
                        val unlockedEpisodes = sortedSetOf<DramaRecord.Episode>()
                        record.unLockEpisodes?.forEach { range ->
                            val parts = range.split(*arrayOf<String>())
                            if (parts.isNotEmpty()) {
                                try {
                                    if (parts.size > 1) {
                                        val first = parts[0].toInt()
                                        val last = parts[1].toInt()
                                        for (episode in first..last) {
                                            unlockedEpisodes.add(DramaRecord.Episode.create(episode, false))
                                        }
                                    } else {
                                        unlockedEpisodes.add(DramaRecord.Episode.create(parts[0].toInt(), false))
                                    }
                                } catch (e: Exception) {
                                    // a malformed range is skipped
                                }
                            }
                        }
                        // indexUnlock is whatever the new DramaRecord holds, since nothing in this
                        // method sets it.
                        val freeCount = record.indexUnlock
                        for (episode in 1..freeCount) {
                            unlockedEpisodes.add(DramaRecord.Episode.create(episode, false))
                        }
                        // entries from the ranges replace the default entries of the same episodes
                        allEpisodes.removeAll(unlockedEpisodes)
                        allEpisodes.addAll(unlockedEpisodes)
                        val episodes: MutableList<DramaRecord.Episode> = ArrayList()
                        episodes.addAll(allEpisodes)
                        record.episodes = episodes
                        record.finishEpisodes?.forEach { range ->
                            val parts = range.split(*arrayOf<String>())
                            if (parts.isNotEmpty()) {
                                try {
                                    if (parts.size > 1) {
                                        val first = parts[0].toInt()
                                        val last = parts[1].toInt()
                                        for (episode in first..last) {
                                            record.episodes[episode - 1].finished = true
                                        }
                                    } else {
                                        record.episodes[parts[0].toInt() - 1].finished = true
                                    }
                                } catch (e: Exception) {
                                    // a malformed or out-of-range entry is skipped
                                }
                            }
                        }
                        // Posting and returning as soon as one entry matches keeps the callback to
                        // a single call.
                        ThreadUtils2.runOnUiThread(Runnable { callback(record) })
                        return@checkAvailability
                    }
                }
                ThreadUtils2.runOnUiThread(Runnable { callback(record) })
            }
        }
            ?: ThreadUtils2.runOnUiThread(Runnable { callback(record) })
    }

    /**
     * Queries several dramas by id.
     */
    fun queryDramaList(
        ids: List<String>,
        callback: (List<DramaRecord>) -> Unit
    ) {
        // -1 is the freshness window and can never be met, so a profile request is sent, or the
        // in-flight one joined, before records are built.
        fetchDramaInfosByDramaIds(ids, -1L) { records -> callback(records) }
    }

    /**
     * Collects the records of one drama from the drama list.
     */
    fun queryDramaCache(dramaId: String, callback: (List<DramaRecord>) -> Unit) {
        val records: MutableList<DramaRecord> = ArrayList()
        // 30min = 1_800_000 ms cache window
        loadEpisodeList(1_800_000L) { items ->
            for (item in items) {
                if (item.dpDrama?.title?.contains(dramaId) == true) {
                    records.add(item)
                }
            }
            callback(records)
        }
    }

    /**
     * Delivers the price from the config, loading the config first when it is not cached.
     */
    fun fetchPrice(callback: (Double) -> Unit) {
        val cfg = config
        if (cfg != null) {
            callback.invoke(cfg.viewFinishEpisodeRatio)
            return
        }
        checkAvailability { _ ->
            val info = config
            if (info != null) {
                callback.invoke(info.viewFinishEpisodeRatio)
            }
        }
    }

    /**
     * 当前任务数量
     */
    fun fetchCount(function: (Int) -> Unit) {
        // Same pattern with the 30 s default window: synchronous from config, otherwise after
        // fetchWithCallback, and no callback if config stays null.
        config?.let {
            function(it.globalAdAwardTicket)
            return
        }
        fetchWithCallback{
            val data = config
            data?.let { info ->
                function(info.globalAdAwardTicket)
            }
        }
    }

    /**
     * 当前余额
     */
    fun fetchBalance(function: (Double) -> Unit) {
        // Same pattern as fetchCount, reading episodeBalanceAward.
        config?.let {
            function(it.episodeBalanceAward)
            return
        }
        fetchWithCallback{
            val data = config
            data?.let { info ->
                function(info.episodeBalanceAward)
            }
        }
    }

    /**
     * 余额信息，优先使用本地缓存，回调在主线程执行
     */
    fun fetchBalanceInfo(function: (UserData.BalanceInfo) -> Unit) {
        LocalCache.readValue(JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        })?.let {
            try {
                JSON.parseObject(it, UserData::class.java)?.let { userData ->
                    config2 = userData.balanceInfo
                }
            } catch (e: Exception) {
                // 缓存无法解析时忽略，沿用已有数据
            }
        }
        val data = config2
        data?.let{
            it.showBalance = resolveTitle(it, it.balance.toString())
            ThreadUtils2.runOnUiThread { function(it) }
            return
        }
        // If config2 is still null after the check, the function is never called.
        fetchWithCallback {
            val detail = config2
            detail?.let { info ->
                info.showBalance = applyDiscount(info, info.balance.toString())
                ThreadUtils2.runOnUiThread { function(info) }
            }
        }
    }

    /**
     * 不带折扣的余额
     * @param  value 余额
     */
    fun fetchFirstValue(value: String, function: (String) -> Unit) {
        // Both this and fetchSecondValue write into the shared config2.showBalance before passing
        // it on, so the last call decides what other readers of showBalance see.
        fetchBalanceInfo { info ->
            info.showBalance = resolveTitle(info, value)
            function(info.showBalance ?: "")
        }
    }

    /**
     * 带折扣的余额
     * @param  value 余额
     */
    fun fetchSecondValue(value: String, function: (String) -> Unit) {
        fetchBalanceInfo { info ->
            info.showBalance = applyDiscount(info, value)
            function(info.showBalance ?: "")
        }
    }

    /**
     * 折扣金额：按匹配的提现比例配置换算，未匹配时原样返回
     * @param  value 余额
     */
    internal fun applyDiscount(info: UserData.BalanceInfo, value: String): String {
        val title = cachedTitle
        if (title != null && title.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            var result = value
            val configId = info.userWithdrawInfo?.configId
            configId?.let { id ->
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + id)
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result)
                info.withdrawBalanceRatioConfigs?.forEach { ratio ->
                    if (ratio != null && ratio.configId == id){
                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratio)
                        // Ratios are percentages scaled by 0.01. Example: value 10, cashbackRatio
                        // 50, withdrawRatio 20, floor below 10 and cap 100 give a cashback of 10 ×
                        // 0.5 = 5.0000, then 5 ÷ 0.2 = 25.0000 before formatting.
                        val scaledCashback = BigDecimal(ratio.cashbackRatio).multiply(BigDecimal(0.01))
                        val scaledWithdraw = BigDecimal(ratio.withdrawRatio).multiply(BigDecimal(0.01))
                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + scaledCashback)
                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + scaledWithdraw)
                        config?.let {
                            val dec = DecimalUtils.divideString(it.minEcpm, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            // Without config the floor step is skipped, and value is used as
                            // given.
                            result = if (DecimalUtils.isGreaterThan(result, dec)) result else dec
                        }
                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result)
                        val cashbackAmount = BigDecimal(result)
                            .multiply(scaledCashback)
                            .setScale(4, RoundingMode.HALF_UP)
                            .toString()
                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cashbackAmount)
                        var finalCash = cashbackAmount
                        val current = config
                        // The cap applies only when config is present; without it, the cashback
                        // amount is not capped.
                        if (current != null && DecimalUtils.isGreaterThan(cashbackAmount, current.maxBalanceAward)) {
                            finalCash = current.maxBalanceAward
                        }
                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + finalCash)
                        val discountedValue = BigDecimal(finalCash)
                            .divide(scaledWithdraw, 4, RoundingMode.HALF_UP)
                            .toString()
                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + discountedValue)
                        return DecimalUtils.formatNumericString(discountedValue)
                    }
                }
            }
        }
        return value
    }


    // Divides the price by the percentage of the ratio config matching the user's
    // withdraw config; otherwise the price is only formatted.
    internal fun resolveTitle(balanceInfo: UserData.BalanceInfo, originalPrice: String): String {
        val title = cachedTitle ?: return DecimalUtils.formatNumericString(originalPrice)
        if (!title.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            return DecimalUtils.formatNumericString(originalPrice)
        }

        val configId = balanceInfo.userWithdrawInfo?.configId
        if (configId == null) {
            return DecimalUtils.formatNumericString(originalPrice)
        }

        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + configId)
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + originalPrice)

        val configs = balanceInfo.withdrawBalanceRatioConfigs ?: return DecimalUtils.formatNumericString(originalPrice)
        configs.forEach { balanceRatioConfig ->
            if (balanceRatioConfig != null && balanceRatioConfig.configId == configId) {
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceRatioConfig)
                // Example: price 10 with withdrawRatio 20 is divided by about 0.2 at 4 decimals,
                // giving about 50 before formatting. Unlike applyDiscount, no cashback, floor or
                // cap is applied, and every non-matching case still returns the formatted price.
                val discount = BigDecimal(balanceRatioConfig.withdrawRatio)
                    .multiply(BigDecimal(0.01))
                    .toString()
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + discount)
                val result = DecimalUtils.divideScaled(originalPrice, discount, 4).toString()
                val formatted = DecimalUtils.formatNumericString(result)
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result)
                return formatted
            }
        }
        return DecimalUtils.formatNumericString(originalPrice)
    }

    /**
     * Reads newUser from the cached profile into isVip, then answers synchronously. Only when
     * neither cache nor memory has a value does it wait for the profile, and it stays silent if
     * the value is still null.
     */
    fun queryEnabled(callback: (Boolean) -> Unit) {
        val cacheKey = JSONObject()
        cacheKey.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        val cached = LocalCache.readValue(cacheKey)
        if (cached != null) {
            try {
                val parsed = JSON.parseObject(cached, UserData::class.java)
                if (parsed != null) {
                    isVip = parsed.newUser

                }
            } catch (e: Exception) {
            }
        }

        val cachedValue = isVip
        if (cachedValue != null) {
            callback(cachedValue)
            return
        }

        checkAvailability {
            isVip?.let { value ->
                callback(value)
            }
        }
    }

    /**
     * Same pattern for firstUnlockAwardStatus and withdrawGuide: status 1 gives true, and any
     * other status, including 0, gives false, each with the current coin count.
     */
    fun queryStatus(callback: (Boolean, Int) -> Unit) {
        val cacheKey = JSONObject()
        cacheKey.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        val cached = LocalCache.readValue(cacheKey)
        if (cached != null) {
            try {
                val parsed = JSON.parseObject(cached, UserData::class.java)
                if (parsed != null) {
                    limit = parsed.firstUnlockAwardStatus
                    coinCount = parsed.withdrawGuide

                }
            } catch (e: Exception) {
            }
        }

        val cachedValue = limit
        if (cachedValue != null) {
            if (cachedValue != 1) {
                callback(false, coinCount)
            } else {
                callback(true, coinCount)
            }
            return
        }

        checkAvailability {
            limit?.let { value ->
                val retry = coinCount
                if (value != 1) {
                    callback(false, retry)
                } else {
                    callback(true, retry)
                }
            }
        }
    }

    /**
     * Passes the recommended dramas from config, synchronously when loaded, otherwise after a
     * check, and not at all if config stays null.
     */
    fun getEpisodes(callback: (List<UserData.ConfigInfo.RecommendDrama>) -> Unit) {
        val current = config
        if (current != null) {
            callback(current.recommendDramaConfigs)
            return
        }

        checkAvailability {
            config?.let { info ->
                callback(info.recommendDramaConfigs)
            }
        }
    }

    /**
     * Delivers the parsed MovieTicketDialog on the UI thread, or null when the response is null,
     * cannot be parsed, or the request fails.
     */
    fun fetchDramaInfo(callback: (MovieTicketDialog?) -> Unit) {
        DramaApiClient.instance.postTypeSeven(
            { response ->
                if (response != null) {
                    val json = response.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    try {
                        val info = JSON.parseObject(json, MovieTicketDialog::class.java)
                        ThreadUtils2.runOnUiThread { callback(info) }
                        return@postTypeSeven
                    } catch (e: Exception) {
                    }
                }
                ThreadUtils2.runOnUiThread { callback(null) }
            },
            { _ -> ThreadUtils2.runOnUiThread { callback(null) } }
        )
    }

    /**
     * Delegates with no ad token.
     */
    fun fetchStreamUrl(ticketCode: Int, id: Int, type: Int, callback: (String?) -> Unit) {
        fetchStreamUrl(ticketCode, id, type, null, callback)
    }

    /**
     * The response is turned into a display string by handleBalanceJson; a network error yields
     * null on the UI thread.
     */
    fun fetchStreamUrl(ticketCode: Int, id: Int, type: Int, adToken: String?, callback: (String?) -> Unit) {
        DramaApiClient.instance.postTimedRecord(
            ticketCode,
            id,
            type,
            adToken,
            { response -> handleBalanceJson(callback, response) },
            { error -> onRequestError3(callback, error) }
        )
    }
    /**
     * 返回全局解锁集数，数据未加载时先请求，请求后仍没有则返回 0
     */
    fun getDramaId(callback: (Int) -> Unit) {
        fun deliverBalance(value: UserData.ConfigInfo.UnlockEpisodeConfigInfo) {
            callback.invoke(value.globalUnlockEpisode)
        }

        // Both paths post to the UI thread; the cached one goes through deliverBalance.
        val current = config
        val cachedValue = current?.unlockEpisodeConfigInfo
        if (current != null && cachedValue != null) {
            ThreadUtils2.runOnUiThread { deliverBalance(cachedValue) }
            return
        }

        checkAvailability {
            val configInfo = config
            val balanceInfo = configInfo?.unlockEpisodeConfigInfo
            if (balanceInfo != null) {
                ThreadUtils2.runOnUiThread { callback.invoke(balanceInfo.globalUnlockEpisode) }
            } else {
                ThreadUtils2.runOnUiThread { callback.invoke(0) }
            }
        }
    }

    /**
     * 标题是否包含指定关键字
     */
    fun containsKeyword(title: String?): Boolean =
        title?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true

    /**
     * 标题是否包含指定关键字
     */
    fun isLotteryWithdraw(title: String?): Boolean =
        title?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true

    /**
     * getInstance() is this same singleton, so the title read is this object's cachedTitle.
     */
    fun checkIsLotteryWithdraw(callback: (Boolean) -> Unit) {
        getInstance().fetchTicketRule { title ->
            callback.invoke(isLotteryWithdraw(title))
        }
    }

    /**
     * pageCount is read when the title arrives, so after a profile load it reflects the new
     * viewOrder.
     */
    fun checkLotteryWithdrawWithLevel(callback: (Boolean, Int) -> Unit) {
        getInstance().fetchTicketRule { title ->
            val isLottery = isLotteryWithdraw(title)
            val level = pageCount
            callback.invoke(isLottery, level)
        }
    }

    /**
     * 返回当前剧集的集数，列表中找不到时返回 pageCount + 1
     */
    fun getEpisodeNumber(currentItem: DramaRecord): Int {
        if (currentItem.viewOrder > 0) {
            return currentItem.viewOrder
        }

        for (item in episodeList.orEmpty()) {
            val dramaDp = currentItem.dpDrama
            val dramaKs = currentItem.ksDrama
            when {
                dramaDp != null &&
                        item.id == dramaDp.dramaId.toString() &&
                        item.viewOrder > 0 -> {
                    currentItem.viewOrder = item.viewOrder
                    return currentItem.viewOrder
                }
                dramaKs != null &&
                        item.id == dramaKs.info.dramaId.toString() &&
                        item.viewOrder > 0 -> {
                    currentItem.viewOrder = item.viewOrder
                    return currentItem.viewOrder
                }
            }
        }
        return pageCount + 1
    }

    /**
     * 是否存在会员信息
     */
    fun hasExtraInfo(callback: (Boolean) -> Unit) {
        // config is the loaded signal; drama may still be null afterwards, which is reported as
        // false.
        if (this.config != null) {
            callback.invoke(this.drama != null)
            return
        }
        checkAvailability { callback.invoke(this.drama != null) }
    }

    /**
     * 会员信息中的用户会员数据
     */
    fun getExtraDetail(): UserData.MemberInfo.UserMemberInfo? = this.drama?.userMemberInfo

    /**
     * 轮播短剧列表
     */
    fun getEpisodeList(callback: (List<UserData.ConfigInfo.RecommendDrama>?) -> Unit) {
        // May pass null when member info or its carousel list is missing.
        if (this.config != null) {
            callback.invoke(this.drama?.carouselDramas)
        } else {
            checkAvailability { callback.invoke(this.drama?.carouselDramas) }
        }
    }

    /**
     * 会员商品配置列表
     */
    fun getRecommendList(callback: (List<UserData.MemberInfo.MemberGoods>?) -> Unit) {
        // May pass null when member info or its goods list is missing.
        if (this.config != null) {
            callback.invoke(this.drama?.memberGoodsConfigs)
        } else {
            checkAvailability { callback.invoke(this.drama?.memberGoodsConfigs) }
        }
    }

    /**
     * 返回缓存的标题，未缓存时先请求数据
     */
    fun fetchTicketRule(callback: (String?) -> Unit) {
        // Answers synchronously when cachedTitle is known; otherwise it passes null if the profile
        // load does not supply a title.
        val cached = cachedTitle
        if (cached != null) {
            callback.invoke(cached)
            return
        }

        checkAvailability {
            val title = cachedTitle
            if (title != null) {
                callback.invoke(title)
                return@checkAvailability
            }
            callback.invoke(null)
        }
    }

    /**
     * 返回缓存的数值，请求后仍没有则返回 1
     */
    fun getCachedPosition(callback: (Int) -> Unit) {
        fun deliver(value: Int) {
            callback.invoke(value)
        }

        // A cached status is posted to the UI thread; after a load, a still-missing status is
        // reported as 1 (TASK_POSITION_DO_TASK).
        val cachedValue = balance
        if (cachedValue != null) {
            ThreadUtils2.runOnUiThread { deliver(cachedValue) }
            return
        }

        checkAvailability {
            val position = balance
            ThreadUtils2.runOnUiThread { deliver(position ?: 1) }
        }
    }

    /**
     * Turns a stream-url response into a display string. A missing data object ends here without
     * calling the callback. A count present in the response is stored as the new balance through
     * saveCoordinates. The returned amount is converted with resolveTitle once balance info is
     * available, or becomes null when the amount is missing.
     */
    private fun handleBalanceJson(
        callback: (String?) -> Unit,
        responseJson: JSONObject
    ) {
        val dataObj = responseJson.optJSONObject(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ) ?: return

        dataObj.optDouble(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            -1.0
        )

        // optDouble without a fallback returns NaN when the field is missing or not numeric, and
        // that case is checked below.
        val balance = dataObj.optDouble(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        val count = dataObj.optDouble(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            -1.0
        )

        // -1.0 marks an absent count, so a count of exactly -1 is treated the same way.
        if (count != -1.0) {
            saveCoordinates(count, null)
        }

        // fetchBalanceInfo does not call back when balance info cannot be loaded, and then this
        // callback is not called either.
        fetchBalanceInfo { data ->
            val addBalance = balance
            ThreadUtils2.runOnUiThread {
                if (addBalance.isNaN()) {
                    callback.invoke(null)
                } else {
                    callback.invoke(resolveTitle(data, addBalance.toString()))
                }
            }
        }
    }

    private fun onRequestError3(
        callback: (String?) -> Unit,
        error: VolleyError
    ) {
        ThreadUtils2.runOnUiThread { callback.invoke(null) }
    }

    /**
     * Answers synchronously from the cached profile, also refreshing expireTime and dailyCount.
     * With no usable cache, it waits for the profile with the default window and lets
     * StatisticsCallback answer.
     */
    fun loadTimeAndCount(callback: (expireTime: Long, dailyCount: Int) -> Unit) {
        val requestData = JSONObject().apply {
            put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }

        val localData = LocalCache.readValue(requestData)

        localData?.let {
            try {
                val userData = JSON.parseObject(it, UserData::class.java)
                userData?.let { data ->
                    expireTime = data.userExp
                    dailyCount = data.userLevel
                    callback(data.userExp, data.userLevel)
                    return
                }
            } catch (e: Exception) {
            }
        }

        // Nothing cached: load with the default threshold
        checkAvailability(callback = StatisticsCallback(callback, this))
    }

    /**
     * Stores exp and level in memory, then patches whichever of them is non-null into the cached
     * profile. With both null nothing happens; without a cached profile, only memory changes.
     */
    fun saveTimeAndCount(time: Long? = null, count: Int? = null) {
        if (time == null && count == null) return
        time?.let { expireTime = it }
        count?.let { dailyCount = it }

        val requestData2 = JSONObject().apply {
            put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
        val localData2 = LocalCache.readValue(requestData2)
        localData2?.let {
            try {
                val cachedJson = JSONObject(it)
                time?.let { t -> cachedJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), t) }
                count?.let { c -> cachedJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), c) }

                val saveData = JSONObject().apply {
                    put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), cachedJson)
                }
                LocalCache.saveValue(saveData)
            } catch (e: Exception) { }
        }
    }

    /**
     * Passes the target time and callback to VerifyCallback, which receives the exp and level from
     * loadTimeAndCount.
     */
    fun verifyTask(targetTime: Long, callback: (Boolean) -> Unit) {
        loadTimeAndCount(VerifyCallback(targetTime, callback))
    }

    /**
     * Returns the exp range of the matching level config. A loaded config with a match answers
     * synchronously and returns. Otherwise, including a loaded config without a match, a profile
     * check runs and the search repeats, with no callback if the level is still not found.
     */
    fun queryLevelReward(
        level: Int,
        callback: (reward: Pair<Long, Long>) -> Unit
    ) {
        config?.let { dramaInfo ->
            dramaInfo.lvConfigs?.forEach { levelConfig ->
                if (levelConfig.lv == level) {
                    callback(levelConfig.startExp to levelConfig.endExp)
                    return
                }
            }
        }

        checkAvailability { _ ->
            config?.lvConfigs?.forEach { levelConfig ->
                if (levelConfig.lv == level) {
                    callback(levelConfig.startExp to levelConfig.endExp)
                }
            }
        }
    }

    /**
     * With a 1 s window, any profile older than a second is requested again.
     */
    fun refreshIfStale(callback: ((Boolean) -> Unit)?) {
        checkTaskStatus(1000L, callback)
    }

    /**
     * Long.MAX_VALUE accepts any earlier success, so a request is made only when no profile has
     * ever loaded.
     */
    fun refreshForced(callback: ((Boolean) -> Unit)?) {
        checkTaskStatus(Long.MAX_VALUE, callback)
    }

    /**
     * Reports whether membership is active after a profile check with the given window. Type 20 is
     * active and type 0 inactive; any other type is active while the server time is before
     * memberInfo.expireTime. No config after the check means no callback, and missing member info
     * gives false.
     */
    fun checkTaskStatus(timeThreshold: Long, callback: ((Boolean) -> Unit)?) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        checkAvailability(timeThreshold) { _ ->
            if (config != null) {
                val playerState = drama

                val memberInfo = playerState?.userMemberInfo

                if (memberInfo != null) {
                    val memberType = memberInfo.memberType

                    when {
                        memberType == 20 -> {
                            loaded = true
                            ThreadUtils2.runOnUiThread { callback?.invoke(true) }
                        }
                        memberType == 0 -> {
                            ThreadUtils2.runOnUiThread { callback?.invoke(false) }
                            // When a membership previously seen as active now reads as type 0, one
                            // refresh with a 1 s window is triggered. loaded is then cleared, so
                            // this happens once per change.
                            if (loaded) {
                                refreshIfStale(ConsumeBooleanCallback)
                                loaded = false
                            }
                        }
                        else -> {
                            val requiredBalance = memberInfo.expireTime
                            // Example: server time 1 000 with expireTime 2 000 counts as active;
                            // at 2 000 or later it is inactive.
                            val currentBalance = ServerTimeManager.getInstance().getServerTime()
                            if (currentBalance < requiredBalance) {
                                loaded = true
                                ThreadUtils2.runOnUiThread { callback?.invoke(true) }
                            } else {
                                ThreadUtils2.runOnUiThread { callback?.invoke(false) }
                            }
                        }
                    }
                } else {
                    ThreadUtils2.runOnUiThread { callback?.invoke(false) }
                }
            }
        }
    }

    /**
     * Hands the withdraw info to WithdrawCheckCallback together with this instance.
     */
    fun checkWithdrawable(callback: (Boolean) -> Unit) {
        val withdrawListener: (UserData.WithdrawInfo?) -> Unit = WithdrawCheckCallback(callback, this)
        loadWithdrawInfo(withdrawListener)
    }

    /**
     * -1 forces a profile request before loadTimeAndCount hands exp and level to WithdrawLookup.
     */
    fun loadWithdrawInfo(callback: (UserData.WithdrawInfo?) -> Unit) {
        checkAvailability(-1L) { _ ->
            loadTimeAndCount(WithdrawLookup(this, callback))
        }
    }

    /**
     * Same forced load as loadWithdrawInfo, with WithdrawSyncCallback consuming exp and level.
     */
    fun loadWithdrawInfoAfterSync(callback: (UserData.WithdrawInfo?) -> Unit) {
        checkAvailability(-1L) { _ ->
            loadTimeAndCount(WithdrawSyncCallback(this, callback))
        }
    }

    fun loadMovieTicketWithdraw(
        config: UserProfile,
        callback: (UserData.WithdrawInfo?) -> Unit
    ) {
        // Long.MAX_VALUE reuses any loaded profile. The config parameter here is a UserProfile and
        // hides the config field within this method.
        checkAvailability(Long.MAX_VALUE) { _ ->
            loadTimeAndCount(WithdrawInfoFinder(this, callback, config))
        }
    }

    /**
     * Same cache-first pattern as loadTimeAndCount, applied to withdrawGuide, with a fallback to
     * CoinCountCallback after a profile check.
     */
    fun getCoinCount(callback: (Int) -> Unit) {
        val requestData = JSONObject().apply {
            put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }

        val localData = LocalCache.readValue(requestData)

        localData?.let {
            try {
                val dramaInfo = JSON.parseObject(it, UserData::class.java)
                dramaInfo?.let {
                    coinCount = it.withdrawGuide
                    callback(it.withdrawGuide)
                    return
                }
            } catch (e: Exception) {
            }
        }

        // Nothing cached: load with the default threshold
        checkAvailability(callback = CoinCountCallback(callback, this))
    }

    /**
     * Only logs; the callbacks passed to fetchLists are not informed.
     */
    private fun handleError(error: VolleyError) {
        LogUtils.log(TAG, error.message ?: "")
    }

    /**
     * 余额数值换算为展示文本
     */
    fun resolveText(value: String, callback: (String) -> Unit) {
        fetchBalanceInfo(BalanceTitleFormatter(value, callback, this))
    }

    /**
     * 返利数值换算为展示文本
     */
    fun requestReward(value: String, callback: (String) -> Unit) {
        fetchBalanceInfo(FanliTitleFormatter(value, callback, this))
    }

    /**
     * 最近观看的短剧
     */
    fun loadDramaListHistory(callback: (List<DramaRecord>) -> Unit) {
        loadEpisodeList(callback = RecentDramaLoader(this, callback))
    }
}
