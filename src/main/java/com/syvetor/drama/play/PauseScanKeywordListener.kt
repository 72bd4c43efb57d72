/*
 * Pauses PlayAdManager only when the keyword is non-null and DramaDataCenter says it contains it;
 * null or unknown keywords leave playback untouched.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter

object PauseScanKeywordListener : (String?) -> Unit {
    override fun invoke(keyword: String?) {
        if (keyword != null && DramaDataCenter.getInstance().containsKeyword(keyword)) {
            PlayAdManager.getInstance().pause()
        }
    }
}
