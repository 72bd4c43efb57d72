/*
 * Wraps one ad slot: it builds a cached request for the given position and hands it to AdLoader3,
 * which does the actual load and show. When a load succeeds, the onAdLoaded function receives this
 * wrapper. When a load fails, another load is posted on the main thread after DELAY_MILLIS.
 * Showing an ad starts a new load straight away.
 */
package com.syvetor.drama.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.syvetor.basis.componentprovider.syh.AdLoadCallback
import com.syvetor.basis.componentprovider.syh.bean.AdInfo
import com.syvetor.basis.componentprovider.syh.bean.AdRequestBuilder
import com.syvetor.basis.utils.AppContext

/**
 * 按广告位加载和展示广告
 */
class AdLoader2(
    private var position: String,
    private var onAdLoaded: (AdLoader2) -> Unit
) {

    private val loader: AdLoader3
    private var listener: AdLoadCallback? = null

    /**
     * Created on first use, which happens only in onAdFailed, and bound to the main looper so
     * retries run on the main thread.
     */
    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    init {

        val builder = AdRequestBuilder().apply {
            setContext(AppContext.getContext())
            setSlotId(position)
            setCache(true)
            setCallback(object : AdLoadCallback() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // Passes this wrapper rather than the request callback, so receivers can call
                    // getAdInfo or show on the slot that just loaded.
                    onAdLoaded.invoke(this@AdLoader2)
                }

                override fun onAdFailed(msg: String?) {
                    super.onAdFailed(msg)

                    // 加载失败后，延迟一段时间再重新加载
                    mainHandler.postDelayed({
                        // Each failure posts exactly one more retry, so a slot that keeps failing
                        // is retried once per DELAY_MILLIS for as long as it fails.
                        load()
                    }, DELAY_MILLIS)
                }
            })
        }
        loader = AdLoader3(builder)
    }

    fun getPosition(): String {
        return position
    }

    fun setPosition(position: String) {
        this.position = position
    }

    fun getOnAdLoaded(): (AdLoader2) -> Unit {
        return onAdLoaded
    }

    fun setOnAdLoaded(function: (AdLoader2) -> Unit) {
        this.onAdLoaded = function
    }

    /**
     * Nullable, so callers must handle the case where AdLoader3 has no ad info to return.
     */
    fun getAdInfo(): AdInfo? {
        return loader.getAdInfo()
    }

    /**
     * 加载广告
     */
    fun load() {
        loader.load()
    }

    /**
     * 显示广告
     */
    fun show(activity: Activity) {
        loader.show(activity)
        // Requests the next ad right after showing, so the slot refills without the caller having
        // to call load again.
        loader.load()

    }

    companion object {
        private const val DELAY_MILLIS = 60000L // 1min
    }
}
