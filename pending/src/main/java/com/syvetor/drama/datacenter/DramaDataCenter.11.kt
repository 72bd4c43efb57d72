package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.model.UserData
import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.util.BalanceHolder
import com.syvetor.vipgift.StringDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.DramaInfo
import unnamed.LocalCache
import unnamed.MainThreadRunner

// Part of the DramaDataCenter class: the time and count cache, level reward, task status,
// withdrawal and coin count loaders, together with the fields they use.
// Members used here that the rest of the class declares:
//   private fun loadData(timeThreshold: Long = <default threshold>, callback: (Boolean) -> Unit)
//   private fun getPlayerState(): UserData.MemberInfo?
class DramaDataCenter {

    private var config: UserData.ConfigInfo? = null
    private var config2: UserData.BalanceInfo? = null
    private var episodeList: List<UserData.DramaViewDetail>? = null
    private var tagList: List<UserData.WithdrawInfo>? = null

    private var loaded = false
    private val listeners = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private val callbacks = CopyOnWriteArrayList<(List<DramaInfo>) -> Unit>()
    private var retryCount = 0

    private var coinCount: Int = 0

    private var balance: Int? = null
    private var balanceInfo: UserData.UserStatisticalData? = null
    private var cachedDramas: List<DramaInfo>? = null
    private var cachedTitle: String? = null

    private var dailyCount: Int = 0
    private var expireTime: Long = 0L

    private val loading2 = AtomicBoolean(false)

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
                    expireTime = data.expireTime
                    dailyCount = data.dailyCount
                    callback(data.expireTime, data.dailyCount)
                    return
                }
            } catch (e: Exception) {
            }
        }

        // Nothing cached: load with the default threshold
        loadData(callback = TimeAndCountCallback(callback, this))
    }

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

    fun verifyTask(targetTime: Long, callback: (Boolean) -> Unit) {
        loadTimeAndCount(VerifyCallback(targetTime, this))
    }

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

        loadData { _ ->
            config?.lvConfigs?.forEach { levelConfig ->
                if (levelConfig.lv == level) {
                    callback(levelConfig.startExp to levelConfig.endExp)
                }
            }
        }
    }

    fun refreshIfStale(callback: ((Boolean) -> Unit)?) {
        checkTaskStatus(1000L, callback)
    }

    fun refreshForced(callback: ((Boolean) -> Unit)?) {
        checkTaskStatus(Long.MAX_VALUE, callback)
    }

    fun checkTaskStatus(timeThreshold: Long, callback: ((Boolean) -> Unit)?) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        loadData(timeThreshold) { _ ->
            if (config != null) {
                val playerState = getPlayerState()

                val memberInfo = playerState?.userMemberInfo

                if (memberInfo != null) {
                    val memberType = memberInfo.memberType

                    when {
                        memberType == 20 -> {
                            loaded = true
                            MainThreadRunner.runOnUiThread { callback?.invoke(true) }
                        }
                        memberType == 0 -> {
                            MainThreadRunner.runOnUiThread { callback?.invoke(false) }
                            if (loaded) {
                                refreshIfStale(StatusCallback)
                                loaded = false
                            }
                        }
                        else -> {
                            val requiredBalance = memberInfo.expireTime
                            val currentBalance = BalanceHolder.getInstance().getBalance()
                            if (currentBalance < requiredBalance) {
                                loaded = true
                                MainThreadRunner.runOnUiThread { callback?.invoke(true) }
                            } else {
                                MainThreadRunner.runOnUiThread { callback?.invoke(false) }
                            }
                        }
                    }
                } else {
                    MainThreadRunner.runOnUiThread { callback?.invoke(false) }
                }
            }
        }
    }

    fun checkWithdrawable(callback: (Boolean) -> Unit) {
        val withdrawListener: (UserData.WithdrawInfo?) -> Unit = WithdrawCheckCallback(callback, this)
        loadWithdrawInfo(withdrawListener)
    }

    fun loadWithdrawInfo(callback: (UserData.WithdrawInfo?) -> Unit) {
        loadData(-1L) { _ ->
            loadTimeAndCount(WithdrawInfoCallback(this, callback))
        }
    }

    fun loadWithdrawInfoAfterSync(callback: (UserData.WithdrawInfo?) -> Unit) {
        loadData(-1L) { _ ->
            loadTimeAndCount(WithdrawSyncCallback(this, callback))
        }
    }

    fun loadMovieTicketWithdraw(
        config: UserProfile,
        callback: (UserData.WithdrawInfo?) -> Unit
    ) {
        loadData(Long.MAX_VALUE) { _ ->
            loadTimeAndCount(TicketWithdrawCallback(this, callback, config))
        }
    }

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
        loadData(callback = CoinCountCallback(callback, this))
    }

    companion object {
        const val DEFAULT_COUNT = 2

        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val sharedInstance: DramaDataCenter by lazy { DramaDataCenter() }

        fun getInstance(): DramaDataCenter = sharedInstance
    }
}
