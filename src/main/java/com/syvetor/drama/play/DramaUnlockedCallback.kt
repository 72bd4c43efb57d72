package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord

/**
 * 追剧到最后一集时的处理：非抽奖提现用户弹出“剧集已看完”弹窗。
 * The drama played to its last episode: users outside the lottery-withdraw group get the
 * "drama over" dialog. rule is the ticket rule title the data centre hands over.
 */
class DramaUnlockedCallback(
    private val dramaRecord: DramaRecord,
    private val activity: DramaPlayActivity
) : (String?) -> Unit {
    override fun invoke(rule: String?) {
        if (DramaDataCenter.getInstance().isLotteryWithdraw(rule)) {
            return
        }
        val serialNo = dramaRecord.serialNo ?: return
        if (serialNo >= dramaRecord.episodeCount) {
            PlayEventListener.openOverDramaDialog(activity)
        }
    }
}
