package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.utils.TimeUtils
import com.syvetor.drama.model.DramaApiClient
import com.syvetor.drama.model.DramaIdLists
import com.syvetor.drama.model.UserData
import com.syvetor.drama.util.DramaStateCache
import com.syvetor.drama.util.ServerTimeManager
import com.syvetor.vipgift.StringDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.DramaInfo
import unnamed.LocalCache
import unnamed.MainThreadRunner
import unnamed.SettingsStore

class DramaDataCenter {

    companion object {
        const val ACTION_REFRESH = 1
        const val ACTION_LOAD_MORE = 2

        @JvmStatic
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private fun applyConfig(
            center: DramaDataCenter,
            function: (Boolean) -> Unit,
            z: Boolean,
            response: JSONObject?,
        ) {
            LogUtils.debug(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val json = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val bean = json?.let { JSON.parseObject(it, UserData::class.java) }
            if (bean != null) {
                if (z) center.config = bean.configInfo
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
                center.expireTime = bean.userExp.toLong()
                center.limit = bean.firstUnlockAwardStatus
                if (DramaStateCache.instance.vipFlag == null) {
                    DramaStateCache.instance.vipFlag = bean.newUser
                }
                center.coinCount = bean.withdrawGuide
                ServerTimeManager.getInstance().setServerTime(bean.currTime.toLong())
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

        private fun onRequestError(function: (Boolean) -> Unit, it: VolleyError) {
            function(false)
        }

        private fun applyLists(
            center: DramaDataCenter,
            function: (List<DramaRecord>) -> Unit,
            function1: (List<DramaRecord>) -> Unit,
            response: JSONObject?,
        ) {
            val json = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val lists = json?.let { JSON.parseObject(it, DramaIdLists::class.java) }
            if (lists != null) {
                lists.first?.let { first ->
                    center.fetchEpisodes(first, callback = function)
                }
                lists.second?.let { second ->
                    center.fetchEpisodes(second, callback = function1)
                }
            }
        }
    }

    private var drama: UserData.MemberInfo? = null
    private val loading: AtomicBoolean = AtomicBoolean(false)
    private var currentIndex: Int = 0
    private var totalCount: Int = 0
    private var isVip: Boolean? = null
    private var config: UserData.ConfigInfo? = null
    private var limit: Int? = null
    private var coinCount: Int = 0
    private var pageCount: Int = 0
    private var episodeList: List<UserData.DramaViewDetail>? = null
    private var tagList: List<UserData.WithdrawInfo>? = null
    private var config2: UserData.BalanceInfo? = null
    private var balanceInfo: UserData.UserStatisticalData? = null
    private var balance: Int? = null
    private var cachedDramas: List<DramaInfo>? = null
    private var cachedTitle: String? = null
    private var loaded: Boolean = false
    private var dailyCount: Int = 0
    private var expireTime: Long = 0
    private var retryCount: Int = 0
    private var lastRequestTime: Long = 0
    private val requesting: AtomicBoolean = AtomicBoolean(false)
    private val dramaListCallbacks: CopyOnWriteArrayList<(List<DramaInfo>) -> Unit> = CopyOnWriteArrayList()

    private fun requestConfig(
        z: Boolean,
        function: (Boolean) -> Unit,
    ) {
        LogUtils.debug(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        DramaApiClient.lazyInstance.requestWithFlag(z, { response ->
            applyConfig(this, function, z, response)
        }, { error ->
            onRequestError(function, error)
        })
    }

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
                        checkAvailability(Long.MIN_VALUE, ExpireCallback)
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
        val checked = SettingsStore.instance.loadStringList()
        DramaApiClient.lazyInstance.requestByIds(checked, { response ->
            applyLists(this, function, function1, response)
        }, { error ->
            handleError(error)
        })
    }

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
        fetchWithCallback(1800000L, FetchCallback(function, this))
    }

    fun observeStatistics(function: (UserData.UserStatisticalData) -> Unit) {
        checkAvailability { _ ->
            MainThreadRunner.runOnUiThread {
                getEpisodeSource(this)?.let {
                    function(it)
                }
            }
        }
    }

}
