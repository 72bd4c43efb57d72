/*
 * Shows a remote image in an ImageView through Glide and, once the bitmap arrives, makes a
 * shrunken, blurred copy on a background thread and keeps it in memory for showCached. Entries are
 * keyed only by String.hashCode, so two strings with equal hash codes share one slot. pendingKeys
 * and blurredBitmaps together allow one blur job per key.
 */
package com.syvetor.drama.innerbuy

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.syvetor.basis.utils.LogUtils
import com.syvetor.vipgift.StringDecoder

import unnamed.ThreadUtils2

/**
 * 当前类主要用于 缓存高斯模糊的bitmap
 * radius 模糊的程度范围为[0,25]
 * scale  缩小的尺寸
 * */
class BlurBitmapCache(val radius: Float, val scale: Float) {

    /**
     * Log tag passed to every LogUtils.log call in this class.
     */
    val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * An entry appears only after its background blur returns a non-null bitmap.
     */
    private val blurredBitmaps = mutableMapOf<Int, Bitmap>()
    /**
     * Hash codes of keys whose blur job has started but not finished.
     */
    private val pendingKeys: MutableSet<Int> = mutableSetOf()

    fun load2(context: Context, view: ImageView, url: String) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .addListener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    if(resource != null) {
                        cacheBlurred(resource,url)
                    }
                    // Returning false lets Glide still set the original bitmap into the view; on
                    // failure nothing is cached.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

            })
            .into(view)
    }

    /**
     * Leaves the view untouched while the blur is still pending or was never made.
     */
    fun showCached(view: ImageView, key: String) {
        blurredBitmaps[key.hashCode()]?.let {
            view.setImageBitmap(it)
        }
    }

    fun cacheBlurred(bitmap: Bitmap, key: String) {
        if (pendingKeys.contains(key.hashCode())) {
            LogUtils.log(tag,StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key)
            return
        }
        if (!blurredBitmaps.containsKey(key.hashCode())) {
            LogUtils.log(tag,StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key)
            // Marked before the job starts, so a second call during the blur stops at the first
            // check.
            pendingKeys.add(key.hashCode())
            ThreadUtils2.runInBackground {
                var source = bitmap
                try {
                    // Each side is cut to one eighth, e.g. 800x600 becomes 100x75; a 3x3 bitmap
                    // rounds to 0x0, createScaledBitmap throws, and the full-size bitmap is
                    // blurred instead.
                    var scaledBitmap =
                        Bitmap.createScaledBitmap(
                            bitmap,
                            Math.round(bitmap.width * 0.125f),            //先缩小到1/8再模糊
                            Math.round(bitmap.height * 0.125f),
                            false
                        )
                    if (scaledBitmap != null) {
                        source = scaledBitmap
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val blurred = ImageUtils.renderScriptBlur(source, radius)
                // A null result stores nothing, but the key is still released below, so a later
                // call can try again.
                if (blurred != null) {
                    blurredBitmaps[key.hashCode()] = blurred
                }
                LogUtils.log(tag,StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key)
                pendingKeys.remove(key.hashCode())
            }
        }
    }

    fun clear() {
        // pendingKeys is not touched, so a job still running will store its result after this
        // clear.
        blurredBitmaps.clear()
    }
}
