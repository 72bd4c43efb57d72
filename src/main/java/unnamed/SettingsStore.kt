/*
 * Persists small app state in three MmkvManager stores whose names, like every key, are built once
 * when the object is first used. The storeName store holds named counters, a JSON string list, a
 * day stamp, an expiry time, a last check time and two JSON-encoded daily and total tallies. The
 * prefsStoreName store holds a set of string values, a flag and a device id, and the
 * progressStoreName store maps each drama id to its last play progress. Every accessor fetches its
 * store afresh; when getMmkv returns null, writes are dropped and reads fall back to a fixed
 * default.
 */
package unnamed

import android.text.TextUtils
import android.text.format.DateUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.syvetor.basis.net.NetIdentity
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.MmkvManager
import com.syvetor.basis.utils.date.DateFormatter
import com.syvetor.basis.utils.date.DateStyle
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.vipgift.StringDecoder
import java.util.Date

object SettingsStore {
    /**
     * Every store name and key is built at object initialisation; storeName, prefsStoreName and
     * progressStoreName pick the three stores, and the rest pick entries inside them.
     */
    private val storeName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val statsKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val usageKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val prefsStoreName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val firstValue = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val secondValue = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val thirdValue = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val fifthValue = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val sixthValue = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val lastCheckTimeKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val progressStoreName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Prepended to the caller's key, so each distinct key gets its own counter entry beside the
     * other storeName entries.
     */
    private val countKeyPrefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val stringListKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val lastDateKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val expireTimeKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val fourthValue = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val eighthValue = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val ninthValue = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val tenthValue = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val eleventhValue = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val twelfthValue = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val flagKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val deviceIdKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Reads through getCount and writes back one more, so a counter that was never set becomes 1
     * and a stored 4 becomes 5.
     */
    fun incrementCount(key: String) {
        MmkvManager.getInstance().getMmkv(storeName)?.apply {
            val count = getCount(key) + 1
            encode(countKeyPrefix+ key, count)
        }
    }

    /**
     * Returns 0 both for a key never counted and when the store is unavailable.
     */
    fun getCount(key: String): Long {
        MmkvManager.getInstance().getMmkv(storeName)?.run {
            return decodeLong(countKeyPrefix+ key, 0)
        }
        return 0
    }

    /**
     * The list is kept as one JSON array string and replaces any earlier list whole.
     */
    fun saveStringList(list: List<String>) {
        MmkvManager.getInstance().getMmkv(storeName)?.apply {
            encode(stringListKey, JSONArray.toJSONString(list))
        }
    }

    /**
     * A missing or empty entry, an unavailable store, or text that fails to parse all yield an
     * empty list rather than an error.
     */
    fun loadStringList(): List<String> {
        MmkvManager.getInstance().getMmkv(storeName)?.apply {
            val listStr = decodeString(stringListKey, "")
            if (!TextUtils.isEmpty(listStr)) {
                try {
                    return JSONArray.parseArray(listStr, String::class.java)
                } catch (_: Exception) {
                }
            }
        }
        return emptyList()
    }


    /**
     * Nothing is written when the record or its dpDrama is null; otherwise the entry under the
     * drama id is overwritten, e.g. current 3 and progress 4500 store "3,4500".
     */
    fun savePlayProgress(record: DramaRecord?, progress: Long) {
        MmkvManager.getInstance().getMmkv(progressStoreName)?.apply {
            record?.dpDrama?.run {
                val progressStr = current.toString() + "," + progress
                encode(dramaId.toString(), progressStr)
            }
        }
    }

    // The stored value is "current,progress"; the progress only counts while current still matches.
    fun loadPlayProgress(record: DramaRecord?): Long {
        MmkvManager.getInstance().getMmkv(progressStoreName)?.run {
            record?.dpDrama?.run {
                /**
                 * E.g. with "3,4500" stored, current 3 returns 4500, while current 4 falls through
                 * to 0.
                 */
                val progressStr = decodeString(dramaId.toString(), "")
                if (!TextUtils.isEmpty(progressStr)) {
                    progressStr?.split(",")?.run {
                        if (this[0] == current.toString()) {
                            // A value without a comma makes this[1] throw inside the try, so it
                            // returns 0, as a non-numeric second part does.
                            return try {
                                this[1].toLong()
                            } catch (_: Exception) {
                                0L
                            }
                        }
                    }
                }
            }
        }
        return 0
    }


    /**
     * The string setters and getters below all share prefsStoreName; each getter returns null both
     * when its key was never set and when the store is unavailable.
     */
    fun setFirstValue(value: String) {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.apply {
            encode(firstValue, value)
        }
    }

    fun getFirstValue(): String? {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.run {
            return decodeString(firstValue, null)
        }
        return null
    }

    fun setSecondValue(value: String) {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.apply {
            encode(secondValue, value)
        }
    }

    fun getSecondValue(): String? {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.run {
            return decodeString(secondValue, null)
        }
        return null
    }


    fun setThirdValue(value: String) {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.apply {
            encode(thirdValue, value)
        }
    }

    fun getThirdValue(): String? {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.run {
            return decodeString(thirdValue, null)
        }
        return null
    }


    fun setFourthValue(value: String) {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.apply {
            encode(fourthValue, value)
        }
    }

    fun getFourthValue(): String? {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.run {
            return decodeString(fourthValue, null)
        }
        return null
    }

    /**
     * Stamps today's date as a YYYY_MM_DD string, which isLastDateToday later compares against.
     */
    fun saveLastDate() {
        MmkvManager.getInstance().getMmkv(storeName)?.apply {
            encode(lastDateKey, DateFormatter.format(Date(), DateStyle.YYYY_MM_DD))
        }
    }

    fun getLastDate(): String? {
        MmkvManager.getInstance().getMmkv(storeName)?.run {
            return decodeString(lastDateKey,null)
        }
        return null
    }

    /**
     * The value is an absolute time in epoch milliseconds, not a duration.
     */
    fun setExpireTime(time: Long) {
        MmkvManager.getInstance().getMmkv(storeName)?.apply {
            encode(expireTimeKey, time)
        }
    }

    fun refreshExpireTime() {
        // 60 * 60 * 1000 is 3,600,000 ms, so the expiry lands one hour from now.
        setExpireTime(System.currentTimeMillis() + 60 * 60 * 1000)
    }

    fun getExpireTime(): Long {
        var expireTime = 0L
        MmkvManager.getInstance().getMmkv(storeName)?.run {
            expireTime = decodeLong(expireTimeKey, 0L)
        }
        // Zero means no expiry was stored, so a new one-hour expiry is saved and returned; the
        // returned value is computed a second time and may differ from the stored one by a few
        // milliseconds. With the store unavailable, the save is dropped and each call returns a
        // fresh time one hour ahead.
        if (expireTime == 0L) {
            refreshExpireTime()
            return System.currentTimeMillis() + 60 * 60 * 1000
        }
        return expireTime
    }

    /**
     * Compares formatted date strings, so a stamp from any time earlier today counts as today; a
     * null stored date, from never saving or an unavailable store, gives false.
     */
    fun isLastDateToday(): Boolean {
        val lastDate = getLastDate()
        return DateFormatter.format(Date(), DateStyle.YYYY_MM_DD) == lastDate
    }


    /**
     * Returns null for a missing entry, an unavailable store, or JSON that does not parse.
     */
    fun getStats(): RewardState? {
        MmkvManager.getInstance().getMmkv(storeName)?.run {
            try {
                val statStr = decodeString(statsKey, "")
                if (!TextUtils.isEmpty(statStr)) {
                    return JSON.parseObject(statStr, RewardState::class.java)
                }
            } catch (ignored: Exception) {
            }
        }
        return null
    }

    fun recordStats() {
        // If the stored tally is missing or unreadable, counting restarts from a new RewardState
        // and the save below replaces the old entry.
        val rewardState = getStats() ?: RewardState()
        val todayCount = rewardState.dailyCount
        val totalCount = rewardState.totalCount
        // DateUtils.isToday checks against the current day in the device's time zone, so the daily
        // count rises within one day and resets to 1 on the first call of a new day; e.g. daily 2
        // and total 10 stamped earlier today become 3 and 11, while the same values stamped
        // yesterday become 1 and 11.
        if (DateUtils.isToday(rewardState.lastTime)) {
            rewardState.dailyCount= todayCount + 1
        } else {
            rewardState.dailyCount = 1
        }
        rewardState.totalCount = totalCount + 1
        // Stamped after the day test, so the next call compares against this call's time.
        rewardState.lastTime = System.currentTimeMillis()
        saveStats(rewardState)
    }

    private fun saveStats(rewardState: RewardState) {
        MmkvManager.getInstance().getMmkv(storeName)?.apply {
            encode(statsKey, JSON.toJSONString(rewardState))
        }
    }


    fun setFifthValue(value: String) {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.apply {
            encode(fifthValue, value)
        }
    }

    fun getFifthValue(): String? {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.run {
            return decodeString(fifthValue, null)
        }
        return null
    }

    fun setSixthValue(value: String) {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.apply {
            encode(sixthValue, value)
        }
    }

    fun getSixthValue(): String? {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.run {
            return decodeString(sixthValue, null)
        }
        return null
    }

    fun setLastCheckTime(time: Long) {
        MmkvManager.getInstance().getMmkv(storeName)?.apply {
            encode(lastCheckTimeKey, time)
        }
    }

    /**
     * A never-set entry and an unavailable store both return the current time, so an elapsed time
     * computed from the result starts at about zero.
     */
    fun getLastCheckTime(): Long {
        MmkvManager.getInstance().getMmkv(storeName)?.run {
            return decodeLong(lastCheckTimeKey,System.currentTimeMillis())
        }
        return System.currentTimeMillis()
    }

    /**
     * Follows the same read, bump and save cycle as recordStats, stored under usageKey with
     * insertTimeMiss as the day marker.
     */
    fun recordUsage() {
        val bigManUsage = getUsage() ?: AppStartStats()
        val todayCount = bigManUsage.todayAppStartCount
        val totalCount = bigManUsage.totalAppStartCount
        if (DateUtils.isToday(bigManUsage.insertTimeMiss)) {
            bigManUsage.todayAppStartCount = todayCount+ 1
        } else {
            bigManUsage.todayAppStartCount = 1
        }
        bigManUsage.totalAppStartCount = (totalCount+ 1)
        bigManUsage.insertTimeMiss = System.currentTimeMillis()
        saveUsage(bigManUsage)
    }

    private fun saveUsage(bigManUsage: AppStartStats) {
        MmkvManager.getInstance().getMmkv(storeName)?.apply {
            encode(usageKey, JSON.toJSONString(bigManUsage))
        }
    }

    private fun getUsage(): AppStartStats? {
        MmkvManager.getInstance().getMmkv(storeName)?.run {
            try {
                val usage = decodeString(usageKey,"")
                // Comparing isNotEmpty against true also treats a null decode as missing.
                if (usage?.isNotEmpty() == true) {
                    return JSON.parseObject(usage, AppStartStats::class.java)
                }
            } catch (_: Exception) {
            }
        }
        return null
    }

    /**
     * Returns today's start count as last stored; it resets to 1 only when recordUsage runs on a
     * new day, and is 0 when no usage was saved or it fails to parse.
     */
    fun getUsageCount(): Int {
        return getUsage()?.run {
            return todayAppStartCount
        } ?: 0
    }


    fun setEighthValue(value: String) {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.apply {
            encode(eighthValue, value)
        }
    }

    fun getEighthValue(): String? {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.run {
            return decodeString(eighthValue, null)
        }
        return null
    }

    fun setNinthValue(value: String) {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.apply {
            encode(ninthValue, value)
        }
    }

    fun getNinthValue(): String? {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.run {
            return decodeString(ninthValue, null)
        }
        return null
    }

    fun setTenthValue(value: String) {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.apply {
            encode(tenthValue, value)
        }
    }

    fun getTenthValue(): String? {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.run {
            return decodeString(tenthValue, null)
        }
        return null
    }

    fun setEleventhValue(value: String) {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.apply {
            encode(eleventhValue, value)
        }
    }

    fun getEleventhValue(): String? {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.run {
            return decodeString(eleventhValue, null)
        }
        return null
    }

    fun setTwelfthValue(value: String) {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.apply {
            encode(twelfthValue, value)
        }
    }

    fun getTwelfthValue(): String? {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.run {
            return decodeString(twelfthValue, null)
        }
        return null
    }

    fun setFlag(flag: Boolean) {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.apply {
            encode(flagKey, flag)
        }
    }

    /**
     * Defaults to true when never set; null comes back only when the store is unavailable.
     */
    fun getFlag(): Boolean? {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.run {
            return decodeBool(flagKey, true)
        }
        return null
    }

    /**
     * Stores the id NetIdentity reports now, which becomes the baseline that isDeviceChanged
     * compares against.
     */
    fun saveDeviceId() {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.apply {
            encode(deviceIdKey, NetIdentity.getDeviceId(AppContext.getContext()))
        }
    }

    fun isDeviceChanged(): Boolean {
        MmkvManager.getInstance().getMmkv(prefsStoreName)?.run {
            val currentDeviceId = NetIdentity.getDeviceId(AppContext.getContext())
            // A never-saved id reads as the default empty string, so it counts as changed unless
            // the current id is also empty; an unavailable store also reports a change.
            return decodeString(deviceIdKey, "") != currentDeviceId
        }
        return true
    }
}
