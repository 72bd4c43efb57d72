package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsState
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.model.DramaApiClient
import com.syvetor.drama.model.UserData
import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.drama.web.FloatWindowManager
import com.syvetor.vipgift.StringDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.LocalCache
import unnamed.ThreadUtils2

class DramaDataCenter {
    private val listeners = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private val loading2 = AtomicBoolean(false)

    private var coinCount = 0
    private var balanceInfo: UserData.UserStatisticalData? = null
    private var episodeList: MutableList<UserData.DramaViewDetail>? = null
    private var currentIndex = 0
    private var totalCount = 0
    private var dailyCount = 0

    private var balance: Int? = null
    private var config2:com.syvetor.drama.model.UserData.BalanceInfo? =  null
    private var cachedTickets: DramaRecord? = null

    private var ksAd: KsState? = null

    private var lastRequestTime = 0L

    companion object {
        private val TAG = StringDecoder.decode(
           byteArrayOf(),
           byteArrayOf()
        )

        const val ACTION_REFRESH = 1
        const val ACTION_LOAD_MORE = 2

        private const val DEFAULT_TIMEOUT_MS = 30000L

        private val sharedInstance: DramaDataCenter by lazy { DramaDataCenter() }

        fun getInstance(): DramaDataCenter = sharedInstance
    }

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


                this.showBalance = resolveTitleForHolder(this, newBalance.toString())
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
        LogUtils.debug(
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
        DramaApiClient.Companion.getLazyInstance().requestRecord(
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
                        if (action == ACTION_LOAD_MORE) {
                            val current = balanceInfo
                            current?.let {
                                if (current.id == statistics.id) {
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

    fun fetchMovieTicketBalance(
        record: DramaRecord,
        offset: Int,
        limit: Int,
        onSuccess: ((UserProfile) -> Unit)? = null,
        onError: ((String) -> Unit)? = null
    ) {
        DramaApiClient.Companion.getLazyInstance().requestProgress(
            record.getDramaId(), offset, limit,
            { jsonObject ->
                val data = jsonObject?.optString(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
                if (data != null) {
                    val jsonObject = JSONObject(
                        data
                    )
                    val movieTicketBalanceBean = JSON.parseObject(
                        data, UserProfile::class.java
                    )
                    saveCoordinates(
                        movieTicketBalanceBean.balance, movieTicketBalanceBean.amount
                    )
                    savePaging(movieTicketBalanceBean.pageIndex, movieTicketBalanceBean.pageTotal)
                    saveSource(
                        movieTicketBalanceBean.statistics, jsonObject.optJSONObject(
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
                        movieTicketBalanceBean.viewDetails, jsonObject.optJSONArray(
                            StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            )
                        )
                    )
                    movieTicketBalanceBean.dailyCount = dailyCount
                    saveTimeAndCount(
                        movieTicketBalanceBean.time, movieTicketBalanceBean.count
                    )
                    resolveText(movieTicketBalanceBean.rawName.toString(), { text ->
                        movieTicketBalanceBean.name = text
                    })
                    resolveText(movieTicketBalanceBean.balance.toString(), { text ->
                        movieTicketBalanceBean.avatarUrl = text
                    })

                    applyConfig(record, false)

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

    fun fetchTicketDetails(
        record: DramaRecord,
        onSuccess: ((ReceiveAwardBean) -> Unit)? = null,
        onError: ((String) -> Unit)? = null
    ) {
        DramaApiClient.Companion.getLazyInstance().requestTypeOne(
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
}
