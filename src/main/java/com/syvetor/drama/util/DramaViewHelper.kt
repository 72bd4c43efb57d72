/*
 * Builds DramaRecord objects from configured recommendations, for source 1 or the Ks source. It
 * also styles rank badges and type tips on views, and hands a single (DramaRecord, String) pair to
 * callbacks that wait for it. currentPair keeps only its first non-null value. Setting it, under
 * the shared lock, runs and then drops every queued callback, while addCallback runs a callback at
 * once if the pair exists or queues it otherwise. Badge and tip styling is posted through
 * ThreadUtils2.runOnUiThread.
 */
package com.syvetor.drama.util

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import com.syvetor.basis.utils.AppContext
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.UserData
import com.syvetor.vipgift.StringDecoder
import unnamed.DramaInfo
import unnamed.ThreadUtils2
import java.util.concurrent.CopyOnWriteArrayList

object DramaViewHelper {
    /**
     * Callbacks registered before the pair arrived; each runs once and the list is then emptied.
     */
    private val pendingCallbacks = CopyOnWriteArrayList<((DramaRecord, String) -> Unit)>()
    /**
     * Makes the check-then-queue in addCallback and the assign-then-notify in the setter
     * exclusive, so a callback cannot be queued after notification has run.
     */
    private val lock = Any()

    var currentPair: Pair<DramaRecord, String>? = null
        set(value) {
            // Only the first non-null assignment takes effect; later assignments, including null,
            // are ignored, so the pair cannot be replaced or cleared.
            if (field == null && value != null) {
                synchronized(lock) {
                    field = value
                    notifyPendingCallbacks()
                }
            }
        }

    // 通知并清空等待中的回调
    private fun notifyPendingCallbacks() {
        if (pendingCallbacks.isEmpty()) return
        
        // This is non-null here because the method is called only from the setter, right after the
        // field gets a non-null value.
        val pair = currentPair!!
        pendingCallbacks.forEach { callback ->
            callback(pair.first, pair.second)
        }
        pendingCallbacks.clear()
    }

    // 已有数据时立即回调，否则加入等待队列
    fun addCallback(callback: (DramaRecord, String) -> Unit) {
        // Callbacks run while the lock is held, so a slow callback delays the setter and any other
        // addCallback call.
        synchronized(lock) {
            val pair = currentPair
            if (pair != null) {
                callback(pair.first, pair.second)
            } else {
                pendingCallbacks.add(callback)
            }
        }
    }

    /**
     * 将配置信息列表转换为剧集列表
     * @param sourceType 来源类型，1为点点，其他为快手
     * @param recommendDramas 配置的推荐剧集列表
     * @return 转换后的剧集记录列表
     */
    fun toItems(sourceType: Int, recommendDramas: List<UserData.ConfigInfo.RecommendDrama>): List<DramaRecord> {
        // Keeps input order, with one record per recommendation.
        return recommendDramas.map { drama ->
            toItem(sourceType, drama)
        }
    }
    
    /**
     * 将配置信息转换为剧集对象
     * @param sourceType 来源类型，1为点点，其他为快手
     * @param drama 配置的剧集信息
     * @return 转换后的剧集记录
     */
    fun toItem(sourceType: Int, drama: UserData.ConfigInfo.RecommendDrama): DramaRecord {
        // sourceType 1 builds a DramaInfo record with dramaSourceType 1. Any other value, not just
        // 2, builds a Ks record with dramaSourceType 2.
        val item = DramaRecord()
        // sourceType:1为点点 sourceId 推荐剧类型：2快手
        if (sourceType == 1) {
            // 点点
            val ddDrama = DramaInfo()
            try {
                // A null id falls back to a decoded string. If toLong fails, the exception is
                // ignored and dramaId keeps DramaInfo's default.
                ddDrama.dramaId = (drama.id ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())).toLong()
            } catch (ignored: NumberFormatException) {
            }
            ddDrama.coverImage = drama.coverUrl
            ddDrama.title = drama.dramaName
            ddDrama.desc = drama.recommendation
            item.dramaSourceType = 1
            item.dpDrama = ddDrama
            // A heatNum of 0 counts as unset. The fallback comes from the title's hash through
            // DramaRecord.hashToId, so equal titles get equal heat.
            item.heatNum = if (drama.heatNum != 0L) drama.heatNum else DramaRecord.hashToId(ddDrama.title.hashCode())
        } else {
            // 快手
            val ksInfo = KsDramaItem.KsDramaInfo()
            try {
                // Same id handling as the source-1 branch; an unparsable id leaves the Ks default
                // in place.
                ksInfo.dramaId = (drama.id ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())).toLong()
            } catch (ignored: NumberFormatException) {
            }
            ksInfo.title = drama.dramaName
            ksInfo.coverImage= drama.coverUrl
            ksInfo.desc = drama.recommendation
            val ksItem = KsDramaItem()
            ksItem.info = ksInfo
            item.dramaSourceType = 2
            item.ksDrama = ksItem
            // A null title hashes as 0 before being passed to hashToId.
            item.heatNum = if (drama.heatNum != 0L) drama.heatNum else DramaRecord.hashToId(ksInfo.title?.hashCode() ?: 0)
        }

        // 返回结果
        return item
    }
    
    /**
     * 设置角标样式
     * @param tagTip 排名位置，0、1、2分别显示NO1、NO2、NO3，其他隐藏
     */
    fun applyBadge(ivBadge: View, tagTip: Int) {
        // tagTip is a zero-based rank: 0, 1 and 2 show the first three badges, and any other
        // value, negatives included, hides the badge.
        when (tagTip) {
            0 -> ThreadUtils2.runOnUiThread { showBadgeNo1(ivBadge) }
            1 -> ThreadUtils2.runOnUiThread { showBadgeNo2(ivBadge) }
            2 -> ThreadUtils2.runOnUiThread { showBadgeNo3(ivBadge) }
            else -> ThreadUtils2.runOnUiThread { hideBadge(ivBadge) }
        }
    }

    private fun showBadgeNo1(ivBadge: View) {
        ivBadge.setVisibility(View.VISIBLE)
        // The drawable is loaded with the application context, not the view's context.
        ivBadge.setBackground(AppCompatResources.getDrawable(AppContext.getApplication(), R.drawable.drama_no1_bg))
    }

    private fun showBadgeNo2(ivBadge: View) {
        ivBadge.setVisibility(View.VISIBLE)
        ivBadge.setBackground(AppCompatResources.getDrawable(AppContext.getApplication(), R.drawable.drama_no2_bg))
    }

    private fun showBadgeNo3(ivBadge: View) {
        ivBadge.setVisibility(View.VISIBLE)
        ivBadge.setBackground(AppCompatResources.getDrawable(AppContext.getApplication(), R.drawable.drama_no3_bg))
    }

    private fun hideBadge(ivBadge: View) {
        // GONE, unlike INVISIBLE, also frees the badge's layout space.
        ivBadge.setVisibility(View.GONE)
    }

    /**
     * 设置type样式
     * @param tagStyle 标签样式，非0为隐藏
     * @param typeTip 标签文本
     */
    fun applyTypeTip(tvTypeTip: TextView, tagStyle: Int, typeTip: String) {
        // Only tagStyle 0 shows the tip. Its text is set at once on the calling thread, while the
        // styling is posted.
        if (tagStyle == 0 ) {
            tvTypeTip.text = typeTip
            when (typeTip) {
                // typeTip is compared against four decoded labels in order, and the first equal
                // one picks the style. Text matching none of them still shows, with the default
                // style.
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> ThreadUtils2.runOnUiThread { styleTipType1(tvTypeTip) }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> ThreadUtils2.runOnUiThread { styleTipType2(tvTypeTip) }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> ThreadUtils2.runOnUiThread { styleTipType3(tvTypeTip) }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> ThreadUtils2.runOnUiThread { styleTipType4(tvTypeTip) }
                else -> ThreadUtils2.runOnUiThread { styleTipDefault(tvTypeTip) }
            }
        } else {
            ThreadUtils2.runOnUiThread { hideTip(tvTypeTip) }
        }
    }

    private fun styleTipType1(tvTypeTip: TextView) {
        tvTypeTip.setBackground(AppCompatResources.getDrawable(AppContext.getApplication(), R.drawable.drama_type_tip_bg_1))
        // Color.parseColor throws IllegalArgumentException on a malformed color string, and here
        // that happens inside the posted block.
        tvTypeTip.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        tvTypeTip.setVisibility(View.VISIBLE)
    }

    private fun styleTipType2(tvTypeTip: TextView) {
        tvTypeTip.setBackground(AppCompatResources.getDrawable(AppContext.getApplication(), R.drawable.drama_type_tip_bg_2))
        tvTypeTip.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        tvTypeTip.setVisibility(View.VISIBLE)
    }

    private fun styleTipType3(tvTypeTip: TextView) {
        tvTypeTip.setBackground(AppCompatResources.getDrawable(AppContext.getApplication(), R.drawable.drama_type_tip_bg_3))
        tvTypeTip.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        tvTypeTip.setVisibility(View.VISIBLE)
    }

    private fun styleTipType4(tvTypeTip: TextView) {
        tvTypeTip.setBackground(AppCompatResources.getDrawable(AppContext.getApplication(), R.drawable.drama_type_tip_bg_4))
        tvTypeTip.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        tvTypeTip.setVisibility(View.VISIBLE)
    }

    private fun styleTipDefault(tvTypeTip: TextView) {
        tvTypeTip.setBackground(AppCompatResources.getDrawable(AppContext.getApplication(), R.drawable.drama_type_tip_bg_default))
        tvTypeTip.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        tvTypeTip.setVisibility(View.VISIBLE)
    }
    
    private fun hideTip(tvTypeTip: TextView) {
        tvTypeTip.setVisibility(View.GONE)
    }
}
