/*
 * Process-wide singleton that owns four AdLoader2 slots and fans their load results out to
 * registered listeners. Every slot is created with the shared dispatcher, so a successful load on
 * any slot calls each listener with that slot's loader. loadAll starts all slots, and
 * getValidCaches merges each slot position's valid caches from the ad provider into one sorted
 * set.
 */
package com.syvetor.drama.ads

import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.vipgift.StringDecoder

class AdManager private constructor() {

    private val loaders = mutableListOf<AdLoader2>()

    companion object {
        // Kotlin's default lazy mode is synchronized, so concurrent first accesses still build a
        // single AdManager.
        private val lazyInstance = lazy {
            AdManager()
        }

        val instance: AdManager
            get() = lazyInstance.value
    }


    private val listeners: MutableList<(AdLoader2) -> Unit> = mutableListOf()

    /**
     * Reads listeners when it is called, not when it is created, so functions added after the
     * loaders exist still receive events. It must stay declared above init, because initializers
     * run in textual order and init passes dispatcher to every loader.
     */
    private val dispatcher = { adLoader: AdLoader2 ->
        listeners.forEach { it.invoke(adLoader) }
    }

    init {

        loaders.add(
            AdLoader2(
                position = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                onAdLoaded = dispatcher
            )
        )
        loaders.add(
            AdLoader2(
                position = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                onAdLoaded = dispatcher
            )
        )
        loaders.add(
            AdLoader2(
                position = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                onAdLoaded = dispatcher
            )
        )
        loaders.add(
            AdLoader2(
                position = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                onAdLoaded = dispatcher
            )
        )
    }

    /**
     * 加载所有广告
     */
    fun loadAll() {
        // Loaders start independently, and each one retries its own failures inside AdLoader2.
        loaders.forEach { it.load() }
    }

    /**
     * 从所有广告位中获取有效数据
     */
    fun getValidCaches(): Set<ValidCache> {

        // A TreeSet ordered by ValidCache's natural ordering, which requires ValidCache to be
        // Comparable. Entries that compare equal are kept once, even if several positions return
        // them.
        val caches = sortedSetOf<ValidCache>()
        loaders.forEach {
            val validCaches =
                ComponentProvider.getInstance().getAdProvider().getValidCaches(it.getPosition(), 6) as Collection<ValidCache>
            if (validCaches.isNotEmpty()) {
                caches.addAll(validCaches)
            }
        }
        return caches
    }

    /**
     * 添加监听者
     */
    fun addListener(function: (AdLoader2) -> Unit) {
        listeners.add(function)
    }

    /**
     * 删除监听者
     */
    fun removeListener(function: (AdLoader2) -> Unit) {
        // Removal matches by equality, so callers must pass the same function instance they added;
        // a fresh lambda with the same body is not removed.
        listeners.remove(function)
    }
}
