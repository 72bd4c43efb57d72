package com.syvetor.drama.play

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.syvetor.basis.componentprovider.syh.AdLoadCallback
import com.syvetor.basis.componentprovider.syh.bean.AdRequestBuilder
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.ads.AdLoader2
import com.syvetor.drama.ads.AdLoader3
import com.syvetor.drama.ads.AdManager
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.vipgift.StringDecoder
import unnamed.EcpmChecker

class PlayAdManager {
    
    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private const val RESET_DELAY_MS = 60000L // 60 seconds
        @get:JvmName("instanceHolder")
        private val instance: PlayAdManager by lazy {
            PlayAdManager()
        }

        fun getInstance(): PlayAdManager {
            return instance
        }
    }
    
    // Ad list listener
    var cacheListListener: ((Set<com.syvetor.basis.componentprovider.syh.bean.ValidCache>) -> Unit)? = null
    // Ad view listener
    var adShowListener: ((Boolean, com.syvetor.basis.componentprovider.syh.bean.ValidCache, () -> Unit) -> Unit)? = null
    // Notified of the first cached ad that has not been played yet
    var validCacheListener: ((com.syvetor.basis.componentprovider.syh.bean.ValidCache) -> Unit)? = null
    // While paused, the ad list is not checked
    private var paused = false
    // Whether an ad is currently being shown
    private var adShowing = false
    //Record the advertisements that have been loaded
    private val loadedCaches = sortedSetOf<com.syvetor.basis.componentprovider.syh.bean.ValidCache>()
    //Record the advertisements that have been played
    private val playedCaches = sortedSetOf<com.syvetor.basis.componentprovider.syh.bean.ValidCache>()
    // Main-thread handler
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    // Re-checks the ad list when the timer fires
    private val resetRunnable: Runnable by lazy {
        Runnable {
            LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            checkAdLoadedList(false)
        }
    }

    private val loader: AdLoader3 = run {
        val builder = AdRequestBuilder()
        builder.setContext(AppContext.getContext())
        builder.setSlotId(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        AdLoader3(builder)
    }

    // initial loading of ads


    private var adLoadListener: ((AdLoader2) -> Unit)? = null
    fun showAd() {
        if (adLoadListener == null) {
            adLoadListener = {
                checkAdLoadedList()
            }
        }
        adLoadListener?.let {
            AdManager.instance.addListener(it)
        }
        adShowing = false
        scheduleReset()
        AdManager.instance.loadAll()
    }


    //Pause ad loading
    fun pause() {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        paused = true
    }

    //Continue with ad loading
    fun resume() {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        paused = false
        handler.postDelayed({
            checkAdLoadedList(false)
        }, 10 * 1000L)
    }

    // Schedule reset (60 seconds later)
    private fun scheduleReset() {
        checkAdLoadedList()
        handler.removeCallbacks(resetRunnable)
        handler.postDelayed(resetRunnable, RESET_DELAY_MS)
    }

    // Stops listening for ad loads
    fun unregister() {
        adLoadListener?.let {
            AdManager.instance.removeListener(it)
        }
        paused = false
        adShowing = false
    }

    // Checks the ad list for updates
    fun checkAdLoadedList(fromNotify: Boolean = false) {
        handler.removeCallbacks(resetRunnable)
        // Paused: skip
        if (paused) {
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        // An ad is being shown: skip
        if (adShowing) {
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        //Get cached ads
        val caches = AdManager.instance.getValidCaches()
        if(caches.isEmpty()){
            loadedCaches.clear()
        }else{
            // Notify the first ad that has not been played
            for (cache in caches) {
                if (!wasPlayed(cache.adId)) {
                    validCacheListener?.invoke(cache)
                    break
                }
            }
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + caches)
            // Drop loaded ads that are no longer cached
            val needRemoveCaches = sortedSetOf<com.syvetor.basis.componentprovider.syh.bean.ValidCache>()
            loadedCaches.forEach { cache ->
                var isCover = true
                caches.forEach { target ->
                    if (target.adId == cache.adId) {
                        isCover = false
                    }
                }
                if (isCover) {
                    needRemoveCaches.add(cache)
                }
            }
            loadedCaches.removeAll(needRemoveCaches)
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + loadedCaches)
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            for (cache in caches) {
                // Only ads that are not loaded yet
                if(!isLoaded(cache.adId)){
                    LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cache.ecpm)
                    // Only one best ad is kept: stop if the first loaded ad (the highest ecpm) is not lower
                    if(loadedCaches.isNotEmpty() && loadedCaches.first().ecpm >= cache.ecpm){
                        //Descending order, just one
                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        break
                    }
                    val highEcpmRule = DramaDataCenter.getInstance().loadCache()
                    //Compare with the minimum ecpm of the current advertisement
                    if(highEcpmRule != null && EcpmChecker.checkEcpm(highEcpmRule.highEcpmJudgeList, highEcpmRule.highEcpmComparePre, cache.ecpm.toString())){
                        //Reach the ecpm standard to cache
                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cache.ecpm)
                        loadedCaches.add(cache)
                        playedCaches.add(cache)
                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + loadedCaches)
                        // Notify the update of the ad cache
                        cacheListListener?.invoke(loadedCaches)
                        adShowing = true
                        adShowListener?.invoke(fromNotify, cache) {
                            // Called when the ad display ends
                            adShowing = false
                            handler.removeCallbacks(resetRunnable)
                            handler.postDelayed(resetRunnable, 10 * 1000L)
                        }

                        return
                    }
                }else{
                    cacheListListener?.invoke(loadedCaches)
                }
            }
        }
        cacheListListener?.invoke(loadedCaches)
    }

    // Whether the ad is already loaded
    private fun isLoaded(adId: String): Boolean {
        loadedCaches.forEach { cache ->
            if(cache.adId == adId){
                return true
            }
        }
        return false
    }

    // Whether the ad was already played
    private fun wasPlayed(adId: String): Boolean {
        playedCaches.forEach { cache ->
            if(cache.adId == adId){
                return true
            }
        }
        return false
    }



    // Whether an ad is available; takes the first loaded one if there is any
    fun pollReady():Boolean{
        //Get cached ads
        val caches = AdManager.instance.getValidCaches()
        if(caches.isNotEmpty()){
            // Drop loaded ads that are no longer cached
            val needRemoveCaches = sortedSetOf<com.syvetor.basis.componentprovider.syh.bean.ValidCache>()
            loadedCaches.forEach { cache ->
                var isCover = true
                caches.forEach { target ->
                    if (target.adId == cache.adId) {
                        isCover = false
                    }
                }
                if (isCover) {
                    needRemoveCaches.add(cache)
                }
            }
            loadedCaches.removeAll(needRemoveCaches)
        }
        if(loadedCaches.isNotEmpty()){
            // Take the first loaded ad
            loadedCaches.pollFirst()
            return true
        }else{
            if(caches.isNotEmpty()){
                for (cache in caches){
                    val highEcpmRule = DramaDataCenter.getInstance().loadCache()
                    //Compare with the minimum ecpm of the current advertisement
                    if(highEcpmRule != null && EcpmChecker.checkEcpm(highEcpmRule.highEcpmJudgeList, highEcpmRule.highEcpmComparePre, cache.ecpm.toString())){
                       return true
                    }
                }
            }
        }
        return false
    }
    // Loads and shows an ad, then fetches the stream url
    fun playAd(requestActivity: Activity,cache: com.syvetor.basis.componentprovider.syh.bean.ValidCache,episode: Int,ldPage: Int,startWatchBigVideoOverFun: (link:String?) -> Unit) {
        loader.setCallback(object : AdLoadCallback() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                loader.show(requestActivity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                checkAdLoadedList(false)
            }

            override fun onAdFailed(error: String?) {
                super.onAdFailed(error)
                startWatchBigVideoOverFun.invoke(null)
            }
            override fun onAdClosed() {
                super.onAdClosed()
                DramaDataCenter.getInstance().fetchStreamUrl(episode, if (ldPage == 0)1 else ldPage, 1) { link ->
                    startWatchBigVideoOverFun.invoke(link)
                }
            }
        })
        loader.load()
    }

}
