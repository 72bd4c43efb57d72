package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.syvetor.drama.model.UserData
import com.syvetor.vipgift.StringDecoder
import org.json.JSONArray
import org.json.JSONObject
import unnamed.LocalCache
import java.util.concurrent.atomic.AtomicBoolean

class DramaDataCenter {
    companion object {
        const val ACTION_REFRESH = 1
        const val ACTION_LOAD_MORE = 2

        val instance by lazy { DramaDataCenter() }
    }

    private var cachedCount: Int? = null
    private var config2: UserData.WithdrawConfig? = null
    private var balanceInfo: UserData.UserStatisticalData? = null
    private var episodeList: MutableList<UserData.DramaViewDetail>? = null
    private var itemList: MutableList<UserData.ItemInfo>? = null
    private var currentIndex = 0
    private var totalCount = 0
    private var lastTime = 0L

    private val loading = AtomicBoolean(false)
    private val loading2 = AtomicBoolean(false)

    fun applyConfig(dramaRecord: DramaRecord, appendCheckFiled: Boolean = true) {
        episodeList?.forEach {
            if (dramaRecord.dpDrama.id.toString() == it.id) {
                if (appendCheckFiled) {
                    dramaRecord.dpDrama.lastViewNo = it.lastViewNo
                }
                dramaRecord.lastViewNo = it.lastViewNo
                dramaRecord.lastViewTime = it.lastViewTime
                dramaRecord.unLockEpisodes = it.unLockEpisodes
                dramaRecord.finishEpisodes = it.finishEpisodes
                dramaRecord.viewOrder = it.viewOrder
                dramaRecord.receiveFinishAwardNo = it.receiveFinishAwardNo
                val sortedSet = sortedSetOf<DramaRecord.Episode>()
                for (i in 1..dramaRecord.dpDrama.episodeCount) {
                    sortedSet.add(DramaRecord.Episode.create(i, true))
                }
                val sortedSet1 = sortedSetOf<DramaRecord.Episode>()
                dramaRecord.unLockEpisodes?.forEach {
                    val split = it.split()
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
                for (i in 1..dramaRecord.indexUnlock) {
                    sortedSet1.add(DramaRecord.Episode.create(i, false))
                }
                // Unlocked entries replace the locked defaults for the same episode
                sortedSet.removeAll(sortedSet1)
                sortedSet.addAll(sortedSet1)
                val episodes: MutableList<DramaRecord.Episode> = mutableListOf()
                episodes.addAll(sortedSet)
                dramaRecord.episodes = episodes
                dramaRecord.finishEpisodes?.forEach {
                    val split = it.split()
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
                return
            }
        }
    }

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
}
