/*
 * Loads drama details and the playback widget for a DramaPlayView. requestDramaDetail queries
 * DramaDataCenter by album id and passes the result to the listener. loadDramaVideo first checks
 * the lottery-withdraw flag and level, then asks the drama service for a widget, with a bottom gap
 * that depends on that check. All three gap sizes are read once from dimension resources and
 * converted from px to dp. Results reach the view only through the nullable listener, so a null
 * listener drops them.
 */
package com.syvetor.drama.play.csj

import android.content.Context
import com.blankj.utilcode.util.SizeUtils
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder
import unnamed.BasePresenter
import unnamed.FileLogWriter

class CsjDramaPresenter : BasePresenter {
    var listener: DramaPlayView? = null
    private val gapSmall =
        SizeUtils.px2dp(DimenUtils.getDimension(R.dimen.gz_dp_10 ))
    private val gapMedium =
        SizeUtils.px2dp(DimenUtils.getDimension(R.dimen.gz_dp_20))
    private val itemHeight =
        SizeUtils.px2dp(DimenUtils.getDimension(R.dimen.gz_dp_62))
    constructor(listener: DramaPlayView?) {
        this.listener = listener;
    }
    fun requestDramaDetail(albumId : String ) {
        DramaDataCenter.getInstance().queryDrama(albumId){

            FileLogWriter.writeLog(StringDecoder.decode(byteArrayOf(), byteArrayOf()),StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            FileLogWriter.writeLog(StringDecoder.decode(byteArrayOf(), byteArrayOf()),StringDecoder.decode(byteArrayOf(), byteArrayOf())+(listener==null))
            listener?.requestDramaDetailResult(it);

        }

    }
    fun loadDramaVideo(
        context: Context,
        dramaItem: DramaRecord
    ) {
        DramaDataCenter.getInstance().checkLotteryWithdrawWithLevel { lotteryVp, level ->
            var gap = gapMedium
            // The gap becomes the item height only when lotteryVp is true and level is exactly 2;
            // every other case keeps the medium gap.
            if(lotteryVp && level == 2){
                gap = itemHeight
            }
            ComponentProvider.getInstance().getDramaService().requestDramaWidget(context,dramaItem.dpDrama,gapSmall,gap,null, listener?.createPlayerEventListener(dramaItem)){
                listener?.requestDramaDetailResultDpWidget(it)
            }
        }


    }
    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {

    }

}
