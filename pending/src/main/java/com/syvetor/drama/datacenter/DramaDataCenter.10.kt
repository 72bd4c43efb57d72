package com.syvetor.drama.datacenter

import com.android.volley.VolleyError
import com.syvetor.drama.model.UserData
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.MainThreadRunner
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class DramaDataCenter {

    companion object {
        private val sharedInstance by lazy { DramaDataCenter() }

        fun getInstance(): DramaDataCenter = sharedInstance

        const val ACTION_LOAD_MORE = 2
    }

    private var config: UserData.ConfigInfo? = null
    private var drama: UserData.MemberInfo? = null

    private var episodeList: List<UserData.DramaViewDetail>? = null
    private var config2: UserData.BalanceInfo? = null
    private var tagList: List<UserData.WithdrawInfo>? = null
    private var balance: Int? = null
    private var cachedTitle: String? = null
    private var pageCount: Int = 0

    private var lastRequestTime: Long = 0L
    private val loading = AtomicBoolean(false)
    private val listeners = CopyOnWriteArrayList<(Boolean) -> Unit>()

    private var lastSyncTime: Long = 0L
    private val loading2 = AtomicBoolean(false)

    /**
     * 返回全局解锁集数，数据未加载时先请求，请求后仍没有则返回 0
     */
    fun getDramaId(callback: (Int) -> Unit) {
        fun deliverBalance(value: UserData.ConfigInfo.UnlockEpisodeConfigInfo) {
            callback.invoke(value.globalUnlockEpisode)
        }

        val current = config
        val cachedValue = current?.unlockEpisodeConfigInfo
        if (current != null && cachedValue != null) {
            MainThreadRunner.runOnUiThread { deliverBalance(cachedValue) }
            return
        }

        requestConfig {
            val configInfo = config
            val balanceInfo = configInfo?.unlockEpisodeConfigInfo
            if (balanceInfo != null) {
                MainThreadRunner.runOnUiThread { callback.invoke(balanceInfo.globalUnlockEpisode) }
            } else {
                MainThreadRunner.runOnUiThread { callback.invoke(0) }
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

    fun checkIsLotteryWithdraw(callback: (Boolean) -> Unit) {
        getInstance().fetchTicketRule { title ->
            callback.invoke(isLotteryWithdraw(title))
        }
    }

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
                        item.id == dramaDp.id.toString() &&
                        item.viewOrder > 0 -> {
                    currentItem.viewOrder = item.viewOrder
                    return currentItem.viewOrder
                }
                dramaKs != null &&
                        item.id == dramaKs.info.id.toString() &&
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
        if (this.config != null) {
            callback.invoke(this.drama != null)
            return
        }
        requestConfig { callback.invoke(this.drama != null) }
    }

    /**
     * 会员信息中的用户会员数据
     */
    fun getExtraDetail(): UserData.MemberInfo.UserMemberInfo? = this.drama?.userMemberInfo

    /**
     * 轮播短剧列表
     */
    fun getEpisodeList(callback: (List<UserData.ConfigInfo.RecommendDrama>?) -> Unit) {
        if (this.config != null) {
            callback.invoke(this.drama?.carouselDramas)
        } else {
            requestConfig { callback.invoke(this.drama?.carouselDramas) }
        }
    }

    /**
     * 会员商品配置列表
     */
    fun getRecommendList(callback: (List<UserData.MemberInfo.MemberGoods>?) -> Unit) {
        if (this.config != null) {
            callback.invoke(this.drama?.memberGoodsConfigs)
        } else {
            requestConfig { callback.invoke(this.drama?.memberGoodsConfigs) }
        }
    }

    /**
     * 返回缓存的标题，未缓存时先请求数据
     */
    fun fetchTicketRule(callback: (String?) -> Unit) {
        val cached = cachedTitle
        if (cached != null) {
            callback.invoke(cached)
            return
        }

        requestConfig {
            val title = cachedTitle
            if (title != null) {
                callback.invoke(title)
                return@requestConfig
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

        val cachedValue = balance
        if (cachedValue != null) {
            MainThreadRunner.runOnUiThread { deliver(cachedValue) }
            return
        }

        requestConfig {
            val position = balance
            MainThreadRunner.runOnUiThread { deliver(position ?: 1) }
        }
    }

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

        val balance = dataObj.optDouble(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        val count = dataObj.optDouble(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            -1.0
        )

        if (count != -1.0) {
            saveCoordinates(count, null)
        }

        loadBalanceInfo { data ->
            val addBalance = balance
            MainThreadRunner.runOnUiThread {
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
        MainThreadRunner.runOnUiThread { callback.invoke(null) }
    }

}
