/*
 * Resumes PlayAdManager only when the keyword is non-null and DramaDataCenter contains it;
 * otherwise does nothing.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter

internal object ResumeScanRedPacketCallback : Function1<String?, Unit> {

    override fun invoke(keyword: String?) {
        if (keyword != null && DramaDataCenter.getInstance().containsKeyword(keyword)) {
            PlayAdManager.getInstance().resume()
        }
    }
}
