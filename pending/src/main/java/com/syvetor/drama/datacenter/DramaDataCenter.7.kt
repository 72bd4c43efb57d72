package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaInfo
import com.syvetor.drama.model.DramaApiClient
import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.drama.model.UserData
import com.syvetor.drama.web.FloatWindowManager
import com.syvetor.vipgift.StringDecoder
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.MainThreadRunner

/**
 * Global singleton that coordinates drama-related network calls.
 */
class DramaDataCenter {

    companion object {
        private const val NEVER_MS = Long.MIN_VALUE       // Long.MIN_VALUE sentinel
        private const val FOREVER_MILLIS = Long.MAX_VALUE
        @JvmField val ACTION_LOAD_MORE = 2
        private val instanceHolder = lazy { DramaDataCenter() }

        @JvmStatic fun getInstance(): DramaDataCenter? = instanceHolder.value

        private const val CACHE_TTL_MILLIS = 10 * 60 * 1000L  // 10 minutes
    }

    private var config: UserData.ConfigInfo? = null
    private var config2: UserData.BalanceInfo? = null
    private var dailyCount: Int = 0
    private var lastRequestTime: Long = 0
    private var balance: Int? = null
    private var balanceInfo: UserData.UserStatisticalData? = null
    private var tagList: List<UserData.WithdrawInfo>? = null

    private val loading = AtomicBoolean()
    private val loading2 = AtomicBoolean()
    private var episodeList: List<UserData.DramaViewDetail>? = null


    // ---------------------------------------------------------------------
    // listeners / callbacks
    // ---------------------------------------------------------------------

    /** Requests the award data; the parsed bean or an error message is delivered on the UI thread. */
    fun fetchAward(
        onSuccess: ((ReceiveAwardBean) -> Unit)? = null,
        onError: ((String) -> Unit)? = null
    ) {
        DramaApiClient.getLazyInstance().requestTypeTwo(
            { response: JSONObject? ->
                val data: String? = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val bean: ReceiveAwardBean? = if (data != null) JSON.parseObject(data, ReceiveAwardBean::class.java) else null
                if (bean != null) {
                    saveCoordinates(bean.balance, bean.totalBalance)
                    bean.dailyCount = dailyCount
                    saveTimeAndCount(bean.time, bean.count)
                    saveReceiveField(bean.award.toString()) { value: String -> bean.awardText = value }
                    saveReceiveField(bean.balance.toString()) { value: String -> bean.balanceText = value }

                    fetchTicketRule { r: String? ->
                        if (isLotteryWithdraw(r)) {
                            FloatWindowManager.getInstance().refresh()
                        }
                    }

                    MainThreadRunner.runOnUiThread(Runnable {
                        if (onSuccess != null) onSuccess.invoke(bean)
                    })
                } else {
                    MainThreadRunner.runOnUiThread(Runnable {
                        if (onError != null) onError.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    })
                }
            },
            { e1: VolleyError? ->
                MainThreadRunner.runOnUiThread(Runnable {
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
        DramaApiClient.getLazyInstance().requestTypeTwo(
            { response: JSONObject? ->
                val data: String? = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val bean: ReceiveAwardBean? = if (data != null) JSON.parseObject(data, ReceiveAwardBean::class.java) else null
                if (bean != null) {
                    saveCoordinates(bean.balance, bean.totalBalance)
                    bean.dailyCount = dailyCount
                    saveReceiveField(bean.award.toString()) { value: String -> bean.awardText = value }
                    saveReceiveField(bean.balance.toString()) { value: String -> bean.balanceText = value }

                    fetchTicketRule { r: String? ->
                        if (isLotteryWithdraw(r)) {
                            FloatWindowManager.getInstance().refresh()
                        }
                    }

                    MainThreadRunner.runOnUiThread(Runnable {
                        if (onSuccess != null) onSuccess.invoke(bean)
                    })
                } else {
                    MainThreadRunner.runOnUiThread(Runnable {
                        if (onError != null) onError.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    })
                }
            },
            { e1: VolleyError? ->
                MainThreadRunner.runOnUiThread(Runnable {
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
    fun buildDramaItem(ksDrama: KsDramaInfo, callback: (DramaRecord) -> Unit) {
        val record = DramaRecord()
        record.type = 2
        record.ksDrama = ksDrama
        ksDrama.tubeData?.let { tubeData ->
            checkAvailability { _ ->
                tagList?.forEachIndexed { _, info ->
                    if (tubeData.tubeId.toString() == info.dramaId) {
                        record.name = info.name
                        record.cover = info.cover
                        record.unlockedRanges = info.unlockedRanges
                        record.markedRanges = info.markedRanges
                        record.category = info.category
                        record.description = info.description
                        val allEpisodes = sortedSetOf<DramaRecord.EpisodeItem>()
                        for (episode in 1..tubeData.totalEpisodeCount) {
                            allEpisodes.add(DramaRecord.EpisodeItem.create(episode, true))
                        }
                        val unlockedEpisodes = sortedSetOf<DramaRecord.EpisodeItem>()
                        record.unlockedRanges?.forEach { range ->
                            val parts = range.split(*arrayOf<String>())
                            if (parts.isNotEmpty()) {
                                try {
                                    if (parts.size > 1) {
                                        val first = parts[0].toInt()
                                        val last = parts[1].toInt()
                                        for (episode in first..last) {
                                            unlockedEpisodes.add(DramaRecord.EpisodeItem.create(episode, false))
                                        }
                                    } else {
                                        unlockedEpisodes.add(DramaRecord.EpisodeItem.create(parts[0].toInt(), false))
                                    }
                                } catch (e: Exception) {
                                    // a malformed range is skipped
                                }
                            }
                        }
                        val freeCount = record.freeCount
                        for (episode in 1..freeCount) {
                            unlockedEpisodes.add(DramaRecord.EpisodeItem.create(episode, false))
                        }
                        // entries from the ranges replace the default entries of the same episodes
                        allEpisodes.removeAll(unlockedEpisodes)
                        allEpisodes.addAll(unlockedEpisodes)
                        val episodes: MutableList<DramaRecord.EpisodeItem> = ArrayList()
                        episodes.addAll(allEpisodes)
                        record.episodes = episodes
                        record.markedRanges?.forEach { range ->
                            val parts = range.split(*arrayOf<String>())
                            if (parts.isNotEmpty()) {
                                try {
                                    if (parts.size > 1) {
                                        val first = parts[0].toInt()
                                        val last = parts[1].toInt()
                                        for (episode in first..last) {
                                            record.episodes[episode - 1].marked = true
                                        }
                                    } else {
                                        record.episodes[parts[0].toInt() - 1].marked = true
                                    }
                                } catch (e: Exception) {
                                    // a malformed or out-of-range entry is skipped
                                }
                            }
                        }
                        return@checkAvailability
                    }
                }
            }
        }
        MainThreadRunner.runOnUiThread(Runnable { callback(record) })
    }

    /**
     * Queries several dramas by id.
     */
    fun queryDramaList(
        ids: List<String>,
        callback: (List<DramaRecord>) -> Unit
    ) {
        fetchEpisodes(ids, -1L) { records -> callback(records) }
    }

    /**
     * Collects the records of one drama from the drama list.
     */
    fun queryDramaCache(dramaId: String, callback: (List<DramaRecord>) -> Unit) {
        val records: MutableList<DramaRecord> = ArrayList()
        // 30min = 1_800_000 ms cache window
        loadEpisodeList(1_800_000L) { items ->
            for (item in items) {
                if (item.ksDrama?.tubeData?.tubeId.toString() == dramaId) {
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
            callback.invoke(cfg.price)
            return
        }
        checkAvailability { _ ->
            val info = config
            if (info != null) {
                callback.invoke(info.price)
            }
        }
    }
}
