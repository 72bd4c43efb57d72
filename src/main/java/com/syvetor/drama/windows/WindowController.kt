package com.syvetor.drama.windows

import android.app.Activity

interface WindowController {
    fun onActivityAttached(activity: Activity)

    fun onActivityDetached(activity: Activity)

    fun shouldShow(activity: Activity): Boolean

    fun show(activity: Activity)

    fun hide()

    fun isShowing(): Boolean

    fun release()

    fun onMessage(message: String)

    fun onActivityEvent(activity: Activity, event: String)

    fun onEvent(feature: Int, action: Int, payload: String)
}
