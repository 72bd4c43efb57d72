/*
 * Caches the first flag, mode and status code from DramaDataCenter, and answers each request from
 * the cache when it is filled or from a query otherwise. requestFirstFlagAndMode and requestStatus
 * use the same queryStatus call and share the status field, so whichever runs first fills it for
 * the other.
 */
package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DramaDataCenter

object DramaStateCache {

    var firstFlag: Boolean? = null
    var mode = 0
    var vipFlag: Boolean? = null
    /**
     * -1 means no status has been loaded yet; setStatus or a queryStatus reply replaces it.
     */
    private var status = -1

    @JvmStatic
    fun setStatus(status: Int) {
        this.status = status
    }

    /**
     * Answers at once only when vipFlag is non-null; the queryEnabled reply is passed on without
     * being stored here.
     */
    fun requestVipFlag(function: (Boolean) -> Unit) {
        val vipFlag = vipFlag
        if (vipFlag != null) {
            function(vipFlag)
            return
        }
        DramaDataCenter.getInstance().queryEnabled { flag ->
            function(flag)
        }
    }

    /**
     * A cache hit depends only on firstFlag being set. On a miss, the reply stores firstFlag and
     * status, and mode becomes 2 when AppConfig.instance.matchesSessionKey() is true, otherwise 1.
     */
    fun requestFirstFlagAndMode(function: (Boolean, Int, Int) -> Unit) {
        val first = firstFlag
        if (first != null) {
            function(first, mode, status)
            return
        }
        DramaDataCenter.getInstance().queryStatus { isFirst, status ->
            firstFlag = isFirst
            setStatus(status)
            mode = if (AppConfig.instance.matchesSessionKey()) 2 else 1
            function(isFirst, mode, status)
        }
    }

    fun requestStatus(function: (Boolean) -> Unit) {
        val cacheStatus = status
        if (cacheStatus != -1) {
            // Status codes 1, 2 and 3 report true; any other loaded code, for example 0, reports
            // false.
            function((cacheStatus == 1 || cacheStatus == 2 || cacheStatus == 3))
            return
        }
        DramaDataCenter.getInstance().queryStatus { _, requestStatus ->
            setStatus(requestStatus)
            function(requestStatus == 1 || requestStatus == 2 || requestStatus == 3)
        }
    }

}
