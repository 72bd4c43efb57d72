/*
 * Each call returns a new Handler bound to the main thread.
 */
package com.syvetor.drama.play.csj

import android.os.Handler
import android.os.Looper

internal object VideoStatusHandlerProvider : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
