package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.model.DramaConfigData
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlin.collections.sortedSetOf
import unnamed.AsyncExecutor
import unnamed.DramaInfo
import unnamed.ThreadUtils2

class DramaDataCenter {

    companion object {
        const val TASK_POSITION_DO_TASK = 1
        const val TASK_POSITION_FINISH_TASK = 2

        val instance: DramaDataCenter by lazy {
            DramaDataCenter()
        }
    }

    private var cachedCount: Int? = null
    private var cachedPosition: Int? = null
    private var userInfo: DramaConfigData.UserInfo? = null
    private var taskInfo: DramaConfigData.TaskInfo? = null
    private var autoVipDetailList: List<DramaConfigData.DramaViewDetail>? = null
    private var itemInfoList: List<DramaConfigData.ItemInfo>? = null
    private var lastUpdateTime: Long = 0L

    /**
     * 获取全部分类的数据
     */
    fun loadCategories(callback: (List<DramaCategory>) -> Unit) {
        val startElapsedRealtime = SystemClock.elapsedRealtime()
        LogUtils.log(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startElapsedRealtime
        )
        loadEpisodeList { dramas ->
            AsyncExecutor.getInstance().execute {
                val result = ArrayList<DramaCategory>()
                val config = getDramaInfo()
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
        val autoVipDetailList = this.autoVipDetailList
        if (!autoVipDetailList.isNullOrEmpty()) {
            val id = autoVipDetailList[0].id
            if (id != null) {
                newestIDCallBack.invoke(id)
                return
            }
        }
        checkAvailability {
            val autoVipDetailList = this.autoVipDetailList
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

    private fun findCopyById(dramaId: String, all: List<DramaRecord>): DramaRecord? {
        for (gzDrama in all) {
            if (gzDrama.dpDrama.dramaId.toString() == dramaId) {
                return DramaRecord.copy(gzDrama)
            }
        }
        return null
    }

    private fun findDramaById(dramaId: String, all: List<DramaRecord>): DramaRecord? {
        for (gzDrama in all) {
            if (gzDrama.dpDrama.dramaId.toString() == dramaId) {
                return gzDrama
            }
        }
        return null
    }

    private fun filterEpisodes(
        excludeIds: List<String>,
        dramaType: Int,
        dramaTypeName: String,
        specialIdxConfigs: List<DramaConfigData.ConfigInfo.DramaTypeConfig.SpecialIdxConfig?>?,
        all: List<DramaRecord>
    ): List<DramaRecord> {
        val typeDramaList = ArrayList<DramaRecord>()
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
        typeDramaList.removeAll(specialBean)
        // 将特殊位置配置的剧放置到指定位置
        val idxs = sortedSetOf<Int>()
        idxs.addAll(staticSpecialBeanTree.keys)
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

    private fun loadEpisodeList(timeOut: Long = 30000L, callback: (List<DramaRecord>) -> Unit) {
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

        Observable.zip(dramaListObservable, limitObservable, createZipper())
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
}
