package com.syvetor.drama.datacenter

import android.content.Context
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.utils.AppContext
import com.syvetor.drama.model.UserData
import com.syvetor.vipgift.StringCipher

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.DramaInfo
import unnamed.ThreadUtils2

/**
 * 数据中心单例
 *
 */
class DramaDataCenter {

    private var currentRecord: DramaRecord? = null
    private var cachedNumber: Int? = null
    private var config2 = UserData.BalanceInfo()
    private var userDetail: UserData.Detail? = null
    private var itemList: List<UserData.Item>? = null
    private var entryList: List<UserData.Entry>? = null
    private var counter = 0
    private var expireTime: Long = 0
    private val inFlight = AtomicBoolean(false)

    companion object {

        const val ACTION_REFRESH = 1
        const val ACTION_LOAD_MORE = 2


        private val TAG = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

        @JvmStatic
        fun getInstance(): DramaDataCenter {
            return resolveInstance()
        }

        private fun resolveInstance(): DramaDataCenter {
            return instanceLazy().value
        }
    }

    /**
     * 按 drama_id 拉取短剧详情，同时查询可用状态；两者合并为 [DramaRecord] 列表后回调。
     */
    private fun fetchDramaInfosByDramaIds(
        dramaIdStrings: List<String>,
        dramaId: Long,
        callback: (List<DramaRecord>?) -> Unit
    ) {
        LogUtils.log(TAG, StringCipher.decrypt(byteArrayOf(), byteArrayOf()))

        val dramas = Observable.create<List<DramaInfo>> { emitter ->
            run {
                val idList: MutableList<Long> = ArrayList()
                for (id in dramaIdStrings) {
                    try {
                        idList.add(id.toLong())
                    } catch (ignored: Exception) {
                    }
                }
                ComponentProvider.getInstance()
                    .dramaComponent().requestDramasByIds(AppContext.getApplication() as Context?,
                        idList,
                        { l ->
                            if (l == null) {
                                LogUtils.log(
                                    StringCipher.decrypt(
                                        byteArrayOf(),
                                        byteArrayOf()
                                    ), StringCipher.decrypt(byteArrayOf(), byteArrayOf())
                                )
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
                    applyConfig(record)

                    val configInfo = dramaInfo
                    if (configInfo != null) {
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
                }
                return result
            }
        }
    }

}
